/*
 * Registration screen that collects phone number, code, two passwords and protocol agreement, and
 * drives a LoginPresenter bound as its RechargeView. Tapping get-code hides the keyboard and asks
 * for a code. onCodeSent then starts a countdown on that button. Tapping iv_back asks the
 * presenter to verify the code; onCodeVerified then calls register, and onRegistered toasts and
 * closes. The presenter reads input through the trimmed getters and reports errors through
 * showMessage.
 */
package com.obriria.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;

import com.obriria.app.R;
import app.callback.LoginPresenter;
import app.callback.MainPresenter;
import app.callback.RechargeView;
import app.shell.util.ActivityUiHelper;
import app.util.ToastUtil;
import app.util.VerifyCodeTimer;

public class RegisterActivity extends AppCompatActivity implements RechargeView {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.et_phone_number)
    public TextInputEditText mEtPhoneNumber;
    @BindView(R.id.et_code)
    public TextInputEditText mEtCode;
    @BindView(R.id.et_password)
    public TextInputEditText mEtPassword;
    @BindView(R.id.et_password_again)
    public TextInputEditText mEtPasswordAgain;
    @BindView(R.id.cb_user_protocol)
    public CheckBox mCbUserProtocol;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    public Unbinder unbinder;
    public MainPresenter presenter;
    /**
     * Holds the latest countdown so onDestroy can cancel it.
     */
    public CountDownTimer timer;

    /**
     * Starting at 0 means the first back press always shows the toast, since current time minus 0
     * exceeds 2000.
     */
    public long lastBackPressTime = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        unbinder = ButterKnife.bind(this);
        ActivityUiHelper.setTransparentStatusBar(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityUiHelper.addToolbarTitle(this, mToolbar, "");

        presenter = new LoginPresenter(this);
        presenter.bindRechargeView(this);

        // The agreement box starts checked, so isAgreed returns true until the user unchecks it.
        mCbUserProtocol.setChecked(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer was given mTvGetCode; cancelling it before unbinding stops further ticks once
        // the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        unbinder.unbind();
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: last=0, press at 10000 → toast, last=10000; press at 11500 → gap 1500 ≤
            // 2000 → finish; press at 13000 instead → gap 3000 → toast again. Returning true
            // consumes the key, but the toolbar's navigation calls onBackPressed directly and
            // skips this check.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_protocol_label, R.id.cb_user_protocol,R.id.iv_back,R.id.tv_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // This view starts code verification; registration only follows when the presenter
                // calls onCodeVerified.
                presenter.verifyRegisterCode();
                break;
            case R.id.cb_user_protocol:
                // Sets the box to the state it already has, so the click's own toggle stands
                // unchanged.
                mCbUserProtocol.setChecked(mCbUserProtocol.isChecked());
                break;
            case R.id.tv_protocol_label:
                startActivity(new Intent(this,ProtocolActivity.class));
                break;
            case R.id.tv_get_code:
                //获取验证码
                ActivityUiHelper.hideKeyboard(this);
                presenter.sendRegisterCode();
                break;
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        if (presenter == null) {
            throw new NullPointerException();
        }
        // Replaces the presenter made in onCreate; null throws, a non-MainPresenter throws
        // ClassCastException.
        this.presenter = ((MainPresenter) presenter);
    }

    @Override
    public void showLoading() {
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
    public String getPassword() {
        // Each getter trims surrounding whitespace, so "  abc " reaches the presenter as "abc".
        return mEtPassword.getText().toString().trim();
    }

    @Override
    public String getPasswordAgain() {
        return mEtPasswordAgain.getText().toString().trim();
    }

    @Override
    public String getPhoneNumber() {
        return mEtPhoneNumber.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return mEtCode.getText().toString().trim();
    }

    @Override
    public boolean isAgreed() {
        return mCbUserProtocol.isChecked();
    }

    @Override
    public void onCodeVerified() {
        // Reached only after verification succeeds, which chains verification and registration in
        // that order.
        presenter.register();
    }

    @Override
    public void onRegistered() {
        ToastUtil.show(this,"注册成功");
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(this,message);
    }

    @Override
    public void onCodeSent() {
        // 60*1000 ms in total with 1000 ms ticks gives about 60 updates of the get-code button. A
        // new timer is made on each call; onDestroy cancels the latest.
        timer = new VerifyCodeTimer(mTvGetCode,60*1000,1000);
        ActivityUiHelper.showSnackbar(this,R.string.send_verify_code);
        timer.start();
    }


}
