/*
 * Opens the main screen on its account tab with location and phone-state permissions granted, then
 * checks what the tab shows for a member and where each of its rows leads. openAccountTab must run
 * after any login, because the tab reads the stored user and the app config when it resumes. It
 * also clears recorded starts, so nextStarted and follow see only what the test's own taps start.
 * follow checks the started screen's class and launches it with that exact intent, so screens such
 * as about, novice teaching and car info get what the tab put on it. Other cases cover logout, the
 * login gate, the tip dialogs and the recharge event reloading the member.
 */
package com.obriria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obriria.app.bean.RechargeEvent;
import com.obriria.app.main.MainActivity;
import com.obriria.app.user.AboutFullOilActivity;
import com.obriria.app.user.CarInfoActivity;
import com.obriria.app.user.FeedbackActivity;
import com.obriria.app.user.GasOrderActivity;
import com.obriria.app.user.LoginActivity;
import com.obriria.app.user.MemberRechargeActivity;
import com.obriria.app.user.NoviceTeachingActivity;
import com.obriria.app.user.ProxyActivity;
import com.obriria.app.user.RebateOrderActivity;
import com.obriria.app.user.RechargeOrderActivity;
import com.obriria.app.user.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsUtils;
import app.util.UserSession;
import standin.StartApp;

/**
 * The account tab (page 2 of the main screen) and the screens it opens with what it hands them.
 */
public class AccountTest extends AccountScreens {

    /**
     * Service hours that both the tab and the about screen show; the tab showing them marks the
     * config as bound.
     */
    private static final String SERVICE_TIME = "每天 09:00-21:00";

    /**
     * Set by openAccountTab; every helper and test below reads it, so that method runs first.
     */
    private MainActivity main;

    /** The main screen on the account tab, once the app config, the agent data and the member have come. */
    private void openAccountTab() {
        // Granted before setup, so the main screen starts with these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the stations tab fetches the app config; the account tab reads it when it resumes again
        await(() -> UserSession.getPlatformConfig() != null);
        // Pausing and resuming replays onResume now that the config is stored, since the first
        // resume ran before the config arrived.
        controller.pause().resume();
        main = controller.get();
        main.findViewById(R.id.tab_user).performClick();
        await(() -> text(main, R.id.user_tv_hot_line).equals(SERVICE_TIME));
        settle();
        // Drops the intents started while opening, so each test's nextStarted returns the screen
        // its own tap opened.
        shadowOf(main).clearNextStartedActivities();
    }

    private void tap(int id) {
        tap(main, id);
    }

    private <T extends Activity> T follow(Class<T> type) {
        Intent next = nextStarted(main);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Starting with the captured intent keeps whatever extras the tab put on it.
        return start(type, next);
    }

    @Test
    public void showsTheMembersNameVipStateDatesCoinsBalanceAndHotLine() throws Exception {
        logInMember();
        openAccountTab();
        // The coin figure is awaited first; the other fields are then read at once.
        await(() -> text(main, R.id.user_tv_gold_number).equals("50.00"));
        assertEquals(MEMBER_PHONE, text(main, R.id.user_tv_phone));
        assertEquals("全油", text(main, R.id.user_tv_user_name));
        assertEquals("(会员)", text(main, R.id.user_tv_member));
        // The expected expiry uses the same formatDate, so it matches the session's date format
        // and time zone.
        assertEquals("有效期：" + UserSession.formatDate("1893427200") + " >>", text(main, R.id.user_tv_member_time));
        assertEquals("0.00", text(main, R.id.user_tv_balance));
        assertEquals(SERVICE_TIME, text(main, R.id.user_tv_hot_line));
    }

