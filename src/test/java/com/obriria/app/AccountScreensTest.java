/*
 * Drives each account screen that opens with no intent extras: the recharge and gas order lists,
 * card redemption, settings, feedback, the protocol, rebate orders and proxy. Each test logs in as
 * a member or non-member, starts the screen, waits for the server's answer, then checks what the
 * screen shows or saves. Row text is read through findViewHolderForAdapterPosition, so a row
 * counts only once it is laid out. The helpers return null rather than throw while it is not,
 * which lets await keep polling until the data binds. Some tests reshape the served data with
 * serveData before logging in, so the screen fetches the changed lists.
 */
package com.obriria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obriria.app.user.ForgetPasswordActivity;
import com.obriria.app.user.FeedbackActivity;
import com.obriria.app.user.GasOrderActivity;
import com.obriria.app.user.MemberRechargeActivity;
import com.obriria.app.user.ProtocolActivity;
import com.obriria.app.user.ProxyActivity;
import com.obriria.app.user.RebateOrderActivity;
import com.obriria.app.user.RechargeOrderActivity;
import com.obriria.app.user.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.util.UserSession;
import standin.StartApp;

/**
 * The account area's screens that open with no extras, each against the stand-in server.
 */
public class AccountScreensTest extends AccountScreens {

    /**
     * Stores the user returned for the second set of credentials in UserSession; the tests below
     * use this account for an empty recharge list and a not-yet-VIP card redemption.
     */
    private void logInNonMember() throws Exception {
        UserSession.saveUser(StartApp.logIn(server, "13900139000", "654321"));
    }

    /**
     * Both list screens tested here put their rows in a view with this same id, so one lookup
     * serves recharge and gas orders alike.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /** The text the row at this position shows in the view with this id. */
    private static String row(Activity activity, int position, int id) {
        // A position that is not laid out yet, as before the adapter has the server's data, gives
        // a null holder. Returning null then keeps await polling instead of failing.
        RecyclerView.ViewHolder holder = list(activity).findViewHolderForAdapterPosition(position);
        return holder == null ? null : text(holder.itemView, id);
    }

    /**
     * An id absent from the tree gives a NullPointerException on getText, so callers pass only ids
     * the layout holds.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void rechargeOrdersNewestFirst() throws Exception {
        logInMember();
        RechargeOrderActivity orders = start(RechargeOrderActivity.class);
        // Waits on the second row, so the checks on the first row run only once both rows are
        // bound.
        await(() -> "充值失败".equals(row(orders, 1, R.id.tv_status)));
        assertEquals("充值成功", row(orders, 0, R.id.tv_status));
        // The expected text goes through the same formatTime rather than being hard-coded, so it
        // follows the time zone of the machine running the test.
        assertEquals(UserSession.formatTime("1714000000"), row(orders, 0, R.id.tv_time));
    }

    @Test
    public void noRechargeOrdersShowTheEmptyView() throws Exception {
        logInNonMember();
        RechargeOrderActivity orders = start(RechargeOrderActivity.class);
        // With no row to await on an empty list, settle runs before the check on the empty view
        // instead.
        settle();
        assertTrue(shows(list(orders), "暂无记录"));
    }

    @Test
    public void gasOrdersNewestFirst() throws Exception {
        logInMember();
        GasOrderActivity orders = start(GasOrderActivity.class);
        await(() -> "壳牌黄阁路加油站".equals(row(orders, 1, R.id.tv_gas_order_name)));
        assertEquals("中海油清林路加油站", row(orders, 0, R.id.tv_gas_order_name));
        // The served data holds three orders, so a count of 3 also shows that none were dropped or
        // duplicated.
        assertEquals(3, list(orders).getAdapter().getItemCount());
    }

    @Test
    public void aRecycledGasOrderRowWithoutLogoShowsNoEarlierLogo() throws Exception {
        // twelve more orders, the odd ones of stations without a logo
        serveData(data -> {
            JsonArray orders = data.getAsJsonArray("orders");
            for (int i = 0; i < 12; i++) {
                // i % 3 cycles through the three served orders as templates. deepCopy keeps each
                // appended copy from sharing its JsonObject with the template, so removing a logo
                // on a copy leaves the original intact.
                JsonObject order = orders.get(i % 3).getAsJsonObject().deepCopy();
                // Falling times place copy i at position i once the list is sorted newest first,
                // which the check on row 9 relies on.
                order.addProperty("create_time", 1715000000 - i);
                // Odd copies lose the logo field and get a name ending in their index, so row 9 is
                // both logo-less and easy to identify.
                if (i % 2 == 1) {
                    order.remove("gasLogoSmall");
                    order.addProperty("filling_name", "无标志加油站" + i);
                }
                orders.add(order);
            }
        });
        logInMember();
        GasOrderActivity orders = start(GasOrderActivity.class);
        // 15 is the 3 served orders plus the 12 copies.
        await(() -> list(orders).getAdapter().getItemCount() == 15);
        settle();
        // a swipe down the list: rows that showed a logo come back for the orders further down
        list(orders).scrollBy(0, 2000);
        settle();
        // Copy 9 is odd, so it has no logo. A null drawable shows that the bound holder kept no
        // image from an earlier binding.
        assertEquals("无标志加油站9", row(orders, 9, R.id.tv_gas_order_name));
        View row = list(orders).findViewHolderForAdapterPosition(9).itemView;
        assertNull(((ImageView) row.findViewById(R.id.gasLogoId)).getDrawable());
    }

    /**
     * The result of the confirm tap arrives asynchronously, so callers await a toast or the finish
     * afterwards.
     */
    private MemberRechargeActivity redeem(String card, String password) {
        MemberRechargeActivity redeem = start(MemberRechargeActivity.class);
        type(redeem, R.id.et_card_number, card);
        type(redeem, R.id.et_card_password, password);
        tap(redeem, R.id.btn_confirm_recharge);
        return redeem;
    }

