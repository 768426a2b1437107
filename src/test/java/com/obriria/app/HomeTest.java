/*
 * Drives the home tab of the main screen under Robolectric against the served station data. It
 * checks the nearby list's order, prices and filters, the banner, marquee and update prompt that
 * come from config, and the screens a row, banner or tab opens. Most tests edit the served JSON
 * first, log in a member and then open the home fragment, so each edit is in place before the
 * screen loads its data. Filters are set through the widgets a user taps. The refresh and
 * pickGrade helpers end by waiting or idling, so each assertion sees the list after its reload has
 * landed.
 */
package com.obriria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.obriria.app.main.FullOilCatalogDialog;
import com.obriria.app.main.HomeFragment;
import com.obriria.app.main.SortDialog;
import com.obriria.app.main.SpareChannelActivity;
import com.obriria.app.main.XiaoJuWebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import app.bean.GasStation;
import app.bean.UserInfo;
import app.util.UserSession;

public class HomeTest extends HomeScreens {

    @Test
    public void nearbyStationsNearestFirstWithGradePricesAndRefresh() throws Exception {
        // Sets the official price of the first grade of the third served station to 9.95; the
        // third row's base price is expected to show it below, after its prefix.
        serveData(data -> data.getAsJsonArray("stations").get(2).getAsJsonObject().getAsJsonArray("grades").get(0)
                .getAsJsonObject().addProperty("official", "9.95"));
        logInMember();
        HomeFragment home = openHome();
        // With no filter set, all nine served stations appear, nearest first.
        assertEquals(Arrays.asList("中国石化龙岗大道加油站", "中国石油龙翔加油站", "壳牌黄阁路加油站", "中海油清林路加油站",
                "宝龙大道加油站", "中国石化布吉加油站", "中国石化滨河加油站", "中国石油科技园加油站", "中海油宝安大道加油站"), names(home));
        assertEquals("中国石化龙岗大道加油站", rowText(home, 0, R.id.tv_gas_name));
        assertEquals("深圳市龙岗区龙城街道龙岗大道龙城段88号", rowText(home, 0, R.id.tv_gas_address));
        assertEquals("0.1km", rowText(home, 0, R.id.tv_gas_distance));
        // Rows 0, 2 and 3 each show their own member price for the default grade, so every row is
        // bound to its own station's grades.
        assertEquals("7.05", rowText(home, 0, R.id.tv_gas_price_hy));
        assertEquals("7.15", rowText(home, 2, R.id.tv_gas_price_hy));
        assertEquals("国标价9.95", rowText(home, 2, R.id.tv_gas_base_price));
        assertEquals("7.08", rowText(home, 3, R.id.tv_gas_price_hy));

        // After a pull-to-refresh the same nine stations are listed, and the marquee still holds
        // the ten views it had before.
        refresh(home);
        assertEquals("正在刷新…", ShadowToast.getTextOfLatestToast());
        assertEquals(9, home.adapter.getData().size());
        assertEquals(10, home.topLayout.marqueeViews.size());
    }

    /**
     * Simulates a user's pull on the fragment's SwipeRefreshLayout, then waits until the fragment
     * turns the spinner off and lets pending work settle, so callers see the reloaded list.
     */
    private static void refresh(HomeFragment home) {
        SwipeRefreshLayout refresh = home.mSwipeRefreshLayout;
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        await(() -> !refresh.isRefreshing());
        settle();
    }

    /**
     * Opens the grade catalog from the top bar and taps the grade at the given adapter position;
     * the dialog is found by its fragment tag. The 100 ms idle lets the list reload before the
     * caller asserts. In these tests position 6 is 95# and position 1 is a grade no station sells.
     */
    private void pickGrade(HomeFragment home, int position) {
        tap(home.topLayout.selectTotalOilTv);
        FullOilCatalogDialog grades = (FullOilCatalogDialog) main.get().getSupportFragmentManager().findFragmentByTag("Catalog");
        item(grades.mRecyclerView, position).performClick();
        idleFor(100);
    }

    @Test
    public void appConfigStoredBannersAndMarqueeShown() throws Exception {
        logInMember();
        HomeFragment home = openHome();
        // The config's top_id is expected to be saved in UserSession by the time the home screen
        // is open.
        assertEquals("98651234", UserSession.getPlatformConfig().getTop_id());
        // The marquee fills asynchronously, so the test waits for its first child before reading
        // it.
        await(() -> home.topLayout.marqueeView.getChildCount() > 0);
        // The banner's first child is its ViewPager, and two pages are expected.
        assertEquals(2, ((ViewPager) home.topLayout.banner.getChildAt(0)).getAdapter().getCount());
        TextView marquee = home.topLayout.marqueeView.getChildAt(0).findViewById(R.id.tv_marquee_text);
        assertEquals("车主 100****0001，30秒前，加油150元，节省35.91元", marquee.getText().toString());
        assertEquals(10, home.topLayout.marqueeViews.size());
        // an answer with no agent in it leaves the marquee as it is
        home.showAgents(new ArrayList<>());
        assertEquals(10, home.topLayout.marqueeViews.size());
    }

