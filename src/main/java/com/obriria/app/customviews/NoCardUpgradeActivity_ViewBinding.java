/*
 * Fills the activity's two view fields from the inflated layout and clears them again on unbind.
 */
package com.obriria.app.customviews;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obriria.app.R;

public class NoCardUpgradeActivity_ViewBinding implements Unbinder {
  public NoCardUpgradeActivity target;

  @UiThread
  public NoCardUpgradeActivity_ViewBinding(NoCardUpgradeActivity target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not of the given type, so a layout
    // mismatch fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoCardUpgradeActivity target = this.target;
    // The target is cleared first, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvPhone = null;
  }
}
