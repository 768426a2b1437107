/*
 * Binds RechargeOrderActivity's toolbar, list and progress bar from the given source view, and
 * clears those fields on unbind. Each findRequiredViewAsType call fails when its id is missing or
 * the view has another type, and the quoted field name is used in that failure message.
 */
package com.obriria.app.user;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obriria.app.R;

public class RechargeOrderActivity_ViewBinding implements Unbinder {
  public RechargeOrderActivity target;

  @UiThread
  public RechargeOrderActivity_ViewBinding(RechargeOrderActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeOrderActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind can run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
  }
}
