/*
 * Keeps a final reference to the fragment and declares no methods, so SelectionListener can have
 * no abstract method.
 */
package app.recharge.presenter;

import com.obriria.app.recharge.RechargeAdapter;
import com.obriria.app.recharge.RechargeFragment;

/**
 * Selection callback for RechargeFragment
 */
public class RechargeAdapterCallback implements RechargeAdapter.SelectionListener {
    public final RechargeFragment fragment;

    public RechargeAdapterCallback(RechargeFragment fragment) {
        this.fragment = fragment;
    }
}
