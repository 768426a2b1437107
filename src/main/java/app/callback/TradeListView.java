/*
 * View contract bound to MainPresenter that displays PayOrder records.
 */
package app.callback;

import app.bean.PayOrder;

import app.base.BaseView;

import java.util.List;

public interface TradeListView extends BaseView<MainPresenter> {
    void showTrades(List<PayOrder> orders);
}
