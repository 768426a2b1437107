/*
 * Assigns the six views of the vehicle screen, found by id under source, to the matching
 * CarInfoActivity fields; unbind clears them again and marks this binding as spent.
 */
package com.obriria.app.user;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obriria.app.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
    public CarInfoActivity target;

    @UiThread
    public CarInfoActivity_ViewBinding(CarInfoActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws IllegalStateException, so the layout must
        // contain every one of these views.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "", TextView.class);
        target.mTvTankValue = Utils.findRequiredViewAsType(source, R.id.tv_tank_value, "field 'mTvTankValue'", TextView.class);
        target.mTvTankValue2 = Utils.findRequiredViewAsType(source, R.id.tv_tank_value2, "field 'mTvTankValue2'", TextView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CarInfoActivity target = this.target;
        // The target is nulled before the fields, so a second unbind call throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mProgressBar = null;
        target.mTvCarNum = null;
        target.mTvTankValue = null;
        target.mTvTankValue2 = null;
        target.mTvLocation = null;
    }
}
