package app.callback;

import app.base.BasePresenter;

/**
 * Single presenter for all main screens; each bind method attaches one view type, and the
 * on-methods are user or lifecycle events.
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
    void onNext();
    void onPay();
    void onDelete();
    void onRetry();
    void onBack();
    void onLoadStart();
    void onLoadEnd();
    void showMessage(String message);
    void onClear();
    void onCancel();
    void refresh();
    void onSelect();
    void onStop();
    void onResume();
    void onOpen();
    void showTip(String message);
    void onSubmit();
    void onClose();
}
