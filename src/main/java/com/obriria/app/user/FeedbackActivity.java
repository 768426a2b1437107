/*
 * Sends the text typed in the feedback box through a LoginPresenter bound to this screen as its
 * LogoutView. The send button refuses an empty text. Otherwise the text goes to the presenter,
 * which answers through showLoading, hideLoading, showMessage and onFeedbackSent. A sent feedback
 * shows a toast and closes the screen. The presenter is disposed in onDestroy.
 */
package com.obriria.app.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obriria.app.R;
import app.callback.LoginPresenter;
import app.callback.LogoutView;
import app.callback.MainPresenter;
import app.util.ToastUtil;

/**
 * @class describe 意见反馈
 */
public class FeedbackActivity extends AppCompatActivity implements LogoutView {

    public ProgressBar mProgressBar;
    public EditText mEtFeedback;
    public MainPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle(R.string.user_title_feedback);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mProgressBar = findViewById(R.id.progress_bar);
        mEtFeedback = findViewById(R.id.et_feedback);

        // The presenter is built with this activity and then bound as its logout view; both steps
        // come before any click can reach it.
        presenter = new LoginPresenter(this);
        presenter.bindLogoutView(this);

        findViewById(R.id.btn_feedback_send).setOnClickListener(v -> {
            // Trimming turns a text of only spaces, such as "  ", into "", which the check below
            // refuses.
            String text = mEtFeedback.getText().toString().trim();
            // sendFeedback sends whatever it gets, so an empty text stops here.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.show(this, R.string.user_feedback_empty);
                return;
            }
            presenter.sendFeedback(text);
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops presenter callbacks from reaching a destroyed screen; nulling the
        // field makes a second onDestroy a no-op.
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
    }

    /**
     * The feedback was sent.
     */
    @Override
    public void onFeedbackSent() {
        ToastUtil.show(this, R.string.user_feedback_sent);
        // Closes the screen only after success, so a failed send leaves the text in place to
        // retry.
        finish();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Refuses null outright; any other value must be a MainPresenter, or the cast throws
        // ClassCastException.
        if (presenter == null) {
            throw new NullPointerException();
        }
        this.presenter = (MainPresenter) presenter;
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(this, message);
    }
}
