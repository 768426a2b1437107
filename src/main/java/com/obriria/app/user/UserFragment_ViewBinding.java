/*
 * Connects UserFragment to its inflated layout. The constructor finds each required view by id,
 * assigns eleven view fields on the fragment, and points seventeen views at the fragment's onClick
 * through debouncing listeners, keeping those seventeen in its own fields. unbind reverses this:
 * it nulls the fragment's fields, removes each listener and drops its own references. It may run
 * only once, since a second call finds target null and throws.
 */
package com.obriria.app.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obriria.app.R;

public class UserFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    public UserFragment target;

    /**
     * These hold every view given a listener so unbind can detach it; balance, gold number, member
     * time and logout also appear as fragment fields, but those are nulled separately, so the
     * listener views must be kept here as well.
     */
    public View viewBalance;
    public View viewGoldNumber;
    public View viewMemberTime;
    public View viewLogout;
    public View viewRechargeOrder;
    public View viewRebateOrder;
    public View viewGasOrder;
    public View viewNoviceTeaching;
    public View viewProxy;
    public View viewMembership;
    public View viewFeedback;
    public View viewAboutFullOil;
    public View viewNoviceOiling;
    public View viewBalanceLabel;
    public View viewGoldLabel;
    public View viewSetting;
    public View viewScanCode;

    @UiThread
    public UserFragment_ViewBinding(final UserFragment target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the id is absent from
        // the layout or has another view type.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.user_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.user_tv_phone, "field 'mTvPhone'", TextView.class);
        // A view that is both a field and a click target is found once, cast into the field,
        // stored here, then given its listener.
        view = Utils.findRequiredView(source, R.id.user_tv_balance, "field 'mTvBalance' and method 'onClick'");
        target.mTvBalance = Utils.castView(view, R.id.user_tv_balance, "field 'mTvBalance'", TextView.class);
        viewBalance = view;
        // The debouncing listener drops a quick repeat click before doClick runs, so a double tap
        // does not open the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_gold_number, "field 'mTvGoldNumber' and method 'onClick'");
        target.mTvGoldNumber = Utils.castView(view, R.id.user_tv_gold_number, "field 'mTvGoldNumber'", TextView.class);
        viewGoldNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_member_time, "field 'mTvMemberTime' and method 'onClick'");
        target.mTvMemberTime = Utils.castView(view, R.id.user_tv_member_time, "field 'mTvMemberTime'", TextView.class);
        viewMemberTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvMember = Utils.findRequiredViewAsType(source, R.id.user_tv_member, "field 'mTvMember'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.user_iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.user_tv_user_name, "field 'mTvUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_btn_logout, "field 'mBtnLogout' and method 'onClick'");
        target.mBtnLogout = Utils.castView(view, R.id.user_btn_logout, "field 'mBtnLogout'", Button.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvHotLine = Utils.findRequiredViewAsType(source, R.id.user_tv_hot_line, "field 'mTvHotLine'", TextView.class);
        target.mEtDevice = Utils.findRequiredViewAsType(source, R.id.user_et_device, "field 'mEtDevice'", EditText.class);
        // Click-only views have no fragment field; this binding holds the only reference used to
        // detach them later.
        view = Utils.findRequiredView(source, R.id.user_tv_recharge_order, "method 'onClick'");
        viewRechargeOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_rebate_order, "method 'onClick'");
        viewRebateOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_gas_order, "method 'onClick'");
        viewGasOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_novice_teaching, "method 'onClick'");
        viewNoviceTeaching = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_novice_proxy, "method 'onClick'");
        viewProxy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_membership, "method 'onClick'");
        viewMembership = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_feedback, "method 'onClick'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_about_full_oil, "method 'onClick'");
        viewAboutFullOil = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_novice_oiling, "method 'onClick'");
        viewNoviceOiling = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_balance_label, "method 'onClick'");
        viewBalanceLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_gold_label, "method 'onClick'");
        viewGoldLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_btn_setting, "method 'onClick'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scan_code, "method 'onClick'");
        viewScanCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserFragment target = this.target;
        // The guard makes a second call fail, so UserFragment must unbind once per binding, which
        // it does in onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the destroyed view tree be released while the fragment object
        // itself lives on.
        target.mProgressBar = null;
        target.mTvGoldNumber = null;
        target.mBtnLogout = null;
        target.mTvPhone = null;
        target.mTvBalance = null;
        target.mTvMemberTime = null;
        target.mTvMember = null;
        target.mIvAvatar = null;
        target.mTvUserName = null;
        target.mTvHotLine = null;
        target.mEtDevice = null;

        // Each listener's anonymous class refers to the fragment through target, so removing them
        // keeps detached views from holding the fragment.
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewRechargeOrder.setOnClickListener(null);
        viewRechargeOrder = null;
        viewRebateOrder.setOnClickListener(null);
        viewRebateOrder = null;
        viewGasOrder.setOnClickListener(null);
        viewGasOrder = null;
        viewNoviceTeaching.setOnClickListener(null);
        viewNoviceTeaching = null;
        viewProxy.setOnClickListener(null);
        viewProxy = null;
        viewMembership.setOnClickListener(null);
        viewMembership = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewAboutFullOil.setOnClickListener(null);
        viewAboutFullOil = null;
        viewNoviceOiling.setOnClickListener(null);
        viewNoviceOiling = null;
        viewMemberTime.setOnClickListener(null);
        viewMemberTime = null;
        viewBalance.setOnClickListener(null);
        viewBalance = null;
        viewGoldNumber.setOnClickListener(null);
        viewGoldNumber = null;
        viewBalanceLabel.setOnClickListener(null);
        viewBalanceLabel = null;
        viewGoldLabel.setOnClickListener(null);
        viewGoldLabel = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewScanCode.setOnClickListener(null);
        viewScanCode = null;
    }
}
