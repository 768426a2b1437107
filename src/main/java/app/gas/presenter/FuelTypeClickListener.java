/*
 * Handles a tap on a fuel type in the details screen: the tapped type becomes the only selected
 * one, all of its nozzles are cleared, the price info is updated for it, and its nozzle list is
 * handed to the nozzle adapter.
 */
package app.gas.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obriria.app.main.GasDetailsActivity;

import app.bean.FuelType;
import app.bean.GunNo;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class FuelTypeClickListener implements OnItemClickListener {

    public final GasDetailsActivity activity;

    public FuelTypeClickListener(GasDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        for (FuelType fuelType : activity.oilAdapter.getData()) {
            if (fuelType.isSelected())
                fuelType.setSelected(false);
        }
        // Because the tapped type's nozzles are cleared first, the nozzle list shown afterwards
        // starts with no nozzle selected.
        for (GunNo gunNo : activity.oilAdapter.getData().get(position).getGunNos()) {
            gunNo.setSelected(false);
        }
        activity.oilAdapter.getData().get(position).setSelected(true);
        activity.updatePriceInfo(position);
        activity.oilAdapter.notifyDataSetChanged();
        activity.gunAdapter.setList(activity.oilAdapter.getData().get(position).getGunNos());
    }
}
