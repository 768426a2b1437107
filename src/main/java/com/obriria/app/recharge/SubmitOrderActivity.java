/*
 * Checkout screen for one recharge package. It takes the first PayModel of the serialized list in
 * EXTRA_GOODS, shows its price beside the user's coin balance, and lets the user apply coins and
 * pick a payment channel. Ticking ck_selector computes the coin deduction and reduced price into
 * coinDeduction and discountedPay, while fullPay holds the undiscounted price; getPayAmountText
 * and getCoinText choose between them by the checkbox state. Tapping pay hands the package to the
 * presenter's payAlipay or payWechat, depending on which channel icon is selected, and
 * showPayResult closes the screen whatever the code.
 */
package com.obriria.app.recharge;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obriria.app.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.bean.PayModel;
import app.bean.UserInfo;
import app.recharge.presenter.PayView;
import app.recharge.presenter.RechargePresenter;
import app.recharge.presenter.RechargePresenterImpl;
import app.shell.util.ActivityUiHelper;
import app.util.ToastUtil;
import app.util.UserSession;

import java.util.ArrayList;

public class SubmitOrderActivity extends AppCompatActivity implements PayView {

    public RechargePresenter presenter;
    public Unbinder unbinder;
    /**
     * discountedPay and coinDeduction are filled only when the checkbox is ticked with a package
     * present; fullPay is filled in onCreate and again when the checkbox is unticked.
     */
    public double coinDeduction = 0, discountedPay = 0, fullPay =0;
    public static final String EXTRA_GOODS = "extra_goods";
    public static final String KEY_METHOD = "key_method";
    /**
     * Value of KEY_METHOD when the screen is opened from the recharge list.
     */
    public static final int GET_PAY_FROM_RECHARGE = 1;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_pay_now)
    public TextView mTvPayNow;

    @BindView(R.id.header_progress_bar)
    public ProgressBar mProgressBar;

    @BindView(R.id.tv_username)
    public TextView mTvUserName;

    @BindView(R.id.tv_recharge_amount)
    public TextView mTvRechargeAmount;

    @BindView(R.id.tv_deduct_gold)
    public TextView mTvDeductGold;

    @BindView(R.id.tv_my_gold)
    public TextView mTvMyGold;

    @BindView(R.id.tv_sum_pay)
    public TextView mTvSumPay;

    @BindView(R.id.ck_selector)
    public CheckBox mCkSelector;

    @BindView(R.id.iv_weixin)
    public ImageView mIvWeiChatPay;

    @BindView(R.id.iv_zhifubao)
    public ImageView mIvZhiFuBaoPay;

    @BindView(R.id.tv_weixin)
    public TextView mTvWeixin;
    @BindView(R.id.tv_zhifubao)
    public TextView mTvZhiFuBao;

    /**
     * Assigned only when selectedGoods is non-null, so the selectedGoods guards in onClick also
     * keep userInfo from being read before it is set.
     */
    public UserInfo userInfo;
    public ArrayList<PayModel> goodsList ;
    public PayModel selectedGoods;

    @Override
    public void setPresenter(Object presenter) {
        if (presenter == null) {
            throw new NullPointerException();
        }
        this.presenter = (RechargePresenter) presenter;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showLoading() {
        // While loading, the pay button ignores taps, so a second payment cannot be started from
        // it.
        mProgressBar.setVisibility(View.VISIBLE);
        mTvPayNow.setClickable(false);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        mTvPayNow.setClickable(true);
    }

    @Override
    public String getPayAmountText() {
        // Concatenates a double, so 80.0 gives "80.0". When ticked this reports discountedPay,
        // otherwise fullPay.
        return mCkSelector.isChecked() ? (""+discountedPay) : (""+fullPay);
    }

    @Override
    public String getCoinText() {
        // Unticked means no coins are spent, reported as "0" rather than "0.0".
        return  mCkSelector.isChecked()?(""+ coinDeduction) : "0";
    }

    @Override
    public void showPayResult(int code, String msg) {
        // Closes the screen for every code and message.
        finish();
    }

    @OnClick({R.id.iv_weixin, R.id.iv_zhifubao, R.id.tv_zhifubao, R.id.tv_weixin, R.id.ck_selector, R.id.tv_pay_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zhifubao:
            case R.id.iv_zhifubao:
                // The two channel icons act as a radio pair: choosing one deselects the other, and
                // tv_pay_now reads their selected state.
                mIvZhiFuBaoPay.setSelected(true);
                mIvWeiChatPay.setSelected(false);
                break;
            case R.id.tv_weixin:
            case R.id.iv_weixin:
                mIvWeiChatPay.setSelected(true);
                mIvZhiFuBaoPay.setSelected(false);
                break;
            case R.id.ck_selector:
                //如果已经被空了 说明 数据不正确
                if (selectedGoods == null) {
                    return;
                }
                if (mCkSelector.isChecked()){
                    // All three values are parsed from strings, and a non-numeric one throws
                    // NumberFormatException.
                    double currentGoldIn = Double.parseDouble(userInfo.getCoin());
                    double rechargeDiscountedGold = Double.parseDouble(selectedGoods.getRecharge_discount());
                    double rechargeMoney = Double.parseDouble(selectedGoods.getRecharge_money());
                    // Example: with coin 50, discount 20 and price 100, this branch deducts 20,
                    // shows a balance of 30 and a pay of 80. With coin 10, the else branch deducts
                    // all 10 coins and the pay is 90. Equal values also go to the else branch and
                    // use up the whole balance.
                    if (rechargeDiscountedGold < currentGoldIn) {
                        mTvDeductGold.setText(Html.fromHtml("可抵扣：<font color=\"#FF0030\">&#12288;-" + rechargeDiscountedGold
                                + "</font>"));
                        double newUserGold = ActivityUiHelper.subtractRounded(currentGoldIn, rechargeDiscountedGold);
                        double needPay = ActivityUiHelper.subtractRounded(rechargeMoney, rechargeDiscountedGold);
                        mTvMyGold.setText("金币余额:\u2000 " + newUserGold);//-抵扣金币
                        mTvSumPay.setText(""+needPay);//总价钱
                        discountedPay = needPay;
                        coinDeduction = rechargeDiscountedGold;
                    } else {
                        mTvDeductGold.setText(Html.fromHtml("可抵扣：<font color=\"#FF0030\">&#12288;-" + currentGoldIn
                                + "</font>"));
                        double needPay = ActivityUiHelper.subtractRounded(rechargeMoney, currentGoldIn);
                        // When needPay is zero or less, the balance text is left as it was.
                        if (needPay > 0) {
                            mTvMyGold.setText("金币余额:\u2000 0.0");
                        }
                        mTvSumPay.setText(""+needPay);//总价钱
                        discountedPay = needPay;
                        coinDeduction = currentGoldIn;
                    }
                } else {
                    // Unticking restores the undiscounted view and fullPay; discountedPay and
                    // coinDeduction keep their old values but are ignored while unticked.
                    mTvDeductGold.setText("可抵扣：　 ");

                    mTvMyGold.setText("金币余额:　 " + userInfo.getCoin());
                    mTvSumPay.setText(selectedGoods.getRecharge_money());//总价钱
                    fullPay = Double.parseDouble(selectedGoods.getRecharge_money());
                }
                break;
            case R.id.tv_pay_now:
                // The channel is whichever icon is selected; with neither selected, only a prompt
                // is shown.
                if (mIvZhiFuBaoPay.isSelected()) {
                    //如果已经被空了 说明 数据不正确
                    if (selectedGoods == null) {
                        return;
                    }
                    presenter.payAlipay(selectedGoods);
                } else if (mIvWeiChatPay.isSelected()) {
                    //如果已经被空了 说明 数据不正确
                    if (selectedGoods == null) {
                        return;
                    }
                    // Without a stored pay config there is no app id, so the tap does nothing.
                    if (UserSession.getPayConfig()==null){
                        return;
                    }
                    String wpay_appid = UserSession.getPayConfig().getWpay_appid();
                    // Registers the configured app id with the WXAPI client, then checks whether
                    // the app is installed in order to warn the user.
                    IWXAPI api = WXAPIFactory.createWXAPI(this,null);
                    api.registerApp(wpay_appid);
                    if (!api.isWXAppInstalled())
                    {
                        ToastUtil.show(this, "您还没有安装微信,请手动安装微信");
                    }
                    presenter.payWechat(selectedGoods);
                    ToastUtil.show(this, "获取订单中...");
                } else {
                    ToastUtil.show(this, "请选择一种支付方式");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        // Binding must come before the toolbar and text setup below, which use the bound fields.
        unbinder = ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        ActivityUiHelper.setTransparentStatusBar(this);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here because setSupportActionBar ran just above.
        actionBar.setDisplayShowTitleEnabled(false);

        try {
            // A failed cast shows the exception message and leaves goodsList null, so the package
            // fields below stay unfilled.
            goodsList = (ArrayList<PayModel>) getIntent().getSerializableExtra(EXTRA_GOODS);
        } catch (Exception e) {
            ToastUtil.show(this, e.getMessage());
        }
        ActivityUiHelper.addToolbarTitleRes(this, mToolbar, R.string.letter_pay_cashier);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A status of 0 hides that payment channel. With no config stored, both stay.
        if(UserSession.getPayConfig()!=null && UserSession.getPayConfig().getAlipay_status()==0)
        {
            mTvZhiFuBao.setVisibility(View.GONE);
            mIvZhiFuBaoPay.setVisibility(View.GONE);
        }
        if(UserSession.getPayConfig()!=null && UserSession.getPayConfig().getWpay_status()==0)
        {
            mTvWeixin.setVisibility(View.GONE);
            mIvWeiChatPay.setVisibility(View.GONE);
        }
        presenter = new RechargePresenterImpl(this);
        presenter.attachPayView(this);
        // Only the first package is used. An empty or missing list leaves the screen without
        // prices, and the checkbox and pay handlers return early.
        if (goodsList!=null && goodsList.size() != 0) {
            selectedGoods = goodsList.get(0);

            if (selectedGoods != null) {
                // The mIvWeiChatPay icon is preselected, so tapping pay without choosing a channel
                // calls payWechat.
                mIvWeiChatPay.setSelected(true);//默认选中微信
                userInfo = UserSession.getUser();
                mTvUserName.setText(userInfo.getUsername());
                mTvRechargeAmount.setText(selectedGoods.getRecharge_money());
                mTvDeductGold.setText("可抵扣：　 ");

                mTvMyGold.setText("金币余额:　 " + userInfo.getCoin());
                mTvSumPay.setText(selectedGoods.getRecharge_money());//总价钱
                // fullPay starts as the package price, so getPayAmountText has a value before the
                // checkbox is touched.
                fullPay = Double.parseDouble(selectedGoods.getRecharge_money());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is nulled after dispose, so it is disposed only once.
        unbinder.unbind();
        if (presenter != null) {
            presenter.dispose();
            presenter=null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event finishes the screen; repeats from a held key go to the
        // default handling.
        int repeatCount = event.getRepeatCount();
        if (keyCode == KeyEvent.KEYCODE_BACK && repeatCount == 0) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
