/*
 * Assigns the dialog's eight bound view fields from the inflated dialog view and sets all eight
 * back to null on unbind. The dialog creates this binding in onCreateView and unbinds it in
 * onDestroyView, so the fields are only valid between those two calls.
 */
package com.obriria.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obriria.app.R;

public class FullOilCatalogDialog_ViewBinding implements Unbinder {
  public FullOilCatalogDialog target;

  @UiThread
  public FullOilCatalogDialog_ViewBinding(FullOilCatalogDialog target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is not in source or the view has another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView does no type check, since these fields are plain View.
    target.mGasoLine = Utils.findRequiredView(source, R.id.mGasoLine, "field 'mGasoLine'");
    target.mDistanceType = Utils.findRequiredView(source, R.id.mDistanceType, "field 'mDistanceType'");
    target.mTvGasolineType = Utils.findRequiredViewAsType(source, R.id.mTvGasolineType, "field 'mTvGasolineType'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.mTvDistance, "field 'mTvDistance'", TextView.class);
    target.mIvSelector = Utils.findRequiredViewAsType(source, R.id.mIvSelector, "field 'mIvSelector'", ImageView.class);
    target.mIvDistanceSort = Utils.findRequiredViewAsType(source, R.id.mIvDistanceSort, "field 'mIvDistanceSort'", ImageView.class);
    target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FullOilCatalogDialog target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mGasoLine = null;
    target.mDistanceType = null;
    target.mTvGasolineType = null;
    target.mTvDistance = null;
    target.mIvSelector = null;
    target.mIvDistanceSort = null;
    target.mView = null;
  }
}
