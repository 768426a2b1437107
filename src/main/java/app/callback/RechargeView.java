package app.callback;

import app.base.BaseView;

/**
 * View for one recharge option item with its display fields.
 */
public interface RechargeView extends BaseView<MainPresenter> {
    boolean isSelected();
    String getPhoneNumber();
    String getPrice();
    String getIcon();
    String getSubtitle();
    void onItemClick();
    void onRemove();
    void onRefreshItems();
}
