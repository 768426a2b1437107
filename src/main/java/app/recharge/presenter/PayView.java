/*
 * Lets the presenter read pay inputs and report results to the screen.
 */
package app.recharge.presenter;

import app.base.BaseView;

public interface PayView extends BaseView<RechargePresenter> {
    void showPayResult(int code,String message);
    String getPayAmountText();
    String getCoinText();
}
