/*
 * Records the tapped row as the fragment's selection. It copies the item and its position into the
 * fragment's public fields, then redraws the list.
 */
package app.recharge.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obriria.app.recharge.RechargeFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Item click listener for RechargeFragment
 */
public class RechargeItemClickListener implements OnItemClickListener {
    public final RechargeFragment fragment;

    public RechargeItemClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes fragment.rechargeList directly, so the list must match the adapter's
        // order, and an out-of-range position throws.
        fragment.selectedRecharge = fragment.rechargeList.get(position);
        fragment.selectedRecharge.toString();
        fragment.selectedPosition = position;
        // Rebinds every row, not just the old and new selection.
        fragment.rechargeAdapter.notifyDataSetChanged();
    }
}
