/*
 * Recharge screen contract: the presenter pushes models, redeem success, loading, state and
 * refresh changes into it, and every method here returns void.
 */
package app.recharge.presenter;

import app.base.BaseView;
import app.bean.PayModel;
import app.net.TaskState;

import java.util.List;

public interface RechargeView extends BaseView<RechargePresenter> {
    void showPayModels(List<PayModel> payModels);
    void showRedeemSuccess();

    void showLoading();

    void hideLoading();

    void setViewState(TaskState state);

    void onEmpty();

    void stopRefreshing();
}
