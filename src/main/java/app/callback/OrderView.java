/*
 * View contract for account forms: account, password, repeated password, code, agreement, and
 * three completion callbacks.
 */
package app.callback;

import app.base.BaseView;

public interface OrderView extends BaseView<MainPresenter> {
    boolean isAgreed();
    String getPasswordAgain();
    String getCode();
    String getAccount();
    String getPassword();
    void onLogin();
    void onReset();
    void onSave();
}