    @Test
    public void updatePromptWhenConfigSaysSo() throws Exception {
        // Raises the served app_version to 6.0 so that the app finds a newer version than its own.
        serveData(data -> data.getAsJsonObject("app").addProperty("app_version", "6.0"));
        logInMember();
        openHome();
        // The screen is cycled through pause and resume before the latest dialog is read as the
        // update prompt.
        main.pause().resume();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本,是否更新?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Accepting the prompt is expected to start an intent whose data is the served download
        // page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertEquals(server.baseUrl() + "h5/page?id=download", nextStarted(main.get()).getDataString());
    }

    @Test
    public void cityPickerListsRegionStationsWithCount() throws Exception {
        logInMember();
        HomeFragment home = openHome();
        tap(home.topLayout.addressSelectTv);
        // Accepting the picker with its starting selection narrows the list to the six stations of
        // one district, and the toast reports that count.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("该地区共有 6 家油站数据");
        assertEquals(6, home.adapter.getData().size());
        // Every kept station's address carries that district's prefix.
        for (GasStation station : home.adapter.getData()) {
            assertTrue(station.getGasAddress().startsWith("深圳市龙岗区"));
        }
        // the district 全部 widens the search to the whole city
        tap(home.topLayout.addressSelectTv);
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The third NumberPicker is the district column, and value 0 is the entry named in the
        // comment above.
        views(picker.getWindow().getDecorView(), NumberPicker.class).get(2).setValue(0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("该地区共有 9 家油站数据");
    }

    @Test
    public void distanceAndGradeNarrowTheChosenRegionUntilRefresh() throws Exception {
        logInMember();
        HomeFragment home = openHome();
        tap(home.topLayout.addressSelectTv);
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // District value 2 leaves only one station, the one named below.
        views(picker.getWindow().getDecorView(), NumberPicker.class).get(2).setValue(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("该地区共有 1 家油站数据");
        // 中国石化滨河加油站 in 福田区 is 27 km away
        tap(home.topLayout.selectSortTv);
        // A 5 km limit empties the list, because that district's only station is farther away.
        pickMenuItem(R.id.radius_5km);
        assertTrue(home.adapter.getData().isEmpty());
        // Picking 95# afterwards brings that station back, so a grade pick drops the distance
        // limit but keeps the chosen district.
        pickGrade(home, 6);
        assertEquals(Arrays.asList("中国石化滨河加油站"), names(home));

        // A refresh clears the district, so all nine stations return, and 95# then keeps the same
        // seven stations that the grade-picker test expects.
        refresh(home);
        assertEquals(9, home.adapter.getData().size());
        pickGrade(home, 6);
        assertEquals(7, home.adapter.getData().size());
    }

    @Test
    public void gasTypeMenuFiltersTheNearbyListEachStationOnce() throws Exception {
        // 中国石化滨河加油站 sells no 92#
        serveData(data -> data.getAsJsonArray("stations").get(6).getAsJsonObject().getAsJsonArray("grades").remove(0));
        logInMember();
        HomeFragment home = openHome();
        assertEquals("7.10", rowText(home, 1, R.id.tv_gas_price_hy));
        tap(home.topLayout.selectOilTv);
        // The brand filter keeps three stations, in the same nearest-first order they had in the
        // full list.
        pickMenuItem(R.id.filter_type_sinopec);
        assertEquals(Arrays.asList("中国石化龙岗大道加油站", "中国石化布吉加油站", "中国石化滨河加油站"), names(home));
        // its row, drawn in a view that showed another station, shows none of that one's prices
        assertEquals("", rowText(home, 2, R.id.tv_gas_price_hy));
        assertEquals("", rowText(home, 2, R.id.tv_discount_price));
        tap(home.topLayout.selectOilTv);
        pickMenuItem(R.id.filter_type_petroleum);
        assertEquals(Arrays.asList("中国石油龙翔加油站", "中国石油科技园加油站"), names(home));
        tap(home.topLayout.selectOilTv);
        // The all-brands entry restores nine rows, and the HashSet check shows that no station was
        // added twice across the filter changes.
        pickMenuItem(R.id.filter_type_offgas);
        assertEquals(9, home.adapter.getData().size());
        assertEquals(9, new HashSet<>(names(home)).size());
    }

    @Test
    public void distanceMenuFiveKmKeepsStationsWithinFiveKm() throws Exception {
        logInMember();
        // 宝龙大道加油站 is 5.4 km from here, 中海油清林路加油站 2.6 km
        HomeFragment home = openHome(22.7205, 114.234);
        tap(home.topLayout.selectSortTv);
        // Picking a radius also relabels the sort button with that distance.
        pickMenuItem(R.id.radius_5km);
        assertEquals("5km", home.topLayout.selectSortTv.getText().toString());
        // Four stations lie within 5 km of that position, and the one 5.4 km away is not among
        // them.
        assertEquals(4, home.adapter.getData().size());
        assertFalse(names(home).contains("宝龙大道加油站"));
        tap(home.topLayout.selectSortTv);
        // 50 km covers all nine stations.
        pickMenuItem(R.id.radius_50km);
        assertEquals(9, home.adapter.getData().size());
    }

    @Test
    public void gradePickerShowsThatGradesPricesOrToastsWhenNoneHasIt() throws Exception {
        logInMember();
        HomeFragment home = openHome();
        // Position 6 is 95#, and the expected list drops two of the nine stations.
        pickGrade(home, 6);
        assertEquals("95#", home.topLayout.selectTotalOilTv.getText().toString());
        assertEquals(Arrays.asList("中国石化龙岗大道加油站", "中国石油龙翔加油站", "壳牌黄阁路加油站", "中海油清林路加油站",
                "中国石化布吉加油站", "中国石化滨河加油站", "中国石油科技园加油站"), names(home));
        // Rows now show each station's 95# price instead of its default-grade price (row 0 showed
        // 7.05 in the first test).
        assertEquals("7.68", rowText(home, 0, R.id.tv_gas_price_hy));
        assertEquals("7.8", rowText(home, 2, R.id.tv_gas_price_hy));
        assertEquals("7.70", rowText(home, 3, R.id.tv_gas_price_hy));
        // the e加油 page opens at the picked grade
        tap(row(home, 2));
        // %23 is the URL-encoded '#', so the page URL carries the picked grade as oil=95#.
        assertTrue(open(main.get(), XiaoJuWebView.class).getIntent().getStringExtra("extra_yijiayou_h5_url").endsWith("&oil=95%23"));
        // Position 1 is a grade that no station sells, so a toast appears and the list empties
        // instead of keeping the old rows.
        pickGrade(home, 1);
        awaitToast("附近没有提供该油号的加油站");
        assertTrue(home.adapter.getData().isEmpty());
    }

    @Test
    public void sortDialogByPriceAsNumbersThenByDistance() throws Exception {
        // Gives the first served station a member price of 10.50. Compared as numbers it sorts
        // after the 7.xx prices; compared as text, "10.50" would sort before "7.05".
        serveData(data -> data.getAsJsonArray("stations").get(0).getAsJsonObject().getAsJsonArray("grades").get(0)
                .getAsJsonObject().addProperty("member", "10.50"));
        logInMember();
        HomeFragment home = openHome();
        tap(home.topLayout.selectSortTypeTv);
        SortDialog sort = (SortDialog) main.get().getSupportFragmentManager().findFragmentByTag("type");
        // Item 1 of the sort dialog is price first; the dialog is looked up by its fragment tag
        // "type".
        item(sort.getView().findViewById(R.id.sort_list), 1).performClick();
        idleFor(100);
        assertEquals("价格优先", home.topLayout.selectSortTypeTv.getText().toString());
        // The edited station comes last, which holds only if prices are compared as numbers.
        assertEquals(Arrays.asList("宝龙大道加油站", "中海油清林路加油站", "中国石油龙翔加油站", "中国石化布吉加油站", "壳牌黄阁路加油站",
                "中海油宝安大道加油站", "中国石化滨河加油站", "中国石油科技园加油站", "中国石化龙岗大道加油站"), names(home));
        tap(home.topLayout.selectSortTypeTv);
        // Item 0 switches back to distance order, with the nearest station first and the farthest
        // last.
        item(sort.getView().findViewById(R.id.sort_list), 0).performClick();
        idleFor(100);
        assertEquals("中国石化龙岗大道加油站", names(home).get(0));
        assertEquals("中海油宝安大道加油站", names(home).get(8));
    }

    @Test
    public void h5RowsOpenTheirPageAndErrorsShowAsMessages() throws Exception {
        logInMember();
        HomeFragment home = openHome();
        // Row 2 belongs to the ejy platform: the tap toasts while its link loads, then opens
        // XiaoJuWebView with the station page URL as an extra.
        tap(row(home, 2));
        assertEquals("正在加载链接,请稍后...", ShadowToast.getTextOfLatestToast());
        XiaoJuWebView page = open(main.get(), XiaoJuWebView.class);
        String ejy = page.getIntent().getStringExtra("extra_yijiayou_h5_url");
        assertTrue(ejy, ejy.startsWith(server.baseUrl() + "h5/station?platform=ejy&id=EJY44030700003"));
        // The web view loads exactly the URL it was given in the extra.
        assertEquals(ejy, shadowOf(page.mWebView).getLastLoadedUrl());
        WebViewClient client = shadowOf(page.mWebView).getWebViewClient();
        // Calling the WebViewClient by hand shows the progress bar following page start and page
        // finish.
        client.onPageStarted(page.mWebView, ejy, null);
        assertEquals(View.VISIBLE, page.mProgressBar.getVisibility());
        client.onPageFinished(page.mWebView, ejy);
        assertEquals(View.GONE, page.mProgressBar.getVisibility());

        // Row 3 belongs to the xiaoju platform, so only the platform and id in its URL differ.
        tap(row(home, 3));
        String xiaoju = shadowOf(open(main.get(), XiaoJuWebView.class).mWebView).getLastLoadedUrl();
        assertTrue(xiaoju, xiaoju.startsWith(server.baseUrl() + "h5/station?platform=xiaoju&id=XJ44030700004"));

        // A saved user with a bad token makes the next link request fail; the server's message
        // shows as a toast and no page opens.
        UserInfo user = UserSession.getUser();
        user.setToken("expired");
        UserSession.saveUser(user);
        tap(row(home, 2));
        awaitToast("登录已失效，请重新登录");
        settle();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void guestTappingAStationGetsTheTipDialog() {
        // No user is logged in here, and the fragment's loadingDialog is already showing when the
        // home opens. Once it is dismissed, tapping a station shows it again and starts no screen.
        HomeFragment home = openHome();
        assertTrue(home.loadingDialog.isShowing());
        home.loadingDialog.dismiss();
        tap(row(home, 0));
        assertTrue(home.loadingDialog.isShowing());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void navigateOffersTheAppStoreElseOpensAmapWithConvertedCoordinates() throws Exception {
        logInMember();
        HomeFragment home = openHome();
        // With no map app installed, row 3's navigate button offers a download, and accepting
        // starts a market link for the map app's package.
        row(home, 3).findViewById(R.id.navi).performClick();
        idleFor(100);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("系统检测到您没有安装高德地图，是否去下载？", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertEquals("market://details?id=com.autonavi.minimap", awaitStarted(main.get()).getDataString());

        // Registers a launcher activity for that package so the package manager reports the app as
        // installed; the next tap then shows a list of map choices instead.
        ResolveInfo amap = new ResolveInfo();
        amap.activityInfo = new ActivityInfo();
        amap.activityInfo.packageName = "com.autonavi.minimap";
        amap.activityInfo.name = "com.autonavi.map.activity.SplashActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.autonavi.minimap"), amap);
        row(home, 3).findViewById(R.id.navi).performClick();
        idleFor(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idleFor(100);
        Intent navi = awaitStarted(main.get());
        assertEquals("com.autonavi.minimap", navi.getPackage());
        Uri uri = navi.getData();
        assertEquals("中海油清林路加油站", uri.getQueryParameter("name"));
        // BD-09 of the GCJ-02 point sent must be the station's own (BD-09) point
        double x = Double.parseDouble(uri.getQueryParameter("lon")), y = Double.parseDouble(uri.getQueryParameter("lat"));
        // Applies the GCJ-02 to BD-09 forward transform to the lon/lat that were sent and compares
        // the result with the station's own point within 0.00002, so the app's conversion is
        // checked by round trip.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
        assertEquals(114.2573, z * Math.cos(theta) + 0.0065, 0.00002);
        assertEquals(22.7296, z * Math.sin(theta) + 0.006, 0.00002);
    }

    @Test
    public void bannerTapAndReserveTabOpenSpareChannel() throws Exception {
        logInMember();
        HomeFragment home = openHome();
        // Tapping the banner's first page opens SpareChannelActivity, which loads the served
        // activity page.
        ViewPager banner = (ViewPager) home.topLayout.banner.getChildAt(0);
        banner.getChildAt(0).performClick();
        SpareChannelActivity spare = open(main.get(), SpareChannelActivity.class);
        assertEquals(server.baseUrl() + "h5/page?id=activity", shadowOf(spare.mWebView).getLastLoadedUrl());

        // The reserve tab opens the same activity, and there its empty view is visible.
        home.mRadioButtonReserve.performClick();
        spare = open(main.get(), SpareChannelActivity.class);
        assertEquals(View.VISIBLE, spare.findViewById(R.id.web_empty).getVisibility());
    }
}
