/*
 * Recharge screen operations: two loads, two payment calls and a card redeem. Two attach methods
 * bind each of the two views.
 */
package app.recharge.presenter;

import app.base.BasePresenter;
import app.bean.PayModel;

public interface RechargePresenter extends BasePresenter {
    void loadPayModels();
    void loadPayConfig();
    void attachRechargeView(RechargeView view);

    void attachPayView(PayView payView);
    void payWechat(PayModel pay);
    void payAlipay(PayModel pay);
    void redeemCard(String card,String cardPass,String appId);
}
