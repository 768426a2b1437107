/*
 * Covers the recharge tab's Scan button, from the camera permission through CaptureActivity to
 * redeeming a card. Real QR frames are drawn with ZXing and fed into the scanner's camera preview.
 * The main screen and the scanner are linked by hand: the test takes the intent that Scan starts
 * for a result, runs CaptureActivity on it, and passes its result code and intent back through
 * receiveResult. A good card turns a non-member into a VIP, while cancelled, malformed or used
 * cards change nothing.
 */
package com.obriria.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obriria.app.zbar.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.util.UserSession;

public class ScanRedeemTest extends RechargeScreens {

    /**
     * A card link with query parameters; the same link without its query is refused as invalid in
     * badScansChangeNothing.
     */
    private static final String CARD = "https://card.example/redeem?c=1000000000000001&p=123456789012&a=10050";

    /** A 640x480 NV21 preview frame, white, with the text's QR code in it (none for null). */
    private static byte[] frame(String text) throws Exception {
        // NV21 holds a full luma plane followed by a half-size chroma plane: 640*480*3/2 = 460800
        // bytes, of which the first 307200 are luma.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        if (text != null) {
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            for (int y = 0; y < 400; y++) {
                for (int x = 0; x < 400; x++) {
                    if (qr.get(x, y)) {
                        // Dark modules are written into the luma plane only. The offsets of 120
                        // and 40 centre the 400x400 code in the 640x480 frame, and the largest
                        // index, 439*640+519 = 281479, stays inside the luma plane.
                        nv21[(y + 40) * 640 + x + 120] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    /** A member who is no VIP yet, on the recharge tab, camera allowed. */
    private void openTabAsNonMember() throws Exception {
        logInAs("13900139000", "654321");
        openTab();
        // The latest dialog is the member tip a non-member gets on the tab; dismissing it means
        // later dialog checks see only what the scan brings up.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Scan, and the scanner answers with this result. */
    private void scanned(int resultCode, String text) {
        tap(R.id.bt_submit_scan);
        // The scanner itself is not run: the intent started for a result is answered directly,
        // with a null data intent when text is null.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(scan, resultCode, text == null ? null : new Intent().putExtra("qr_scan_result", text));
        idleFor(100);
    }

    /** Taps Scan, and the user answers the camera request: allow, or refuse (with or without rationale). */
    private void answerCamera(boolean allow, boolean rationale) {
        // The rationale flag decides which of the two refusal toasts the app shows.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, rationale);
        tap(R.id.bt_submit_scan);
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, ask.requestedPermissions);
        if (allow) {
            // Granting the permission before delivering the result keeps any later permission
            // check consistent with the user's answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idleFor(100);
    }

    /** The screens the main screen opened. */
    private String started() {
        StringBuilder names = new StringBuilder();
        // Drains every queued start, naming each one by its class or, when it has no component, by
        // its action.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            names.append(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName()).append(' ');
        }
        return names.toString();
    }

    @Test
    public void scanAsksForTheCameraThenOpensTheScanner() throws Exception {
        logInMember();
        openTab();
        answerCamera(true, false);
        assertTrue(started().contains(CaptureActivity.class.getName()));
    }

    @Test
    public void cameraRefusedToasts() throws Exception {
        logInMember();
        openTab();
        answerCamera(false, true);
        assertEquals("用户拒绝了该权限", ShadowToast.getTextOfLatestToast());
        answerCamera(false, false);
        assertEquals("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", ShadowToast.getTextOfLatestToast());
        assertFalse(started().contains(CaptureActivity.class.getName()));
    }

    @Test
    public void scannerBackReturnsNothing() throws Exception {
        CaptureActivity capture = start(CaptureActivity.class);
        // A frame with no code in it leaves the scanner open.
        shadowOf(capture.camera).invokePreviewCallback(frame(null));
        assertFalse(capture.isFinishing());
        capture.onBackPressed();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        assertNull(shadowOf(capture).getResultIntent());
    }

    @Test
    public void scannedCardMakesTheMemberVip() throws Exception {
        openTabAsNonMember();
        tap(R.id.bt_submit_scan);
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        CaptureActivity capture = start(CaptureActivity.class, scan);
        shadowOf(capture.camera).invokePreviewCallback(frame(CARD));
        // A decoded code finishes the scanner with result code 161 and puts the text under
        // qr_scan_result.
        assertEquals(161, shadowOf(capture).getResultCode());
        assertEquals(CARD, shadowOf(capture).getResultIntent().getStringExtra("qr_scan_result"));

        shadowOf(main).receiveResult(scan, 161, shadowOf(capture).getResultIntent());
        await(() -> ShadowToast.showedToast("充值成功"));
        assertTrue(UserSession.isVip());
        // the account tab hears of it and reloads the member: the server's new expiry
        await(() -> UserSession.getUser().getExpire_time() > System.currentTimeMillis() / 1000 + 364 * 86400L);
        assertEquals("(会员)", text(main, R.id.user_tv_member));
        assertFalse(main.isFinishing());
        // After the redeem the main screen stays open on tab 1.
        assertEquals(1, main.mViewPager.getCurrentItem());
    }

    @Test
    public void badScansChangeNothing() throws Exception {
        openTabAsNonMember();
        // A cancelled scan neither toasts nor starts a redeem with its progress dialog.
        scanned(Activity.RESULT_CANCELED, null);
        assertFalse(ShadowToast.showedToast("无效的二维码"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        // A link without the query is refused on the device with a toast.
        scanned(161, "https://card.example/redeem");
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());

        // This card has already been used: the server's refusal shows as a snackbar, the progress
        // dialog is gone, and the user stays a non-member.
        scanned(161, "https://card.example/redeem?c=1000000000000004&p=456789012345&a=10050");
        await(() -> "该卡已被使用".equals(snackbar(main.getWindow().getDecorView())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserSession.isVip());
        assertFalse(main.isFinishing());
    }
}
