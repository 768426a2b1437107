/*
 * Attaches the order-submission screen's views to a SubmitOrderActivity and sends their clicks to
 * its onClick, then takes both back in unbind. The constructor looks up each required view by id
 * under source, casts it and stores it in the matching target field. Six of those views also get a
 * debouncing click listener that forwards to target.onClick, and they are kept in this object's
 * own fields. unbind may run only once after construction: it nulls the thirteen target fields,
 * then uses the kept views to remove the listeners.
 */
package com.obriria.app.recharge;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obriria.app.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public SubmitOrderActivity target;

    /**
     * The clickable views are kept here as well as in target, because unbind clears target's
     * fields first and still needs these references to remove the listeners.
     */
    public View weiChatPayView;
    public View zhiFuBaoPayView;
    public View selectorView;
    public View payNowView;
    public View weixinView;
    public View zhiFuBaoView;

    @UiThread
    public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, which is looked up once, cast into its field, stored
        // here and given its listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException, with the description in its
        // message, when the id is missing under source or the view is not of the given class.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.header_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'mIvWeiChatPay' and method 'onClick'");
        target.mIvWeiChatPay = Utils.castView(view, R.id.iv_weixin, "field 'mIvWeiChatPay'", ImageView.class);
        weiChatPayView = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has
        // been handled and the main thread has moved on, so a quick double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zhifubao, "field 'mIvZhiFuBaoPay' and method 'onClick'");
        target.mIvZhiFuBaoPay = Utils.castView(view, R.id.iv_zhifubao, "", ImageView.class);
        zhiFuBaoPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUserName'", TextView.class);
        target.mTvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'mTvRechargeAmount'", TextView.class);
        target.mTvDeductGold = Utils.findRequiredViewAsType(source, R.id.tv_deduct_gold, "field 'mTvDeductGold'", TextView.class);
        target.mTvMyGold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'mTvMyGold'", TextView.class);
        target.mTvSumPay = Utils.findRequiredViewAsType(source, R.id.tv_sum_pay, "field 'mTvSumPay'", TextView.class);
        // The checkbox is wired the same way as the buttons, so its taps also go through
        // target.onClick, which has to tell all six views apart by id.
        view = Utils.findRequiredView(source, R.id.ck_selector, "field 'mCkSelector' and method 'onClick'");
        target.mCkSelector = Utils.castView(view, R.id.ck_selector, "field 'mCkSelector'", CheckBox.class);
        selectorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'mTvPayNow' and method 'onClick'");
        target.mTvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'mTvPayNow'", TextView.class);
        payNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'mTvWeixin' and method 'onClick'");
        target.mTvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'mTvWeixin'", TextView.class);
        weixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zhifubao, "");
        target.mTvZhiFuBao = Utils.castView(view, R.id.tv_zhifubao, "", TextView.class);
        zhiFuBaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying to a local and nulling the field first means a repeated call fails fast at the
        // check instead of touching the views twice.
        SubmitOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so activity code that still touches them
        // after unbind throws NullPointerException.
        target.mProgressBar = null;
        target.mToolbar = null;
        target.mIvWeiChatPay = null;
        target.mIvZhiFuBaoPay = null;
        target.mTvUserName = null;
        target.mTvRechargeAmount = null;
        target.mTvDeductGold = null;
        target.mTvMyGold = null;
        target.mTvSumPay = null;
        target.mCkSelector = null;
        target.mTvPayNow = null;
        target.mTvWeixin = null;
        target.mTvZhiFuBao = null;

        // Each kept view loses its listener before the reference is dropped; the listener holds
        // target, so this cuts the link from the view back to the activity.
        weiChatPayView.setOnClickListener(null);
        weiChatPayView = null;
        zhiFuBaoPayView.setOnClickListener(null);
        zhiFuBaoPayView = null;
        selectorView.setOnClickListener(null);
        selectorView = null;
        payNowView.setOnClickListener(null);
        payNowView = null;
        weixinView.setOnClickListener(null);
        weixinView = null;
        zhiFuBaoView.setOnClickListener(null);
        zhiFuBaoView = null;
    }
}
