/*
 * Connects SettingFragment's fields and click handling to its inflated layout, and undoes that in
 * unbind. The constructor finds each view by id, using Utils, which throws if a required view is
 * missing or has the wrong type. It assigns the found views to the fragment's fields and attaches
 * a debouncing listener that forwards clicks to target.onClick for seven ids. Each clickable view
 * is also kept in its own field so unbind can remove its listener. unbind may run only once per
 * binding.
 */
package com.obriria.app.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obriria.app.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are already cleared.
   */
  public SettingFragment target;

  /**
   * These fields exist only so unbind can remove the listeners; btn_wank and btn_man are both
   * bound fields and click targets.
   */
  public View womanView;
  public View manView;
  public View backView;
  public View forgetPasswordView;
  public View birthdayView;
  public View cacheView;
  public View saveView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_wank, "field 'mBtnWoman' and method 'onClick'");
    target.mBtnWoman = Utils.castView(view, R.id.btn_wank, "field 'mBtnWoman'", RadioButton.class);
    womanView = view;
    // DebouncingOnClickListener ignores further clicks, on this view or any other debounced view,
    // until the main thread runs its posted re-enable, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_man, "field 'mBtnMan' and method 'onClick'");
    target.mBtnMan = Utils.castView(view, R.id.btn_man, "field 'mBtnMan'", RadioButton.class);
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMyPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_phone_number, "field 'mTvMyPhoneNumber'", TextView.class);
    target.mTvMyBirthday = Utils.findRequiredViewAsType(source, R.id.tv_my_birthday, "field 'mTvMyBirthday'", TextView.class);
    target.mEtWeChat = Utils.findRequiredViewAsType(source, R.id.et_my_wechat_id, "field 'mEtWeChat'", EditText.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    // This view and the rest below are click targets only and are not assigned to any fragment
    // field.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_change_password_row, "method 'onClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_birthday_row, "method 'onClick'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_cache, "method 'onClick'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_and_return, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second call throws IllegalStateException; target is cleared before the fields so a repeat
    // call cannot get past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mBtnWoman = null;
    target.mBtnMan = null;
    target.mTvMyPhoneNumber = null;
    target.mTvMyBirthday = null;
    target.mEtWeChat = null;
    target.mTvCache = null;

    // Removing each listener drops the reference from the view back to the fragment, and the field
    // is then cleared.
    womanView.setOnClickListener(null);
    womanView = null;
    manView.setOnClickListener(null);
    manView = null;
    backView.setOnClickListener(null);
    backView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
