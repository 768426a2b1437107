package com.obriria.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.util.PrefsUtils;
import app.util.UserSession;
import standin.StandInServer;
import standin.StartApp;

/**
 * Every screen test runs the app against its own stand-in server on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    /** The stand-in's member with a VIP card (stubs/server/data.json). */
    public static final String MEMBER_PHONE = "13800138000";
    public static final String MEMBER_PASSWORD = "123456";

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's click gate is static: a test that ended mid-click would leave it shut.
        java.lang.reflect.Field gate = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        gate.setAccessible(true);
        gate.setBoolean(null, true);
        server = new StandInServer(StandInServer.defaultDataFile());
        server.start(0);
        StartApp.pointAt(server);
        PrefsUtils.putString("key_guide_shown", "1");
    }

    /**
     * Serves a copy of the stand-in's data, changed by the test, from a fresh server on the same
     * port, so screens already open reach the changed data too.
     */
    protected void serveData(Consumer<JsonObject> change) throws Exception {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(StandInServer.defaultDataFile().toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        server = new StandInServer(file);
        server.start(port);
        StartApp.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
        // Glide is a process-wide singleton that would keep an earlier test's cache folder.
        com.bumptech.glide.Glide.tearDown();
    }

    /** Runs the main looper until the condition holds: requests answer on IO threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until a toast with exactly this text was shown. */
    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /** Logs in the stand-in's member through the password login and stores it, as the app does. */
    protected void logInMember() throws Exception {
        UserSession.saveUser(StartApp.logIn(server, MEMBER_PHONE, MEMBER_PASSWORD));
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the activity started, or fails. */
    protected static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue("no screen started", next != null);
        return next;
    }

    /** The device's GPS reports a fix at this place. */
    protected static void deviceAt(double latitude, double longitude) {
        StartApp.deviceAt(latitude, longitude);
    }

    /** Lets answers already on their way arrive. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    /** A click as the user makes it: past the app's one-second guard. */
    protected static void tap(View view) {
        app.shell.util.ActivityUiHelper.lastClickTime = 0;
        view.performClick();
        idleFor(500);
    }
}
