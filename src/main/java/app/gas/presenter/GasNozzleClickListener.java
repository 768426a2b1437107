/*
 * Keeps a single selected nozzle in the details screen's nozzle adapter: every selected item is
 * cleared, the tapped one is selected, and the list is redrawn.
 */
package app.gas.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obriria.app.main.GasDetailsActivity;

import app.bean.GunNo;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GasNozzleClickListener implements OnItemClickListener {
    public final GasDetailsActivity activity;

    public GasNozzleClickListener(GasDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        for (GunNo item : activity.gunAdapter.getData()) {
            if (item.isSelected()) {
                item.setSelected(false);
            }
        }
        // Selecting after clearing leaves exactly one nozzle selected, even when the tapped nozzle
        // was already selected.
        activity.gunAdapter.getData().get(position).setSelected(true);
        activity.gunAdapter.notifyDataSetChanged();
    }
}
