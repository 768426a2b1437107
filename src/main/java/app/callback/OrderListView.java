/*
 * View contract bound to MainPresenter that displays OrderInfo lists.
 */
package app.callback;

import app.bean.OrderInfo;

import app.base.BaseView;

import java.util.List;

public interface OrderListView extends BaseView<MainPresenter> {
    void showOrders(List<OrderInfo> orders);
}
