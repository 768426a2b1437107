/*
 * Logs a member in by phone number and password through a LoginPresenter that reads the fields
 * through the CardInfoView getters. On success the presenter calls clearInput, which saves the
 * number, clears the password and opens the main screen. Links lead to the SMS login, registration
 * and password reset screens.
 */
package com.obriria.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obriria.app.R;
import app.callback.CardInfoView;
import app.callback.LoginPresenter;
import app.callback.MainPresenter;
import com.obriria.app.main.MainActivity;
import app.util.PrefsUtils;
import app.util.ToastUtil;

/**
 * @class describe 密码登录
 */
public class PswLoginActivity extends AppCompatActivity implements CardInfoView {

    public ProgressBar mProgressBar;
    public EditText mEtPhoneNumber;
    public EditText mEtPassword;
    public CheckBox mCbUserProtocol;
    public MainPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psw_login);
        setTitle(R.string.user_title_psw_login);
        mProgressBar = findViewById(R.id.progress_bar);
        mEtPhoneNumber = findViewById(R.id.et_phone_number);
        mEtPassword = findViewById(R.id.et_password);
        mCbUserProtocol = findViewById(R.id.cb_user_protocol);
        mCbUserProtocol.setChecked(true);

        // The presenter has no bind method for the password login; the field is set as
        // LoginActivity does for codeView.
        LoginPresenter loginPresenter = new LoginPresenter(this);
        loginPresenter.passwordView = this;
        // Goes through setPresenter, so the null check and the MainPresenter cast apply here too.
        setPresenter(loginPresenter);

        // The presenter does the checks and the request; this screen only supplies the input.
        findViewById(R.id.btn_login).setOnClickListener(v -> presenter.loginByPassword());
        // Finishing after the switch leaves only one login screen on the back stack.
        findViewById(R.id.tv_sms_login).setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
        findViewById(R.id.tv_register).setOnClickListener(
                v -> startActivity(new Intent(this, RegisterActivity.class)));
        findViewById(R.id.tv_forget_password).setOnClickListener(
                v -> startActivity(new Intent(this, ForgetPasswordActivity.class)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
    }

    @Override
    public String getCardNumber() {
        // Despite its name, returns the trimmed phone number.
        return mEtPhoneNumber.getText().toString().trim();
    }

    @Override
    public String getCardPassword() {
        return mEtPassword.getText().toString().trim();
    }

    @Override
    public boolean isChecked() {
        return mCbUserProtocol.isChecked();
    }

    /**
     * 登录成功: the presenter has stored the user; open the main screen.
     */
    @Override
    public void clearInput() {
        // The number is stored under key_last_user_name before the screen closes.
        PrefsUtils.putString("key_last_user_name", getCardNumber());
        mEtPassword.setText("");
        startActivity(new Intent(this, MainActivity.class));
        ToastUtil.show(this, R.string.login_ok);
        // Finishing keeps Back on the main screen from returning to the login.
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
