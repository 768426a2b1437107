/*
 * Looks up the recharge screen's five required views and assigns them to the activity's fields;
 * unbind nulls them again and refuses a second call. No listeners are attached here, because the
 * activity sets its own in onCreate.
 */
package com.obriria.app.user;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obriria.app.R;

public class MemberRechargeActivity_ViewBinding implements Unbinder {
  public MemberRechargeActivity target;

  @UiThread
  public MemberRechargeActivity_ViewBinding(MemberRechargeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mEditTextCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'mEditTextCardNumber'", TextInputEditText.class);
    target.mEditTextCardPassword = Utils.findRequiredViewAsType(source, R.id.et_card_password, "field 'mEditTextCardPassword'", TextInputEditText.class);
    target.mBtnConfirmRecharge = Utils.findRequiredViewAsType(source, R.id.btn_confirm_recharge, "field 'mBtnConfirmRecharge'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberRechargeActivity target = this.target;
    // The nulled target marks that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProgressBar = null;
    target.mEditTextCardNumber = null;
    target.mEditTextCardPassword = null;
    target.mBtnConfirmRecharge = null;
  }
}
