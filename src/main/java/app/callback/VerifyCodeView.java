/*
 * View contract for phone verification: inputs, validity check, and send, verify and countdown
 * callbacks.
 */
package app.callback;

import app.base.BaseView;

public interface VerifyCodeView extends BaseView<MainPresenter> {
    String getPhone();
    String getCode();
    boolean isValid();
    void onSendCode();
    void onVerify();
    void onCountdownTick();
}
