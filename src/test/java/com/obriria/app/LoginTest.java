/*
 * Runs the password-login, SMS-login, register and password-reset screens under Robolectric
 * against the test server. Each test checks what the flow stores in UserSession and which screen
 * it starts. Links are followed from the password-login screen, so each flow begins where a user
 * would. Every code typed is the one the server last issued for that phone. Flows that change an
 * account end with a password login, which proves the change by reaching MainActivity with that
 * phone stored.
 */
package com.obriria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obriria.app.main.MainActivity;
import com.obriria.app.user.ForgetPasswordActivity;
import com.obriria.app.user.LoginActivity;
import com.obriria.app.user.PswLoginActivity;
import com.obriria.app.user.RegisterActivity;

import org.junit.Test;

import app.util.UserSession;

public class LoginTest extends ScreenTestBase {

    /**
     * Phone used by both register tests; the refusal test never completes a registration for it.
     */
    private static final String NEW_PHONE = "13700137000";

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps a link of the password-login screen and opens the screen it starts. */
    private static <T extends Activity> T follow(int link, Class<T> type) {
        // The next intent is checked against the wanted class, then that screen is started with
        // the same intent so its extras reach it.
        PswLoginActivity login = start(PswLoginActivity.class);
        login.findViewById(link).performClick();
        Intent next = nextStarted(login);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Taps like a user: the looper runs after it (ButterKnife's clicks wait for it). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idleFor(10);
    }

    private static void awaitMainScreen(Activity from) {
        // The main screen opens only after a server round trip, so the test waits for an intent to
        // be queued; nextStarted then consumes it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted(from).getComponent().getClassName());
    }

    private static void passwordLogin(String phone, String password) {
        PswLoginActivity login = start(PswLoginActivity.class);
        type(root(login), R.id.et_phone_number, phone);
        type(root(login), R.id.et_password, password);
        tap(login, R.id.btn_login);
        awaitMainScreen(login);
        // The phone in the stored user shows that the login saved the server's answer.
        assertEquals(phone, UserSession.getUser().getPhone());
    }

    /** Asks for a code on the screen and types in the one the SMS brought. */
    private void sendCode(Activity screen, String phone, int codeField) {
        type(root(screen), R.id.et_phone_number, phone);
        tap(screen, R.id.tv_get_code);
        awaitToast("验证码已发送");
        // server.latestCode reads the code issued for this phone, so the test needs no real SMS.
        type(root(screen), codeField, server.latestCode(phone));
    }

    private static void typePasswords(Activity screen, String password, String again) {
        type(root(screen), R.id.et_password, password);
        type(root(screen), R.id.et_password_again, again);
    }

    @Test
    public void passwordLoginStoresUserAndOpensMainScreen() {
        passwordLogin(MEMBER_PHONE, MEMBER_PASSWORD);
        // The member account is expected to be stored with is_vip 1.
        assertEquals(1, UserSession.getUser().getIs_vip());
    }

    @Test
    public void smsLoginCountsDownAndOpensMainScreen() {
        LoginActivity login = follow(R.id.tv_sms_login, LoginActivity.class);
        sendCode(login, "13900139000", R.id.et_code_number);
        // After 55 s the button is still counting down, and after 61 s in total it has reset, so
        // the countdown ends between those two times.
        idleFor(55000);
        assertTrue(text(login, R.id.tv_get_code).endsWith("秒后可重新发送"));
        idleFor(6000);
        assertEquals("重新获取验证码", text(login, R.id.tv_get_code));
        // On this screen tv_back is the button that logs in.
        tap(login, R.id.tv_back);
        awaitMainScreen(login);
        assertEquals("13900139000", UserSession.getUser().getPhone());
    }

    @Test
    public void registerClosesAndTheNewAccountLogsIn() {
        RegisterActivity register = follow(R.id.tv_register, RegisterActivity.class);
        sendCode(register, NEW_PHONE, R.id.et_code);
        typePasswords(register, "abc123", "abc123");
        // iv_back submits the registration here; success toasts and closes the screen.
        tap(register, R.id.iv_back);
        awaitToast("注册成功");
        assertTrue(register.isFinishing());
        passwordLogin(NEW_PHONE, "abc123");
    }

    @Test
    public void resetPasswordThenTheNewPasswordLogsIn() {
        ForgetPasswordActivity reset = follow(R.id.tv_forget_password, ForgetPasswordActivity.class);
        sendCode(reset, MEMBER_PHONE, R.id.et_code);
        typePasswords(reset, "new789", "new789");
        tap(reset, R.id.btn_confirm_password);
        awaitToast("密码修改成功");
        assertTrue(reset.isFinishing());
        // Logging in with the new password proves the server stored it.
        passwordLogin(MEMBER_PHONE, "new789");
    }

    @Test
    public void smsLoginRefusesBadPhoneEmptyCodeAndUntickedAgreement() {
        LoginActivity login = start(LoginActivity.class);
        // Ten digits: the phone check refuses the number before any code is requested.
        type(root(login), R.id.et_phone_number, "1380013800");
        tap(login, R.id.tv_get_code);
        awaitToast("请输入正确的手机号");
        type(root(login), R.id.et_phone_number, MEMBER_PHONE);
        tap(login, R.id.tv_back);
        awaitToast("请输入验证码");
        type(root(login), R.id.et_code_number, "123456");
        // The agreement box starts ticked, so this tap unticks it.
        tap(login, R.id.cb_user_protocol);
        tap(login, R.id.tv_back);
        awaitToast("请先同意用户协议");
        // None of the three attempts got a code issued for this phone.
        assertNull(server.latestCode(MEMBER_PHONE));
    }

    @Test
    public void mismatchedPasswordsAndWrongPasswordAreRefused() {
        RegisterActivity register = start(RegisterActivity.class);
        type(root(register), R.id.et_phone_number, NEW_PHONE);
        type(root(register), R.id.et_code, "123456");
        // The two passwords differ only in their last character.
        typePasswords(register, "abc123", "abc124");
        tap(register, R.id.iv_back);
        awaitToast("两次密码输入不一致，请确认后输入");
        PswLoginActivity login = start(PswLoginActivity.class);
        type(root(login), R.id.et_phone_number, MEMBER_PHONE);
        type(root(login), R.id.et_password, "654321");
        tap(login, R.id.btn_login);
        awaitToast("密码错误");
        // Neither refusal leaves anyone logged in.
        assertFalse(UserSession.isLoggedIn());
    }
}
