/*
 * Binds GasDetailsActivity's views. The constructor finds each view by id in source, casts it and
 * stores it in the activity's field. The three oil tabs and the navigator button get debouncing
 * listeners that forward to OnClick and OnClickBtn. Those four views are kept here so unbind can
 * detach their listeners, and unbind works only once.
 */
package com.obriria.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obriria.app.R;

public class GasDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  public GasDetailsActivity target;

  /**
   * Has no field in the activity; it is held only so unbind can remove its listener.
   */
  public View navigatorView;

  public View oil1View;

  public View oil2View;

  public View oil3View;

  @UiThread
  public GasDetailsActivity_ViewBinding(final GasDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws IllegalStateException whose message includes
    // the description string.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
    target.recyclerViewOil = Utils.findRequiredViewAsType(source, R.id.recycler_view_oil, "field 'recyclerViewOil'", RecyclerView.class);
    target.recyclerViewGun = Utils.findRequiredViewAsType(source, R.id.recycler_view_gun, "field 'recyclerViewGun'", RecyclerView.class);
    // Looked up and cast in two steps because the same view serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.oil1, "field 'oil1' and method 'OnClick'");
    target.oil1 = Utils.castView(view, R.id.oil1, "field 'oil1'", TextView.class);
    oil1View = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil2, "field 'oil2' and method 'OnClick'");
    target.oil2 = Utils.castView(view, R.id.oil2, "field 'oil2'", TextView.class);
    oil2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil3, "field 'oil3' and method 'OnClick'");
    target.oil3 = Utils.castView(view, R.id.oil3, "field 'oil3'", TextView.class);
    oil3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.ivGasIcon = Utils.findRequiredViewAsType(source, R.id.iv_gas_icon, "field 'ivGasIcon'", ImageView.class);
    target.tvGasName = Utils.findRequiredViewAsType(source, R.id.tv_gas_name, "field 'tvGasName'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMemberPrice'", TextView.class);
    target.tvDiscount1 = Utils.findRequiredViewAsType(source, R.id.tv_discount_1, "field 'tvDiscount1'", TextView.class);
    target.tvDiscount2 = Utils.findRequiredViewAsType(source, R.id.tv_discount_2, "field 'tvDiscount2'", TextView.class);
    target.tvCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_address, "field 'tvCurrentAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigator, "method 'OnClickBtn'");
    navigatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickBtn(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GasDetailsActivity target = this.target;
    // A second call throws IllegalStateException instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProgressBar = null;
    target.recyclerViewOil = null;
    target.recyclerViewGun = null;
    target.oil1 = null;
    target.oil2 = null;
    target.oil3 = null;
    target.ivGasIcon = null;
    target.tvGasName = null;
    target.tvMemberPrice = null;
    target.tvDiscount1 = null;
    target.tvDiscount2 = null;
    target.tvCurrentAddress = null;

    // Detaching the listeners drops the click sources' links to the activity through the anonymous
    // listeners.
    oil1View.setOnClickListener(null);
    oil1View = null;
    oil2View.setOnClickListener(null);
    oil2View = null;
    oil3View.setOnClickListener(null);
    oil3View = null;
    navigatorView.setOnClickListener(null);
    navigatorView = null;
  }
}
