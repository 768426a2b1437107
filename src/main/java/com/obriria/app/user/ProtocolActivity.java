/*
 * Shows the user agreement text. onCreate binds the views, creates a LoginPresenter, registers
 * this activity as its product view and calls refresh. The presenter then reports back through the
 * loading callbacks and showProductList, which puts the agreement of the first returned item into
 * the text view. User info and messages from the presenter are ignored.
 */
package com.obriria.app.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obriria.app.R;
import app.bean.AgentDataBean;
import app.bean.UserInfo;
import app.callback.LoginPresenter;
import app.callback.MainPresenter;
import app.callback.ProductView;
import app.shell.util.ActivityUiHelper;

import java.util.List;

/**
 * @class describe 用户协议
 */
public class ProtocolActivity extends AppCompatActivity implements ProductView {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    public Unbinder unbinder;
    /**
     * Created and bound in onCreate, then disposed and released in onDestroy.
     */
    public MainPresenter presenter;

    @Override
    public void setPresenter(Object presenter) {
        MainPresenter mainPresenter = (MainPresenter) presenter;
        if (mainPresenter == null) {
            throw null;
        }
        this.presenter = mainPresenter;
    }

    @Override
    public void showLoading() {
        // Null-checked because the presenter may call back after onDestroy has unbound the views.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showProductList(List<AgentDataBean> datas) {
        // Only the first item is read; an empty list throws IndexOutOfBoundsException.
        AgentDataBean bean = datas.get(0);
        String content = bean.getAgreement();
        mTvContent.setText(content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // Binding precedes refresh, so mTvContent exists when the agreement arrives.
        unbinder = ButterKnife.bind(this);
        ActivityUiHelper.setTransparentStatusBar(this);
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityUiHelper.addToolbarTitle(this, mToolbar, "");
        presenter = new LoginPresenter(this);
        presenter.bindProductView(this);
        // Called after bindProductView, so this activity is already registered when loading
        // starts.
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
    }
}
