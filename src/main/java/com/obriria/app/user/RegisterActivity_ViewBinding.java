/*
 * Binds RegisterActivity's eight view fields from the source view and attaches click listeners to
 * four views that all forward to target.onClick, which switches on the view id. References to
 * those four views are kept so unbind can detach their listeners and drop every field it set.
 */
package com.obriria.app.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import com.obriria.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity target;

  /**
   * This field and the three below hold the clickable views only so unbind can remove their
   * listeners.
   */
  public View getCodeView;

  public View protocolView;

  public View protocolLinkView;

  public View backView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each one is copied into its own field before the
    // next lookup.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // Looked up once and used both for the field cast and for the listener; the message names both
    // uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives right after an earlier
    // one, so rapid taps cannot send two code requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", TextInputEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", TextInputEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", TextInputEditText.class);
    target.mEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'mEtPasswordAgain'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.cb_user_protocol, "field 'mCbUserProtocol' and method 'onClick'");
    target.mCbUserProtocol = Utils.castView(view, R.id.cb_user_protocol, "field 'mCbUserProtocol'", CheckBox.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The label and iv_back have no activity field; only a listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_protocol_label, "method 'onClick'");
    protocolLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    RegisterActivity target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProgressBar = null;
    target.mTvGetCode = null;
    target.mEtPhoneNumber = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    target.mEtPasswordAgain = null;
    target.mCbUserProtocol = null;

    // Detaching listeners keeps later clicks on these views from reaching the activity after
    // unbind.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    protocolLinkView.setOnClickListener(null);
    protocolLinkView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
