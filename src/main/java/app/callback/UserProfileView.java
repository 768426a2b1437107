package app.callback;

import app.base.BaseView;

/**
 * View for the user profile screen, bound to the shared MainPresenter.
 */
public interface UserProfileView extends BaseView<MainPresenter> {
    String getNickname();
    String getAvatarUrl();
    void showProgress();
    void hideProgress();
    void showEmpty();
}
