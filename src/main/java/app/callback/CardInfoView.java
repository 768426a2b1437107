/*
 * View contract for card number, password, checked flag and input clearing.
 */
package app.callback;

import app.base.BaseView;

public interface CardInfoView extends BaseView<MainPresenter> {
    String getCardNumber();
    String getCardPassword();
    boolean isChecked();
    void clearInput();
}
