/*
 * Performs the ButterKnife binding for RechargeFragment. The constructor looks up the swipe
 * layout, list and progress bar into the fragment's fields and routes taps on the submit-order and
 * scan buttons to its onClick. unbind reverses all of this and may run only once.
 */
package com.obriria.app.recharge;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obriria.app.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  public RechargeFragment target;

  public View submitOrderView;

  public View submitScanView;

  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the layout lacks the id or
    // the view has a different type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvRecharge = Utils.findRequiredViewAsType(source, R.id.rv_recharge_item, "field 'mRvRecharge'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.header_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.bt_submit_order, "method 'onClick'");
    submitOrderView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit_scan, "method 'onClick'");
    submitScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRvRecharge = null;
    target.mProgressBar = null;

    // Removing the listeners drops their references to the fragment.
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
    submitScanView.setOnClickListener(null);
    submitScanView = null;
  }
}
