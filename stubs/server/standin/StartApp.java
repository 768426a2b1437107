/* Stand-in host: Robolectric plays the device; this starts the app as the README's start command. */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obriria.app.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.bean.UserInfo;
import app.util.PrefsUtils;
import app.util.UserSession;

/**
 * The app's host here: Robolectric stands in for the device. Starts the stand-in server, points the
 * app's three base-URL settings at it, launches SplashActivity with the app's own manifest and
 * resources, follows it to the screen it opens, prints that screen's visible texts and writes a PNG.
 * Run: mvn -q test -Dtest=StartApp [-Dstart.as=guest|member|first-run] [-Dstart.png=target/start.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(StandInServer.defaultDataFile());
        server.start(0);
        try {
            pointAt(server);
            String as = System.getProperty("start.as", "guest");
            if (!as.equals("first-run")) {
                // the app has run on this device before, so the guide was seen
                PrefsUtils.putString("key_guide_shown", "1");
            }
            if (as.equals("member")) {
                UserSession.saveUser(logIn(server, System.getProperty("start.phone", "13800138000"),
                        System.getProperty("start.password", "123456")));
            }
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);

            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            deviceFix();
            // Robolectric's paused main looper runs the splash screen's delayed work only when it
            // is idled, so this advances its clock by one second at once, where a device would let
            // that second pass in real time.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity screen = splash;
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                deviceFix();
                settle();
            }
            System.out.println("== " + screen.getClass().getName());
            View root = screen.getWindow().getDecorView();
            File png = new File(System.getProperty("start.png", "target/start.png"));
            draw(root, png);
            printTexts(root);
            System.out.println("== PNG: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** The three base-URL settings of the app, pointed at the stand-in server. */
    public static void pointAt(StandInServer server) {
        System.setProperty("obriria.api.url", server.baseUrl());
        System.setProperty("obriria.vehicle.url", server.baseUrl());
        System.setProperty("obriria.mcs.url", server.baseUrl() + "services/v3/");
    }

    /** The device's GPS reports where it is (the stand-in's default position). */
    private static void deviceFix() {
        deviceAt(Double.parseDouble(System.getProperty("start.lat", "22.7205")),
                Double.parseDouble(System.getProperty("start.lng", "114.2468")));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The device's GPS reports a fix at this place. */
    public static void deviceAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets the screen's requests answer: the main looper runs what the IO threads post. */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            // Under Robolectric the main looper runs posted tasks only when idle() is called,
            // unlike a device, whose main thread runs them by itself; the loop keeps idling for
            // three seconds of wall-clock time so that answers posted from other threads are
            // handled.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    public static UserInfo logIn(StandInServer server, String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/member/loginByPass").openConnection();
        c.setDoOutput(true);
        String body = "appid=10050&token=&mobile_phone=" + URLEncoder.encode(phone, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject json = new Gson().fromJson(answer, JsonObject.class);
        if (json.get("code").getAsInt() != 2000) {
            throw new IllegalStateException("log-in refused: " + answer);
        }
        return new Gson().fromJson(json.getAsJsonArray("data").get(0), UserInfo.class);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().trim();
            if (shown.isEmpty() && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.isEmpty()) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void draw(View root, File png) throws Exception {
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
