/*
 * Checks the app's static helpers directly, with no screen or server: UserSession's stored
 * session, MD5 signing, phone check, timestamp formatting and query parsing, and
 * ActivityUiHelper's error texts, offline guard and IV generation. Each test calls one helper and
 * compares its result with a fixed expected value. The default time zone and the API URL property
 * are JVM-wide, so the tests that change them put them back in a finally block.
 */
package com.obriria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TimeZone;

import javax.crypto.Cipher;

import app.bean.UserInfo;
import app.net.NetworkException;
import app.shell.util.ActivityUiHelper;
import app.util.PrefsUtils;
import app.util.UserSession;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The rules every screen rests on: the session, the platform signature, the phone check, the
 * server's timestamps, the error texts and the helpers' IVs.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    /**
     * The Robolectric application, used both to resolve string resources and to reach the
     * connectivity service.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sessionFollowsTheStoredMember() {
        // Robolectric gives each test fresh shared preferences, so nothing is stored yet: not
        // logged in, an empty token rather than null, and no VIP.
        assertFalse(UserSession.isLoggedIn());
        assertEquals("", UserSession.getToken());
        assertFalse(UserSession.isVip());

        UserInfo user = new UserInfo();
        user.setToken("t-1");
        // Any stored user with a token counts as logged in, while is_vip left unset still keeps
        // isVip false.
        UserSession.saveUser(user);
        assertTrue(UserSession.isLoggedIn());
        assertEquals("t-1", UserSession.getToken());
        assertFalse(UserSession.isVip());

        user.setIs_vip(1);
        // Saving again replaces the stored member, so the changed is_vip shows at once.
        UserSession.saveUser(user);
        assertTrue(UserSession.isVip());

        // Removing the preference directly, without going through UserSession, must log out, so
        // the session is expected to be read from key_user_info on each call.
        PrefsUtils.remove("key_user_info");
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void signIsTheLowerHexMd5() {
        // The MD5 digest of "abc", written as 32 lower-case hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", UserSession.sign("abc"));
    }

    @Test
    public void phoneCheckTakesElevenDigitMobileNumbers() {
        assertTrue(UserSession.isValidPhone("13800138000"));
        // A leading 1 alone is not enough: 12... is refused, and so are ten digits, a letter, and
        // null, which gives false rather than throwing.
        assertFalse(UserSession.isValidPhone("12800138000"));
        assertFalse(UserSession.isValidPhone("1380013800"));
        assertFalse(UserSession.isValidPhone("1380013800a"));
        assertFalse(UserSession.isValidPhone(null));
    }

    @Test
    public void serverTimestampsAreSeconds() {
        TimeZone zone = TimeZone.getDefault();
        // Pinned to UTC+8 so the expected strings do not depend on the machine running the test.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // Read as seconds, 1893427200 is 2029-12-31 16:00 UTC, which is midnight on 2030-01-01
            // in Shanghai. Read as milliseconds, it would fall in January 1970.
            assertEquals("2030-01-01", UserSession.formatDate("1893427200"));
            // 1713950000 s is 33200 s into its UTC day, which is 09:13:20 UTC and 17:13:20 at
            // UTC+8.
            assertEquals("2024-04-24 17:13:20", UserSession.formatTime("1713950000"));
            // An empty timestamp formats to an empty string, not an exception.
            assertEquals("", UserSession.formatTime(""));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void queryParametersOfAScannedText() {
        String text = "https://card.example/r?c=1000000000000001&p=123456789012&a=10050";
        assertEquals("1000000000000001", UserSession.getQueryParam(text, "c"));
        assertEquals("10050", UserSession.getQueryParam(text, "a"));
        // A name that is absent from the query gives null.
        assertNull(UserSession.getQueryParam(text, "x"));
    }

    @Test
    public void errorTextsByCause() {
        // Each cause maps to its own string resource; the expected text is resolved through
        // getString, so the test follows the resource text.
        assertEquals(context.getString(2131689531), ActivityUiHelper.getErrorMessage(context, http(404)));
        assertEquals(context.getString(2131689677), ActivityUiHelper.getErrorMessage(context, http(502)));
        assertEquals(context.getString(2131689660), ActivityUiHelper.getErrorMessage(context, http(302)));
        assertEquals(context.getString(2131689537), ActivityUiHelper.getErrorMessage(context, new ConnectException()));
        assertEquals(context.getString(2131689656), ActivityUiHelper.getErrorMessage(context, new SocketTimeoutException()));
        assertEquals(context.getString(2131689616), ActivityUiHelper.getErrorMessage(context, new NetworkException("x")));
        // Causes the helper does not recognise, such as a JSON parse failure or any other
        // exception, give an empty text.
        assertEquals("", ActivityUiHelper.getErrorMessage(context, new JsonParseException("x")));
        assertEquals("", ActivityUiHelper.getErrorMessage(context, new IllegalStateException()));
    }

    @Test
    public void noNetworkFailsBeforeAnyRequest() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            // Both Wi-Fi and mobile are reported disconnected, so the helper's connectivity check
            // finds no network to accept.
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        // A loopback URL that nothing in the test serves, so a request that did go out would fail
        // with a connection error instead.
        System.setProperty("obriria.api.url", "http://127.0.0.1:9/");
        try {
            ActivityUiHelper.createApiService(context).getAgentData(new HashMap<>()).blockingFirst();
            fail("request went out without a network");
        } catch (RuntimeException e) {
            // The NetworkException is expected as the cause of the RuntimeException that
            // blockingFirst throws.
            assertTrue(e.toString(), e.getCause() instanceof NetworkException);
        } finally {
            // Cleared so that later tests build the service against the normal URL.
            System.clearProperty("obriria.api.url");
        }
    }

    @Test
    public void eachIvIsFreshlyRandom() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = ActivityUiHelper.generateIv(cipher, "obriria");
        // 16 bytes, the AES block size, which is the IV length CBC needs.
        assertEquals(16, iv.length);
        // Two calls with the same cipher and text must differ, so the IV is not derived from the
        // text.
        assertFalse(Arrays.equals(iv, ActivityUiHelper.generateIv(cipher, "obriria")));
    }

    /**
     * Builds the HttpException Retrofit raises for a status code; Response.error only rejects 2xx
     * codes, so 302 is accepted here along with 404 and 502.
     */
    private static HttpException http(int code) {
        okhttp3.Response raw = new okhttp3.Response.Builder().code(code).message("x").protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url("http://127.0.0.1/").build()).build();
        return new HttpException(Response.error(ResponseBody.create(null, ""), raw));
    }
}
