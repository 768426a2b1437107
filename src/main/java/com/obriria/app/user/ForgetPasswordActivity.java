/*
 * Resets a password in two server steps driven by a LoginPresenter bound as this screen's
 * OrderView. Get code calls sendResetCode, and the presenter's onReset starts a countdown on that
 * button. Confirm calls verifyResetCode. Once the code checks out, the presenter calls onLogin,
 * which in turn requests changePassword. Success arrives in onSave, which shows a toast and closes
 * the screen. Throughout, the presenter reads the phone, code, passwords and agreement from the
 * getters.
 */
package com.obriria.app.user;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obriria.app.R;
import app.callback.LoginPresenter;
import app.callback.MainPresenter;
import app.callback.OrderView;
import app.shell.util.ActivityUiHelper;
import app.util.ToastUtil;
import app.util.VerifyCodeTimer;

/**
 * @class describe 忘记密码: send a code, verify it, then set the new password.
 */
public class ForgetPasswordActivity extends AppCompatActivity implements OrderView {

    public ProgressBar mProgressBar;
    public EditText mEtPhoneNumber;
    public EditText mEtCode;
    public TextView mTvGetCode;
    public EditText mEtPassword;
    public EditText mEtPasswordAgain;
    public CheckBox mCbUserProtocol;
    public MainPresenter presenter;
    public VerifyCodeTimer timer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setTitle(R.string.user_title_forget_password);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mProgressBar = findViewById(R.id.progress_bar);
        mEtPhoneNumber = findViewById(R.id.et_phone_number);
        mEtCode = findViewById(R.id.et_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mEtPassword = findViewById(R.id.et_password);
        mEtPasswordAgain = findViewById(R.id.et_password_again);
        mCbUserProtocol = findViewById(R.id.cb_user_protocol);
        // The agreement starts checked, so isAgreed is true unless the user unticks it.
        mCbUserProtocol.setChecked(true);

        presenter = new LoginPresenter(this);
        presenter.bindOrderView(this);

        mTvGetCode.setOnClickListener(v -> {
            // Hides the keyboard before sending, so the phone field's keyboard doesn't cover any
            // message that follows.
            ActivityUiHelper.hideKeyboard(this);
            presenter.sendResetCode();
        });
        // Confirm only starts verification; the password change waits for onLogin, so a wrong code
        // never changes anything.
        findViewById(R.id.btn_confirm_password).setOnClickListener(v -> presenter.verifyResetCode());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from writing to a closed screen's TextView.
        if (timer != null) {
            timer.cancel();
        }
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
    }

    @Override
    public String getAccount() {
        // All the getters trim, so a leading or trailing space never reaches the presenter.
        return mEtPhoneNumber.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return mEtCode.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mEtPassword.getText().toString().trim();
    }

    @Override
    public String getPasswordAgain() {
        return mEtPasswordAgain.getText().toString().trim();
    }

    @Override
    public boolean isAgreed() {
        return mCbUserProtocol.isChecked();
    }

    /**
     * 验证码已发送，开始倒计时
     */
    @Override
    public void onReset() {
        // 60000 ms in ticks of 1000 ms gives 60 ticks on mTvGetCode.
        timer = new VerifyCodeTimer(mTvGetCode, 60000L, 1000L);
        timer.start();
    }

    /**
     * The code is verified: change the password.
     */
    @Override
    public void onLogin() {
        // The second step runs only from this callback, which fires once the code is verified.
        presenter.changePassword();
    }

    /**
     * The password is changed.
     */
    @Override
    public void onSave() {
        ToastUtil.show(this, R.string.user_password_changed);
        // Finishing returns to the login screen that opened this one.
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
