/*
 * Pull-to-refresh reloads both the pay config and the list of pay models through the fragment's
 * presenter. The two requests start back to back and are not chained, so they may finish in either
 * order.
 */
package app.recharge.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obriria.app.recharge.RechargeFragment;

/**
 * Refresh listener for RechargeFragment
 */
public class RechargeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RechargeFragment fragment;

    public RechargeRefreshListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.loadPayConfig();
        fragment.presenter.loadPayModels();
    }
}
