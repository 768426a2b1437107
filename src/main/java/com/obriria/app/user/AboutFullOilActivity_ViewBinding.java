/*
 * Assigns five views found by id under source to the matching fields of an AboutFullOilActivity,
 * and unbind sets those fields back to null. No click listeners are attached here; the activity
 * adds its own.
 */
package com.obriria.app.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obriria.app.R;

public class AboutFullOilActivity_ViewBinding implements Unbinder {
    public AboutFullOilActivity target;

    @UiThread
    public AboutFullOilActivity_ViewBinding(AboutFullOilActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is absent or the
        // view has another type, so the layout must contain all five.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'mTvAgreement'", TextView.class);
        target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
        target.mTvWaiterTime = Utils.findRequiredViewAsType(source, R.id.tv_waiter_time, "field 'mTvWaiterTime'", TextView.class);
        target.mTvWaiter = Utils.findRequiredViewAsType(source, R.id.tv_waiter, "field 'mTvWaiter'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AboutFullOilActivity target = this.target;
        // The target is cleared before the fields, so calling unbind a second time throws instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvAgreement = null;
        target.mTvPhoneNumber = null;
        target.mTvWaiterTime = null;
        target.mTvWaiter = null;
    }
}
