/*
 * View contract bound to MainPresenter with one feedback-sent callback.
 */
package app.callback;

import app.base.BaseView;

public interface LogoutView extends BaseView<MainPresenter> {
    void onFeedbackSent();
}
