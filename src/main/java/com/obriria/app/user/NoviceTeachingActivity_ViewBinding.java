/*
 * Assigns the tutorial screen's toolbar and text view to the activity's fields and clears them
 * again in unbind. unbind throws IllegalStateException on a second call because the target is
 * already null.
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

public class NoviceTeachingActivity_ViewBinding implements Unbinder {
  public NoviceTeachingActivity target;

  @UiThread
  public NoviceTeachingActivity_ViewBinding(NoviceTeachingActivity target, View source) {
    this.target = target;

    // Either lookup throws, naming the field, when its id is absent from the layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoviceTeachingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvContent = null;
  }
}
