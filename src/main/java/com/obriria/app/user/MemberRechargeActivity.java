/*
 * Member recharge screen where the user enters a card number and card password and confirms. A
 * LoginPresenter, bound with this activity as its profile view, does the work. The presenter reads
 * the inputs through getCardNumber and getCardPassword and reports back through the loading,
 * progress, empty and message callbacks. hideProgress sets is_vip to 1 on the stored user, saves
 * it under the user info key and leaves the screen; showEmpty only closes the progress dialog.
 */
package com.obriria.app.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.obriria.app.R;
import app.bean.UserInfo;
import app.callback.CardNumberWatcher;
import app.callback.CardPasswordWatcher;
import app.callback.LoginPresenter;
import app.callback.MainPresenter;
import app.callback.UserProfileView;
import app.util.PrefsUtils;
import app.util.ToastUtil;
import app.util.UserSession;
import app.shell.util.ActivityUiHelper;

/**
 * @class describe 充值会员
 */
public class MemberRechargeActivity extends AppCompatActivity implements UserProfileView {

    // 卡号
    @BindView(R.id.et_card_number)
    public TextInputEditText mEditTextCardNumber;
    // 卡密
    @BindView(R.id.et_card_password)
    public TextInputEditText mEditTextCardPassword;
    // 完成充值
    @BindView(R.id.btn_confirm_recharge)
    public Button mBtnConfirmRecharge;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    /**
     * Created anew by each showProgress call and closed by showEmpty.
     */
    public ProgressDialog progressDialog;
    public Unbinder unbinder;
    /**
     * Typed as MainPresenter but built as a LoginPresenter in onCreate; onDestroy disposes it.
     */
    public MainPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_recharge);
        ActivityUiHelper.setTransparentStatusBar(this);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede any use of the toolbar.
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // Non-null here because setSupportActionBar has just installed the toolbar.
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayShowTitleEnabled(false);
        ActivityUiHelper.addToolbarTitleRes(this,mToolbar,R.string.menu_member_recharge);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        presenter = new LoginPresenter(this);
        presenter.bindProfileView(this);
        mBtnConfirmRecharge.setOnClickListener(
                view->{
                    if(view.getId()==R.id.btn_confirm_recharge){
                        // A user who is not logged in only sees the login snackbar; the
                        // presenter's confirm runs only for a logged-in session.
                        if (!UserSession.isLoggedIn()) {
                            ActivityUiHelper.showLoginSnackbar(this);
                        } else {
                            presenter.onConfirm();
                        }
                    }
                }
        );
        mEditTextCardNumber.addTextChangedListener(
                new CardNumberWatcher(this)
        );
        mEditTextCardPassword.addTextChangedListener(
                new CardPasswordWatcher(this)
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields; the presenter is then disposed and released once.
        unbinder.unbind();
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
    }

    @Override
    public String getCardNumber() {
        return mEditTextCardNumber.getText().toString().trim();
    }

    @Override
    public void setPresenter(Object presenter) {
        MainPresenter mainPresenter = (MainPresenter) presenter;
        if (mainPresenter == null) {
            // throw null raises a NullPointerException; the cast above throws ClassCastException
            // for an object that is not a MainPresenter.
            throw null;
        }
        this.presenter = mainPresenter;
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
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("");
        // Not cancelable, so the dialog stays up until showEmpty dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        ToastUtil.show(this, "");
        // UserSession.getUser must return a user here; the changed object is written back under
        // the same key, so later reads see the member flag.
        UserInfo userInfo = UserSession.getUser();
        userInfo.setIs_vip(1);
        PrefsUtils.putObject("key_user_info",userInfo);
        // Leaves the screen once the member flag is saved.
        onBackPressed();
    }

    @Override
    public void showEmpty() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public String getCardPassword() {
        return mEditTextCardPassword.getText().toString().trim();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(this, message);
    }

}
