package app.callback;

import app.base.BasePresenter;

/**
 * Single presenter for all main screens; each bind method attaches one view type, and the
 * others each send one request and answer through the bound view.
 */
public interface MainPresenter extends BasePresenter {
    void bindProfileView(UserProfileView view);
    void bindRechargeView(RechargeView view);
    void bindTradeListView(TradeListView view);
    void bindInfoView(InfoView view);
    void bindOrderView(OrderView view);
    void bindOrderListView(OrderListView view);
    void bindPayView(PayView view);
    void bindLogoutView(LogoutView view);
    void bindProductView(ProductView view);
    void onConfirm();
    void loginByCode();
    void updateProfile();
    void loadGasOrders();
    void loginByPassword();
    void verifyRegisterCode();
    void verifyResetCode();
    void changePassword();
    void queryVehicle(String device);
    void sendLoginCode();
    void sendResetCode();
    void refresh();
    void sendRegisterCode();
    void verifyLoginCode();
    void fetchVehicleToken();
    void onOpen();
    void sendFeedback(String text);
    void loadRechargeOrders();
    void register();
}
