/*
 * Drives the station detail screen opened from the home list: the fuel types, grades, nozzles and
 * prices it shows from the server's data, and the order button's checks before it opens the
 * platform's order page. openDetail taps the first home row, takes the GasDetailsActivity it
 * started, and waits for its station data and for answers still in flight. The order tests then
 * also wait for authCode, which ordering needs. Helpers such as openHome, row, item, open, views
 * and main come from HomeScreens.
 */
package com.obriria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obriria.app.main.GasDetailsActivity;
import com.obriria.app.main.HomeFragment;
import com.obriria.app.main.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bean.UserInfo;
import app.util.UserSession;
import standin.StartApp;

public class StationDetailTest extends HomeScreens {

    /** Taps the nearest station (api_code 1) on the home tab and opens the screen it starts. */
    private GasDetailsActivity openDetail() {
        HomeFragment home = openHome();
        tap(row(home, 0));
        GasDetailsActivity detail = open(main.get(), GasDetailsActivity.class);
        // The screen's views are filled only once its station data has arrived.
        await(() -> detail.gasDetail != null);
        // Lets answers already on their way arrive before the assertions read the views.
        settle();
        return detail;
    }

    private static List<String> cells(RecyclerView grid) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Each grid cell's label sits in its R.id.text view.
            cells.add(((TextView) item(grid, i).findViewById(R.id.text)).getText().toString());
        }
        return cells;
    }

    private static void order(GasDetailsActivity detail) {
        // The order button; idleFor lets any toast, dialog or started screen it causes appear.
        detail.findViewById(R.id.btn_navigator).performClick();
        idleFor(100);
    }

    @Test
    public void detailShowsFuelTypesGradesAndNozzlesWithPrices() throws Exception {
        logInMember();
        GasDetailsActivity detail = openDetail();
        assertEquals("中国石化龙岗大道加油站", detail.tvGasName.getText().toString());
        // This station has two fuel categories: oil1 and oil2 are shown and oil3 is hidden.
        assertEquals(View.VISIBLE, detail.oil1.getVisibility());
        assertEquals(View.VISIBLE, detail.oil2.getVisibility());
        assertEquals(View.GONE, detail.oil3.getVisibility());
        assertEquals(Arrays.asList("92#", "95#", "98#"), cells(detail.recyclerViewOil));
        // The nozzles and member price follow the first grade, 92#, which is selected by default.
        assertEquals(Arrays.asList("1号", "2号", "3号", "4号"), cells(detail.recyclerViewGun));
        assertEquals("会员价￥7.05", detail.tvMemberPrice.getText().toString());
        assertEquals("比国标降 0.70 元", detail.tvDiscount1.getText().toString());
        assertEquals("比本站降 0.50 元", detail.tvDiscount2.getText().toString());

        // Picking the second grade, 95#, swaps both the nozzle list and the member price.
        item(detail.recyclerViewOil, 1).performClick();
        assertEquals(Arrays.asList("5号", "6号"), cells(detail.recyclerViewGun));
        assertEquals("会员价￥7.68", detail.tvMemberPrice.getText().toString());

        // The second category replaces the grade list with its single grade, 0#, and shows that
        // grade's nozzles and price.
        detail.oil2.performClick();
        idleFor(100);
        assertEquals(Arrays.asList("0#"), cells(detail.recyclerViewOil));
        assertEquals(Arrays.asList("8号", "9号"), cells(detail.recyclerViewGun));
        assertEquals("会员价￥6.82", detail.tvMemberPrice.getText().toString());
    }

    @Test
    public void orderWithANozzleOpensThePlatformOrderPage() throws Exception {
        logInMember();
        GasDetailsActivity detail = openDetail();
        await(() -> detail.authCode != null);
        // The third nozzle, labelled 3号, is expected to be sent as gunNo=3.
        item(detail.recyclerViewGun, 2).performClick();
        order(detail);
        WebViewActivity page = open(detail, WebViewActivity.class);
        // The page URL is built on the server's base URL and carries the member's phone as
        // platformCode, the station's gasId and the chosen nozzle.
        assertEquals(server.baseUrl() + "services/v3/h5/order?platformType=98651234&platformCode=13800138000"
                + "&gasId=CZB44030700001&gunNo=3", shadowOf(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void anOrderListRequestThatCannotReachTheServerEndsItsLoading() throws Exception {
        logInMember();
        GasDetailsActivity detail = openDetail();
        await(() -> detail.authCode != null);
        item(detail.recyclerViewGun, 0).performClick();
        // With the server gone, the order request fails; the test passes only if that failure path
        // hides the progress bar again.
        server.stop();
        order(detail);
        await(() -> detail.mProgressBar.getVisibility() == View.GONE);
    }

    @Test
    public void orderNeedsMembershipANozzleAndTheAuthCode() throws Exception {
        UserSession.saveUser(StartApp.logIn(server, "13900139000", "654321"));
        GasDetailsActivity detail = openDetail();
        // The non-VIP member is stopped before ordering; the test searches every TextView in the
        // window for the expected message.
        order(detail);
        assertTrue(views(detail.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(text -> "\u6210\u4e3a\u4f1a\u5458\u5373\u53ef\u4e0b\u5355".equals(text.getText().toString())));

        // The VIP member is saved while the screen stays open, so the session is read at click
        // time; with no nozzle chosen, the order now stops at the nozzle toast.
        logInMember();
        order(detail);
        assertEquals("请选择枪号", ShadowToast.getTextOfLatestToast());

        // the platform refuses the auth code for a phone it does not know as one
        UserInfo user = UserSession.getUser();
        user.setUsername("member");
        UserSession.saveUser(user);
        // A new screen is opened so the auth code is requested again with the changed username.
        detail = openDetail();
        item(detail.recyclerViewGun, 0).performClick();
        order(detail);
        assertEquals("授权码验证失败", ShadowToast.getTextOfLatestToast());
        // A refused code shows its toast and starts no screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
