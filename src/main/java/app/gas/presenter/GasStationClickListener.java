package app.gas.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obriria.app.main.GasDetailsActivity;

import app.bean.FuelType;
import app.bean.GunNo;

import g.a.a.a.a.i.d;

/**
 * Fuel-type click handler. It makes the tapped fuel type the only selected one and resets its
 * nozzles.
 */
public class GasStationClickListener implements d {

    public final GasDetailsActivity activity;

    public GasStationClickListener(GasDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears any earlier selection so that exactly one fuel type stays selected.
        for (FuelType fuelType : activity.oilAdapter.items) {
            if (fuelType.isSelected())
                fuelType.setSelected(false);
        }
        // The nozzles of the newly chosen fuel start with none selected.
        for (GunNo gunNo : activity.oilAdapter.items.get(position).getGunNos()) {
            gunNo.setSelected(false);
        }
        activity.oilAdapter.items.get(position).setSelected(true);
        activity.updatePriceInfo(position);
        activity.oilAdapter.notifyDataSetChanged();
        // The nozzle list is replaced with the chosen fuel's nozzles after the fuel list redraws.
        activity.gunAdapter.a(activity.oilAdapter.items.get(position).getGunNos());
    }
}