    @Test
    public void aRefusedCardShowsTheMessageAndStaysOpen() throws Exception {
        logInNonMember();
        // The server refuses this card. The screen must stay open and the session must stay
        // non-VIP.
        MemberRechargeActivity redeem = redeem("1000000000000004", "456789012345");
        awaitToast("该卡已被使用");
        assertFalse(redeem.isFinishing());
        assertFalse(UserSession.isVip());
    }

    @Test
    public void aRedeemedCardMakesTheMemberVipAndCloses() throws Exception {
        logInNonMember();
        MemberRechargeActivity redeem = redeem("1000000000000001", "123456789012");
        // isVip reads UserSession, so the redeem flow must have stored the updated user by the
        // time the screen finishes.
        await(redeem::isFinishing);
        assertTrue(UserSession.isVip());
    }

    @Test
    public void settingsSaveGenderBirthdayAndWeChatEachUnderItsOwnName() throws Exception {
        logInMember();
        SettingActivity settings = start(SettingActivity.class);
        // Waits until the loaded profile is bound, so the edits below come after the load.
        await(() -> text(settings, R.id.tv_my_birthday).equals("1990-05-12"));
        settle();
        tap(settings, R.id.btn_wank);
        tap(settings, R.id.setting_birthday_row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: month 2 is March, so the field must read 1991-03-03.
        picker.updateDate(1991, 2, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertEquals("1991-03-03", text(settings, R.id.tv_my_birthday));
        type(settings, R.id.et_my_wechat_id, "li_new");
        // a finger's touch at 保存's place on the screen
        View save = settings.findViewById(R.id.tv_save_and_return);
        // Sends a down/up pair through the activity at the centre of the save view in window
        // coordinates, so the view gets a touch as from a finger rather than performClick.
        int[] at = new int[2];
        save.getLocationInWindow(at);
        // For a view at (600, 40) sized 100 by 50, the touch lands at (650.0, 65.0).
        float x = at[0] + save.getWidth() / 2f, y = at[1] + save.getHeight() / 2f;
        settings.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        settings.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Success appears in a dialog rather than a toast, so the latest dialog's view tree is
        // searched for the text.
        await(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存成功"));

        // A fresh instance loads the profile again, so each check below shows a value that was
        // saved, not one merely left on screen.
        SettingActivity reloaded = start(SettingActivity.class);
        await(() -> text(reloaded, R.id.tv_my_birthday).equals("1991-03-03"));
        assertEquals(MEMBER_PHONE, text(reloaded, R.id.tv_my_phone_number));
        assertEquals("li_new", text(reloaded, R.id.et_my_wechat_id));
        // btn_wank was tapped before saving, so finding it checked and the other gender unchecked
        // shows the gender was saved.
        assertTrue(((RadioButton) reloaded.findViewById(R.id.btn_wank)).isChecked());
        assertFalse(((RadioButton) reloaded.findViewById(R.id.btn_man)).isChecked());
    }

    @Test
    public void clearCacheEmptiesTheImageDiskCache() throws Exception {
        logInMember();
        // Glide's disk cache folder under the app cache directory. An 8192-byte file makes the
        // size shown nonzero before clearing.
        File images = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        Files.write(new File(images, "cached.0").toPath(), new byte[8192]);
        SettingActivity settings = start(SettingActivity.class);
        // Compares only with "0M", so the rounding of 8192 bytes stays unpinned.
        assertNotEquals("0M", text(settings, R.id.tv_cache));
        tap(settings, R.id.btn_clear_cache);
        awaitToast(settings.getString(R.string.clear_cache_success));
        assertEquals("0M", text(settings, R.id.tv_cache));
        assertFalse(new File(images, "cached.0").exists());
    }

    @Test
    public void changePasswordOpensForgetPassword() throws Exception {
        logInMember();
        SettingActivity settings = start(SettingActivity.class);
        tap(settings, R.id.setting_change_password_row);
        // Only the started intent's target is checked; the password screen itself is not launched.
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void feedbackSendsTheText() throws Exception {
        logInMember();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        type(feedback, R.id.et_feedback, "希望增加更多合作油站");
        tap(feedback, R.id.btn_feedback_send);
        await(feedback::isFinishing);
        // Read after the finish, so this is the last toast the screen showed.
        assertEquals(feedback.getString(R.string.user_feedback_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void protocolShowsTheAgreement() {
        // No login first: the agreement needs no session.
        ProtocolActivity protocol = start(ProtocolActivity.class);
        await(() -> text(protocol, R.id.tv_content).startsWith("《全油会员服务协议》\n一、"));
    }

    @Test
    public void rebateOrdersAndProxyOpenWithTitleAndBack() {
        // screens[i] pairs with titles[i]. Clicking android.R.id.home stands for the action bar's
        // up button, which must finish each screen.
        Activity[] screens = {start(RebateOrderActivity.class), start(ProxyActivity.class)};
        int[] titles = {R.string.user_title_rebate_order, R.string.user_title_proxy};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getString(titles[i]), screens[i].getTitle().toString());
            shadowOf(screens[i]).clickMenuItem(android.R.id.home);
            assertTrue(screens[i].isFinishing());
        }
    }
}
