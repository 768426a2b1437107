/*
 * Checks the input rules of the account screens and the order of the two order lists. The screen
 * tests log a member in, start an activity, type into fields and tap buttons through helpers
 * inherited from AccountScreens. They then compare the latest toast and the field contents. The
 * sorting test builds orders with three times and checks that both comparators put them in
 * descending order.
 */
package com.obriria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obriria.app.user.FeedbackActivity;
import com.obriria.app.user.MemberRechargeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.bean.OrderInfo;
import app.bean.PayOrder;
import app.callback.CreateTimeDescComparator;
import app.callback.CreatedAtDescComparator;

/**
 * The rules the account screens check before they send anything, and the order the lists keep.
 */
public class AccountRulesTest extends AccountScreens {

    /**
     * Reads Robolectric's most recent toast, so each assertion must follow the action that raised
     * it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void cardNumberAndPasswordAreCappedAndRequired() throws Exception {
        logInMember();
        MemberRechargeActivity redeem = start(MemberRechargeActivity.class);
        // Seventeen digits go in; the field keeps the first 16 and toasts the limit.
        type(redeem, R.id.et_card_number, "10000000000000012");
        assertEquals("1000000000000001", text(redeem, R.id.et_card_number));
        assertEquals("卡号不允许超过16位", toast());
        // Thirteen characters go in; the password keeps 12.
        type(redeem, R.id.et_card_password, "1234567890123");
        assertEquals("123456789012", text(redeem, R.id.et_card_password));
        assertEquals("卡密不允许超过12位", toast());

        // Clearing the card number is expected to clear the password as well.
        type(redeem, R.id.et_card_number, "");
        assertEquals("", text(redeem, R.id.et_card_password));
        // With both fields empty the expected message is msg_010; with a 16-digit number and still
        // no password it is msg_012.
        tap(redeem, R.id.btn_confirm_recharge);
        assertEquals(redeem.getString(R.string.msg_010), toast());
        type(redeem, R.id.et_card_number, "1000000000000001");
        tap(redeem, R.id.btn_confirm_recharge);
        assertEquals(redeem.getString(R.string.msg_012), toast());
        settle();
        // A refused redeem must leave the screen open.
        assertFalse(redeem.isFinishing());
    }

    @Test
    public void anEmptyFeedbackIsRefused() throws Exception {
        logInMember();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        // Two spaces trim to an empty text, so the empty-feedback toast is expected and the screen
        // stays open.
        type(feedback, R.id.et_feedback, "  ");
        tap(feedback, R.id.btn_feedback_send);
        assertEquals(feedback.getString(R.string.user_feedback_empty), toast());
        settle();
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void fuelAndRechargeOrdersSortNewestFirst() {
        List<OrderInfo> fuel = new ArrayList<>();
        List<PayOrder> recharges = new ArrayList<>();
        // Each time goes into one fuel order and one recharge, so both comparators sort the same
        // input.
        for (int time : new int[]{1714300000, 1713950000, 1714800000}) {
            OrderInfo order = new OrderInfo();
            order.setCreate_time(time);
            fuel.add(order);
            PayOrder recharge = new PayOrder();
            recharge.setCreated_at(time);
            recharges.add(recharge);
        }
        Collections.sort(fuel, new CreateTimeDescComparator());
        Collections.sort(recharges, new CreatedAtDescComparator());
        // Largest first: 1714800000, then 1714300000, then 1713950000.
        List<Integer> newestFirst = Arrays.asList(1714800000, 1714300000, 1713950000);
        for (int i = 0; i < 3; i++) {
            assertEquals((int) newestFirst.get(i), fuel.get(i).getCreate_time());
            assertEquals((int) newestFirst.get(i), recharges.get(i).getCreated_at());
        }
    }
}
