package app.callback;

import app.base.BaseView;

/**
 * View exposing agreement state and account fields.
 */
public interface OrderView extends BaseView<MainPresenter> {
    boolean isAgreed();
    String getAvatarUrl();
    String getNickname();
    String getAccount();
    String getEmail();
    void onLogin();
    void onReset();
    void onSave();
}
