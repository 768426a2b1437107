/*
 * View contract supplying name, description, code and URL, plus confirmation.
 */
package app.callback;

import app.base.BaseView;

public interface PayView extends BaseView<MainPresenter> {
    String getName();
    String getDesc();
    String getCode();
    String getUrl();
    void onPayConfirm();
}
