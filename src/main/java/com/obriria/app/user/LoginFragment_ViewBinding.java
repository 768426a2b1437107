/*
 * Wires a LoginFragment to its inflated layout. The constructor looks up each required view,
 * stores it in the fragment's fields and attaches click listeners that forward to the fragment's
 * single onClick. The six clickable views are also kept here, so unbind can detach their listeners
 * and clear the fragment's fields. After one unbind, the binding cannot be used again.
 */
package com.obriria.app.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obriria.app.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as cleared.
   */
  public LoginFragment target;

  /**
   * Each of these view fields holds a clickable view only so unbind can remove its listener.
   */
  public View tvGetCodeView;
  public View protocolCheckBoxView;
  public View protocolLinkView;
  public View backView;
  public View registerView;
  public View pswLoginView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has another type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", TextInputEditText.class);
    target.mEtCodeNumber = Utils.findRequiredViewAsType(source, R.id.et_code_number, "field 'mEtCodeNumber'", TextInputEditText.class);
    // Looked up once as a plain view so it serves both as the fragment field and as the click
    // source; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_user_protocol, "field 'mCbUserProtocol' and method 'onClick'");
    target.mCbUserProtocol = Utils.castView(view, R.id.cb_user_protocol, "field 'mCbUserProtocol'", CheckBox.class);
    protocolCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views only carry a click handler, and the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement_link, "method 'onClick'");
    protocolLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_zhanghao, "method 'onClick'");
    pswLoginView = view;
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
    LoginFragment target = this.target;
    // A second unbind throws, since the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the views, and null checks in the fragment then see
    // them as gone.
    target.mProgressBar = null;
    target.mEtPhoneNumber = null;
    target.mEtCodeNumber = null;
    target.mTvGetCode = null;
    target.mTvUserAgreement = null;
    target.mCbUserProtocol = null;

    // Removing each listener drops its hold on the fragment before the view reference is released.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    protocolCheckBoxView.setOnClickListener(null);
    protocolCheckBoxView = null;
    protocolLinkView.setOnClickListener(null);
    protocolLinkView = null;
    backView.setOnClickListener(null);
    backView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    pswLoginView.setOnClickListener(null);
    pswLoginView = null;
  }
}
