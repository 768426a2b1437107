/*
 * Takes a member from the recharge tab's package list to the cashier screen, then checks the
 * payment choice, the coin deduction, the order created on the server and what each payment
 * outcome does to the screen. openCashier must follow a login: it opens the tab, taps a package
 * and Buy, and launches the cashier with the intent Buy started. PaidPayTask replaces the Alipay
 * SDK's payV2 only in the test configured with it, recording the order string and answering paid;
 * the other Alipay tests get the SDK's own answer.
 */
package com.obriria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.obriria.app.recharge.SubmitOrderActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.bean.PayOrder;
import app.bean.UserInfo;
import app.util.UserSession;

public class CashierTest extends RechargeScreens {

    /**
     * Set by openCashier; the tap and selection helpers read it.
     */
    private SubmitOrderActivity cashier;

    /** Alipay answering paid: test code only. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * volatile, since payV2 may run off the main thread while the test thread reads the field.
         */
        static volatile String order;

        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showLoading) {
            order = orderInfo;
            Map<String, String> result = new HashMap<>();
            // 9000 is the Alipay SDK's result status for a paid order.
            result.put("resultStatus", "9000");
            return result;
        }
    }

    /** The member picks the package in this row and taps Buy. */
    private void openCashier(int row) {
        openTab();
        tap(row(row));
        tap(R.id.bt_submit_order);
        // nextStarted(main) is the intent the Buy button started, carrying the chosen package.
        cashier = start(SubmitOrderActivity.class, nextStarted(main));
    }

    private void tapOnCashier(int id) {
        tap(cashier.findViewById(id));
    }

    private boolean selected(int id) {
        return cashier.findViewById(id).isSelected();
    }

    @Test
    public void choosesAlipayOrWechat() throws Exception {
        logInMember();
        openCashier(0);
        // WeChat starts selected, and selecting one method deselects the other.
        assertTrue(selected(R.id.iv_weixin));
        tapOnCashier(R.id.iv_zhifubao);
        assertTrue(selected(R.id.iv_zhifubao));
        assertFalse(selected(R.id.iv_weixin));
        tapOnCashier(R.id.iv_weixin);
        assertTrue(selected(R.id.iv_weixin));
        assertFalse(selected(R.id.iv_zhifubao));
    }

    @Test
    public void coinsLowerTheTotalUntilUnticked() throws Exception {
        logInMember();
        openCashier(0);
        assertEquals("39.00", text(cashier, R.id.tv_sum_pay));
        tapOnCashier(R.id.ck_selector);
        // Ticking coins takes 5 off: 39.00 becomes 34.0 and the balance 50.00 - 5 = 45.0;
        // unticking restores both in two-decimal form.
        assertEquals("34.0", text(cashier, R.id.tv_sum_pay));
        assertEquals("金币余额:\u2000 45.0", text(cashier, R.id.tv_my_gold));
        tapOnCashier(R.id.ck_selector);
        assertEquals("39.00", text(cashier, R.id.tv_sum_pay));
        assertEquals("金币余额:　 50.00", text(cashier, R.id.tv_my_gold));
    }

    /** Fewer coins than the package's discount: all of them go, and the order is priced so. */
    @Test
    public void coinsBelowTheDiscountAreAllDeducted() throws Exception {
        // With 3 coins against package 1's 99.00, all 3 are used: 99 - 3 = 96.0 and the balance
        // becomes 0.0. The server's order must record dec_coin 3 and money 96.00.
        serveData(data -> data.getAsJsonArray("members").get(0).getAsJsonObject().addProperty("coin", "3.00"));
        logInMember();
        openCashier(1);
        tapOnCashier(R.id.ck_selector);
        assertEquals("96.0", text(cashier, R.id.tv_sum_pay));
        assertEquals("金币余额:\u2000 0.0", text(cashier, R.id.tv_my_gold));
        tapOnCashier(R.id.tv_pay_now);
        await(cashier::isFinishing);
        PayOrder order = newestOrder();
        assertEquals(3, order.getDec_coin());
        assertEquals("96.00", order.getMoney());
    }

    @Test
    public void alipayUnpaidSaysSoAndStays() throws Exception {
        logInMember();
        openCashier(1);
        tapOnCashier(R.id.iv_zhifubao);
        tapOnCashier(R.id.tv_pay_now);
        // The order already exists on the server when Alipay answers, so its method, package id 2
        // and full price of 99.00 are checked, and the progress bar must be hidden again.
        awaitToast("用户中途取消");
        PayOrder order = newestOrder();
        assertEquals("alipay", order.getMethod());
        assertEquals(2, order.getPayset_id());
        assertEquals("99.00", order.getMoney());
        assertFalse(cashier.isFinishing());
        assertEquals(View.GONE, cashier.findViewById(R.id.header_progress_bar).getVisibility());
    }

    @Test
    public void refusedOrderShowsTheServersMessage() throws Exception {
        logInMember();
        openCashier(0);
        UserInfo member = UserSession.getUser();
        // A token the server rejects makes it refuse to create the order; both payment methods
        // must show its message.
        member.setToken("expired");
        UserSession.saveUser(member);
        tapOnCashier(R.id.iv_zhifubao);
        tapOnCashier(R.id.tv_pay_now);
        awaitToast("登录已失效，请重新登录");
        // Reset, so the second awaitToast cannot match the first toast.
        ShadowToast.reset();
        tapOnCashier(R.id.iv_weixin);
        tapOnCashier(R.id.tv_pay_now);
        awaitToast("登录已失效，请重新登录");
        assertFalse(cashier.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void alipayPaidClosesCashier() throws Exception {
        logInMember();
        openCashier(0);
        tapOnCashier(R.id.iv_zhifubao);
        tapOnCashier(R.id.tv_pay_now);
        await(cashier::isFinishing);
        // The order string handed to Alipay contains the trade number of the order the server
        // created.
        assertTrue(PaidPayTask.order.contains(newestOrder().getOut_trade_no()));
    }

    @Test
    public void wechatOrderGoesToMissingWechatAndCloses() throws Exception {
        logInMember();
        openCashier(0);
        tapOnCashier(R.id.tv_pay_now);
        // No WeChat app is installed where the tests run, so the screen toasts and closes; the
        // order was still created with method wxpay.
        assertTrue(ShadowToast.showedToast("您还没有安装微信,请手动安装微信"));
        await(cashier::isFinishing);
        assertEquals("wxpay", newestOrder().getMethod());
    }

    @Test
    public void payMethodSwitchedOffIsHidden() throws Exception {
        // alipay_status 0 in the pay config must hide both the Alipay icon and its label while
        // WeChat stays visible.
        serveData(data -> data.getAsJsonObject("payConfig").addProperty("alipay_status", 0));
        logInMember();
        openCashier(0);
        assertEquals(View.GONE, cashier.findViewById(R.id.iv_zhifubao).getVisibility());
        assertEquals(View.GONE, cashier.findViewById(R.id.tv_zhifubao).getVisibility());
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.iv_weixin).getVisibility());
    }
}
