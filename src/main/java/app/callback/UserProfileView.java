package app.callback;

import app.base.BaseView;

/**
 * View for the member card screen, bound to the shared MainPresenter.
 */
public interface UserProfileView extends BaseView<MainPresenter> {
    String getCardNumber();
    String getCardPassword();
    void showProgress();
    void hideProgress();
    void showEmpty();
}
