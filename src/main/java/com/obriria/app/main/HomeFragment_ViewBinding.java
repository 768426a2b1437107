/*
 * Copies the home fragment's list, pull-to-refresh, progress bar and two filter buttons from the
 * inflated view into the fragment's fields. unbind sets those fields to null again so they no
 * longer hold the views, and calling it a second time throws.
 */
package com.obriria.app.main;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obriria.app.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing from the layout or
    // the view has another type. The layout and these types must therefore agree.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The default button is bound as a plain TextView while the reserve button needs a
    // RadioButton, so the layout may change the default one to any TextView subclass.
    target.mRadioButtonDefault = Utils.findRequiredViewAsType(source, R.id.radio_button_default, "field 'mRadioButtonDefault'", TextView.class);
    target.mRadioButtonReserve = Utils.findRequiredViewAsType(source, R.id.radio_button_reserve, "field 'mRadioButtonReserve'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mProgressBar = null;
    target.mRadioButtonDefault = null;
    target.mRadioButtonReserve = null;
  }
}
