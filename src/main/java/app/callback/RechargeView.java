package app.callback;

import app.base.BaseView;

/**
 * View for the register screen: its fields, and the steps of registering.
 */
public interface RechargeView extends BaseView<MainPresenter> {
    boolean isAgreed();
    String getPhoneNumber();
    String getPasswordAgain();
    String getPassword();
    String getCode();
    void onCodeVerified();
    void onCodeSent();
    void onRegistered();
}
