/*
 * Login form for a phone number and verification code, driven by a presenter that must be passed
 * in through setPresenter before any click. Clicks on the code button, the back control and the
 * links are routed through onClick, either to the presenter or to other screens. The presenter
 * calls back through the VerifyCodeView methods to read the inputs, show progress, start the
 * 60-second countdown and finish the login. The phone number is saved to preferences on that last
 * step and prefilled the next time the form opens.
 */
package com.obriria.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.obriria.app.R;
import app.callback.MainPresenter;
import app.callback.VerifyCodeView;
import com.obriria.app.main.MainActivity;
import app.util.PrefsUtils;
import app.util.ToastUtil;
import app.util.VerifyCodeTimer;
import app.shell.util.ActivityUiHelper;

/**
 * @class describe 登录验证码界面
 */
public class LoginFragment extends Fragment implements VerifyCodeView {

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.et_phone_number)
    public TextInputEditText mEtPhoneNumber;
    @BindView(R.id.et_code_number)
    public TextInputEditText mEtCodeNumber;
    @BindView(R.id.tv_get_code)
    public TextView mTvGetCode;//获取验证码
    @BindView(R.id.tv_user_agreement)
    public TextView mTvUserAgreement;
    @BindView(R.id.cb_user_protocol)
    public CheckBox mCbUserProtocol;

    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind, which nulls the bound view fields.
     */
    public Unbinder unbinder;
    public MainPresenter presenter;
    /**
     * Kept so onDestroyView can stop a running countdown when the views go away.
     */
    public CountDownTimer countDownTimer;
    /**
     * 完成用户界面渲染
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_log, container, false);
        // ButterKnife注入控件
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActivityUiHelper.setTransparentStatusBar(getActivity());
        // Reads the number written by onCountdownTick; a null or empty value leaves the field
        // blank.
        final String lastUserName = PrefsUtils.getString("key_last_user_name", null);
        if (!TextUtils.isEmpty(lastUserName)) {
            mEtPhoneNumber.setText(lastUserName);
        }

        // Starts ticked, so isValid passes unless the user unticks the box.
        mCbUserProtocol.setChecked(true);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_user_agreement_link, R.id.tv_back, R.id.tv_register,R.id.tv_login_zhanghao,R.id.cb_user_protocol})
    public void onClick(View view) {
        final int viewId = view.getId();
        switch (viewId) {
            // This and the tv_back case need setPresenter to have run; a null presenter here
            // throws NullPointerException.
            case R.id.tv_get_code: {
                // 收起键盘
                ActivityUiHelper.hideKeyboard(getActivity());
                // 发送验证码
                presenter.sendLoginCode();
            }
            break;
            case R.id.cb_user_protocol: {
                // 用户协议勾选框
                mCbUserProtocol.setChecked(mCbUserProtocol.isChecked());
            }
            break;
            case R.id.tv_user_agreement_link: {
                // 用户协议
                startActivity(new Intent(getContext(), ProtocolActivity.class));
            }
            break;
            case R.id.tv_register: {
                // 注册
                startActivity(new Intent(getActivity(), RegisterActivity.class));
            }
            break;
            case R.id.tv_back: {
                presenter.verifyLoginCode();
            }
            break;
            case R.id.tv_login_zhanghao: {
                //跳转去密码登陆页面
                startActivity(new Intent(getActivity(), PswLoginActivity.class));
                // getActivity() returns null once the fragment is detached, so it is checked
                // before finishing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
            break;
            default: {
            }
            break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the typed code whenever the screen leaves the foreground, so a returning user
        // must enter it again.
        mEtCodeNumber.setText("");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes the presenter once; the field is then null, so a later detach does nothing.
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs after the timer is cancelled and must run only once, because a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public boolean isValid() {
        return mCbUserProtocol.isChecked();
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Null-checked because the presenter may report after onDestroyView has unbound and nulled
        // the views.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(getContext(), message);
    }

    @Override
    public void onSendCode() {
        presenter.loginByCode();
    }

    /**
     * 验证码已发送，开始倒计时
     */
    @Override
    public void onVerify() {
        // 60,000 ms in 1,000 ms steps runs the timer for 60 one-second ticks on the code button.
        countDownTimer = new VerifyCodeTimer(mTvGetCode, 60000L, 1000L);
        ActivityUiHelper.showSnackbar(getActivity(), R.string.toast_verify_code_sent);
        countDownTimer.start();
    }

    /**
     * 登录成功
     */
    @Override
    public void onCountdownTick() {
        // 缓存号码
        PrefsUtils.putString("key_last_user_name", mEtPhoneNumber.getText().toString().trim());
        // 跳转到主菜单
        startActivity(new Intent(getActivity(), MainActivity.class));
        ToastUtil.show(getActivity(), R.string.login_ok);
        if (getActivity() != null) {
            // After MainActivity is started, this backs out of the host activity through its
            // normal back handling.
            getActivity().onBackPressed();
        }
    }

    /**
     * 获取输入的手机号
     */
    @Override
    public String getPhone() {
        // Trimmed, so leading or trailing spaces never reach the presenter.
        return mEtPhoneNumber.getText().toString().trim();
    }

    /**
     * 获取输入的验证码
     */
    @Override
    public String getCode() {
        return mEtCodeNumber.getText().toString().trim();
    }

    /**
     * 设置MVP层
     */
    @Override
    public void setPresenter(Object presenter) {
        // throw null raises a NullPointerException, so a missing presenter fails at once; the cast
        // throws ClassCastException if the object is not a MainPresenter.
        if (presenter == null) {
            throw null;
        }
        this.presenter = ((MainPresenter) presenter);
    }
}