    @Test
    public void tipDialogsExplainValidityBalanceAndCoins() throws Exception {
        logInMember();
        openAccountTab();
        // Each pair is a view to tap and the string its dialog must show; all three dialogs share
        // the tip text and OK button ids.
        int[][] tips = {{R.id.user_tv_member_time, R.string.member_valid_info},
                {R.id.user_tv_balance, R.string.balance_tips}, {R.id.user_tv_gold_number, R.string.gold_number_tips}};
        for (int[] tip : tips) {
            tap(tip[0]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(main.getString(tip[1]), ((TextView) dialog.findViewById(R.id.tv_recharge_tips)).getText().toString());
            dialog.findViewById(R.id.tv_dialog_call_ok).performClick();
            // Closing each dialog before the next tap keeps getLatestDialog on the new tip.
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void logoutClearsTheStoredUserAndOpensTheSmsLogin() throws Exception {
        logInMember();
        openAccountTab();
        tap(R.id.user_btn_logout);
        assertNull(UserSession.getUser());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void rowsOpenTheirScreensAndTheHotLineDials() throws Exception {
        logInMember();
        openAccountTab();
        int[] rows = {R.id.user_tv_recharge_order, R.id.user_tv_rebate_order, R.id.user_tv_gas_order, R.id.user_tv_novice_proxy,
                R.id.user_tv_membership, R.id.user_tv_feedback, R.id.user_btn_setting};
        // rows[i] must open screens[i]. nextStarted consumes each intent, so the next tap's intent
        // is the one read.
        Class<?>[] screens = {RechargeOrderActivity.class, RebateOrderActivity.class, GasOrderActivity.class, ProxyActivity.class,
                MemberRechargeActivity.class, FeedbackActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
        // This row dials the hot line instead of opening a screen.
        tap(R.id.user_tv_novice_oiling);
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-28880000", dial.getDataString());
    }

    @Test
    public void everyRowNeedsLogin() {
        // No login here, so the session holds no user.
        openAccountTab();
        int[] rows = {R.id.user_tv_recharge_order, R.id.user_tv_rebate_order, R.id.user_tv_gas_order, R.id.user_tv_novice_teaching,
                R.id.user_tv_novice_proxy, R.id.user_tv_member_time, R.id.user_tv_membership, R.id.user_tv_about_full_oil,
                R.id.user_tv_novice_oiling, R.id.user_tv_feedback, R.id.user_btn_setting, R.id.btn_scan_code};
        // Captured before the taps: the same dialog still being latest afterwards, with no started
        // screen, shows every row and the scan button were refused without a new dialog or screen.
        Dialog shown = ShadowDialog.getLatestDialog();
        for (int row : rows) {
            tap(row);
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theRechargeEventReloadsTheMember() throws Exception {
        // The non-member account, so the tab starts with the visitor label.
        UserSession.saveUser(StartApp.logIn(server, "13900139000", "654321"));
        openAccountTab();
        await(() -> text(main, R.id.user_tv_member).equals("(游客)"));
        MemberRechargeActivity redeem = start(MemberRechargeActivity.class);
        type(redeem, R.id.et_card_number, "1000000000000002");
        type(redeem, R.id.et_card_password, "234567890123");
        tap(redeem, R.id.btn_confirm_recharge);
        await(redeem::isFinishing);
        // The redeem screen has finished, yet the tab still shows the old label: redeeming alone
        // does not refresh it.
        assertEquals("(游客)", text(main, R.id.user_tv_member));
        // as on a first start, where the member's answer can come before the app config
        PrefsUtils.remove("key_app_config");
        // Posting the event by hand drives the tab's reload, which must fill in the member state
        // even with the stored config removed.
        EventBus.getDefault().post(new RechargeEvent("充值成功"));
        await(() -> text(main, R.id.user_tv_member).equals("(会员)"));
        settle();
        // The expiry is read from the session's updated user rather than hard-coded, since
        // redeeming changed it.
        assertEquals("有效期：" + UserSession.formatDate(String.valueOf(UserSession.getUser().getExpire_time())) + " >>",
                text(main, R.id.user_tv_member_time));
    }

    @Test
    public void aboutShowsContactPhoneAndServiceTimeAndDials() throws Exception {
        logInMember();
        openAccountTab();
        tap(R.id.user_tv_about_full_oil);
        // The about screen is launched with the tab's own intent, and its phone and hours must
        // match what the tab has.
        AboutFullOilActivity about = follow(AboutFullOilActivity.class);
        assertEquals("0755-28880000", text(about, R.id.tv_phone_number));
        assertEquals(SERVICE_TIME, text(about, R.id.tv_waiter_time));
        tap(about, R.id.tv_phone_number);
        Intent dial = nextStarted(about);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-28880000", dial.getDataString());
    }

    @Test
    public void noviceTeachingShowsTheHelpCourse() throws Exception {
        logInMember();
        openAccountTab();
        tap(R.id.user_tv_novice_teaching);
        NoviceTeachingActivity novice = follow(NoviceTeachingActivity.class);
        assertTrue(text(novice, R.id.tv_content).startsWith("新手教程\n1. 登录后在首页查看附近的合作油站与会员价。"));
    }

    /**
     * Every car-info test passes through the tab, so the typed device number reaches
     * CarInfoActivity in the tab's intent.
     */
    private CarInfoActivity carInfoFor(String device) throws Exception {
        logInMember();
        openAccountTab();
        type(main, R.id.user_et_device, device);
        tap(R.id.btn_scan_code);
        return follow(CarInfoActivity.class);
    }

    @Test
    public void carInfoGetsTheTokenThenShowsTheDevicesState() throws Exception {
        CarInfoActivity car = carInfoFor("868120301234567");
        // Only the final plate and address are checked here.
        await(() -> text(car, R.id.tv_car_num).equals("粤B12345"));
        assertEquals("广东省深圳市龙岗区龙城街道龙翔大道", text(car, R.id.tv_location));
    }

    @Test
    public void carInfoShowsTheServersMessageForAnUnknownDevice() throws Exception {
        CarInfoActivity car = carInfoFor("860000000000000");
        awaitToast("设备不存在");
        // After the server's error the plate field stays empty.
        assertEquals("", text(car, R.id.tv_car_num));
    }

    @Test
    public void anEmptyDeviceNumberIsRefusedOnTheAccountTab() throws Exception {
        logInMember();
        openAccountTab();
        // An empty number is refused on the tab itself: a toast, and no screen started.
        type(main, R.id.user_et_device, "");
        tap(R.id.btn_scan_code);
        assertEquals("请先输入您的设备号,才可以查看设备信息哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
