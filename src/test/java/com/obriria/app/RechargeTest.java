/*
 * Checks the recharge tab's package list: what it shows, which row is selected, and which package
 * Buy passes to the cashier, for members, non-members and guests. Selection is read from the fee
 * text turning white. The bought package is read from the goods extra of the intent that Buy
 * starts.
 */
package com.obriria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.obriria.app.recharge.SubmitOrderActivity;
import com.obriria.app.user.LoginActivity;
import com.obriria.app.widget.MemberTipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.bean.PayModel;

public class RechargeTest extends RechargeScreens {

    private boolean highlighted(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_vipFee)).getCurrentTextColor() == Color.WHITE;
    }

    /** The package Buy hands to the cashier. */
    private int boughtPackage() {
        tap(R.id.bt_submit_order);
        Intent next = nextStarted(main);
        assertEquals(SubmitOrderActivity.class.getName(), next.getComponent().getClassName());
        // Only the first PayModel in extra_goods is read; the selected package is expected there.
        return ((ArrayList<PayModel>) next.getSerializableExtra("extra_goods")).get(0).getId();
    }

    @Test
    public void showsServerPackagesAndTapSelects() throws Exception {
        logInMember();
        openTab();
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("¥99", ((TextView) row(1).findViewById(R.id.tv_vipFee)).getText().toString());
        assertEquals("年度会员，预计节省油费约480元",
                ((TextView) row(1).findViewById(R.id.tv_desc)).getText().toString());
        // The first package starts out selected and marked, and the others carry no mark.
        assertTrue(highlighted(0));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_mark).getVisibility());
        assertNotEquals(View.VISIBLE, row(1).findViewById(R.id.iv_mark).getVisibility());

        tap(row(2));
        assertTrue(highlighted(2));
        assertFalse(highlighted(0));
        // Package ids follow list order here: row 2 buys id 3, and after a refresh row 0 buys id
        // 1.
        assertEquals(3, boughtPackage());
    }

    @Test
    public void pullToRefreshReloadsAndPicksFirstAgain() throws Exception {
        logInMember();
        openTab();
        tap(row(2));
        pull();
        // The reselection of the first row arrives asynchronously after the pull, so the test
        // waits for it.
        await(() -> highlighted(0));
        assertFalse(highlighted(2));
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipe)).isRefreshing());
        assertEquals(1, boughtPackage());
    }

    @Test
    public void refreshWithNoPackagesLeftEmptiesTheList() throws Exception {
        logInMember();
        openTab();
        // The pull that follows gets an empty package array, which clears the rows without showing
        // a snackbar error.
        serveData(data -> data.add("packages", new JsonArray()));
        pull();
        await(() -> list().getChildCount() == 0);
        assertNull(snackbar(main.getWindow().getDecorView()));
    }

    @Test
    public void buyShowsTipToNonMember() throws Exception {
        logInAs("13900139000", "654321");
        openTab();
        // A non-member gets the MemberTipDialog when the tab opens, and Buy shows it again instead
        // of opening the cashier.
        MemberTipDialog tip = (MemberTipDialog) ShadowDialog.getLatestDialog();
        tip.dismiss();
        tap(R.id.bt_submit_order);
        assertTrue(tip.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void buyWithoutLoginOffersLogin() {
        openTab();
        tap(R.id.bt_submit_order);
        // A guest gets a snackbar whose action leads to the login screen.
        assertEquals("请先登录", snackbar(main.getWindow().getDecorView()));
        tap(main.findViewById(com.google.android.material.R.id.snackbar_action));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
