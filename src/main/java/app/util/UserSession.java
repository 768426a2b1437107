/*
 * Reads and writes the signed-in member and the server-issued app and pay configs through
 * PrefsUtils under fixed keys. It also bundles helpers that screens share: a phone check, MD5
 * request signing, time formatting, query parsing, and permission calls through EasyPermissions.
 * Every member is static. Each getter calls PrefsUtils again, so isLoggedIn, isVip and getToken go
 * by whatever saveUser stored last.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.bean.AppConfigBean;
import app.bean.PayConfig;
import app.bean.UserInfo;

import com.obriria.app.R;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The signed-in member and the configs the server handed out, all kept in PrefsUtils.
 */
public class UserSession {

    /**
     * Accepts exactly 11 digits that start with 1, where the second digit is 3 to 9. So
     * 13812345678 matches, while 12812345678 or any 10-digit number fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Returns null when nobody has signed in; isLoggedIn is just this null check.
     */
    public static UserInfo getUser() {
        return (UserInfo) PrefsUtils.getObject("key_user_info", null);
    }

    public static void saveUser(UserInfo userInfo) {
        PrefsUtils.putObject("key_user_info", userInfo);
    }

    /**
     * Never null: requests put it into a form map, which refuses null values.
     */
    public static String getToken() {
        UserInfo userInfo = getUser();
        // A missing member and a member without a token both give an empty text, so use isLoggedIn
        // to tell the two apart.
        return userInfo == null || userInfo.getToken() == null ? "" : userInfo.getToken();
    }

    public static boolean isLoggedIn() {
        return getUser() != null;
    }

    public static boolean isVip() {
        UserInfo userInfo = getUser();
        // Only is_vip equal to 1 counts. Any other value, or no member at all, gives false.
        return userInfo != null && userInfo.getIs_vip() == 1;
    }

    /**
     * The app config stored under key_app_config.
     */
    public static AppConfigBean getPlatformConfig() {
        return (AppConfigBean) PrefsUtils.getObject("key_app_config", null);
    }

    /**
     * The pay config stored under key_pay_config_info.
     */
    public static PayConfig getPayConfig() {
        return (PayConfig) PrefsUtils.getObject("key_pay_config_info", null);
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * The fuel platform's request signature: the MD5 digest of the text, in lower-case hex.
     */
    public static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // UTF-8 fixes the byte form of the text, so non-ASCII text digests the same on every
            // device. A null text throws inside the try and comes out as IllegalStateException.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // For a byte, %02x prints the unsigned value padded to two digits, so 0x0a gives
                // "0a" and -1 gives "ff". The 16-byte digest therefore always becomes 32
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are required on every Java platform, so in practice this catch is
            // reached only on bad input such as a null text.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The server's timestamps are seconds since the epoch.
     */
    public static String formatDate(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    public static String formatTime(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    private static String format(String seconds, String pattern) {
        try {
            // Seconds times 1000 give the milliseconds Date expects; for example " 86400 " trims
            // and parses to 86400000 ms, one day after the epoch. SimpleDateFormat uses the
            // device's default time zone.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (NumberFormatException | NullPointerException e) {
            // Text that is not a number, empty text or null gives an empty text rather than an
            // exception, so a row just shows nothing.
            return "";
        }
    }

    public static String getQueryParam(String url, String key) {
        // Returns null when the key is absent from the query.
        return Uri.parse(url).getQueryParameter(key);
    }

    public static void requestPermissions(Context context, String[] permissions) {
        // The cast needs an Activity context. Request code 1 is the code the receiver's
        // EasyPermissions callbacks get back.
        EasyPermissions.requestPermissions((Activity) context,
                context.getString(R.string.request_location_permission), 1, permissions);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    public static void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        // Call this from the Activity's onRequestPermissionsResult, so that EasyPermissions can
        // route the outcome to the receiver's granted or denied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receiver);
    }
}
