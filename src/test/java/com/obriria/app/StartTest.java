/*
 * Walks the app's launch path through real activities under Robolectric. It covers the splash's
 * permission request and stored location fix on a first run, and the splash's choice between login
 * and the main screen by session. It also covers the guide's page dots and start buttons, and the
 * main screen's three tabs with the recharge tip. Each test inherits ScreenTestBase's fresh server
 * and preset guide flag. Where a screen waits before moving on, idleFor advances the main looper's
 * clock.
 */
package com.obriria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.obriria.app.main.HomeFragment;
import com.obriria.app.main.MainActivity;
import com.obriria.app.recharge.RechargeFragment;
import com.obriria.app.splash.GuideActivity;
import com.obriria.app.splash.SplashActivity;
import com.obriria.app.user.PswLoginActivity;
import com.obriria.app.user.UserFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.shell.util.ActivityUiHelper;
import app.util.PrefsUtils;
import app.util.UserSession;
import standin.StartApp;

public class StartTest extends ScreenTestBase {

    /**
     * Fails unless the next activity started from the given one is the expected class, compared by
     * class name.
     */
    private static void assertOpens(Class<? extends Activity> screen, Activity from) {
        assertEquals(screen.getName(), nextStarted(from).getComponent().getClassName());
    }

    /**
     * The fill colour of a page dot, read from its GradientDrawable; the dots are expected to be
     * drawn that way.
     */
    private static int color(ImageView indicator) {
        return ((GradientDrawable) indicator.getDrawable()).getColor().getDefaultColor();
    }

    @Test
    public void firstRunAsksForLocationStoresTheFixAndOpensTheGuide() {
        // The base setup marks the guide as shown; clearing the flag makes the splash act as on a
        // first run.
        PrefsUtils.putString("key_guide_shown", "");
        SplashActivity splash = start(SplashActivity.class);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // The fine-location permission is expected second in the request.
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION, asked[1]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric does not answer the dialog, so the result is delivered by hand; a new int
        // array is all zeros, and 0 is PERMISSION_GRANTED.
        splash.onRequestPermissionsResult(1, asked, new int[asked.length]);
        // The fix is expected to be stored as text, with longitude and latitude under their own
        // keys.
        deviceAt(22.7205, 114.2468);
        assertEquals("114.2468", PrefsUtils.getString("key_longitude", ""));
        assertEquals("22.7205", PrefsUtils.getString("key_latitude", ""));
        // Moves the looper clock a second ahead so the splash's delayed start runs.
        idleFor(1000);
        assertOpens(GuideActivity.class, splash);
    }

    @Test
    public void splashOpensPasswordLoginForGuestAndMainScreenForMember() throws Exception {
        SplashActivity guest = start(SplashActivity.class);
        idleFor(1000);
        assertOpens(PswLoginActivity.class, guest);
        // The same splash, now with a stored member, must go to the main screen instead.
        logInMember();
        SplashActivity member = start(SplashActivity.class);
        idleFor(1000);
        assertOpens(MainActivity.class, member);
    }

    @Test
    public void guideMarksPageAndBothStartButtonsLeadToLogin() {
        GuideActivity guide = start(GuideActivity.class);
        // On the third page, its dot takes the highlight colour and the first dot keeps the plain
        // one.
        guide.mViewPager.setCurrentItem(2);
        assertEquals(0xFFE8A317, color(guide.indicator3));
        assertEquals(0xFFCCCCCC, color(guide.indicator1));
        // Clears the one-second click guard so this click is not dropped after an earlier one.
        ActivityUiHelper.lastClickTime = 0;
        guide.page3.findViewById(R.id.start).performClick();
        assertOpens(PswLoginActivity.class, guide);
        // Leaving the guide finishes it, so going back does not return to it.
        assertTrue(guide.isFinishing());
        // A fresh guide is needed because the first one has finished; its other start button must
        // also lead to login.
        GuideActivity again = start(GuideActivity.class);
        ActivityUiHelper.lastClickTime = 0;
        again.startButton.performClick();
        assertOpens(PswLoginActivity.class, again);
    }

    @Test
    public void mainScreenHasThreeTabsAndDeliversVisibility() throws Exception {
        // not a VIP: the recharge tab shows its tip each time it becomes visible
        UserSession.saveUser(StartApp.logIn(server, "13900139000", "654321"));
        MainActivity main = start(MainActivity.class);
        assertNotNull(main.findViewById(R.id.container));
        FragmentPagerAdapter pages = (FragmentPagerAdapter) main.mViewPager.getAdapter();
        assertTrue(pages.getItem(0) instanceof HomeFragment);
        assertTrue(pages.getItem(2) instanceof UserFragment);
        // Recharge sits at index 1, between home and user; getItem is expected to hand back the
        // fragment the pager shows, since its tipDialog is checked after the tab click.
        RechargeFragment recharge = (RechargeFragment) pages.getItem(1);
        assertTrue(recharge.tipDialog == null || !recharge.tipDialog.isShowing());
        // Switching to the tab makes the fragment visible, which shows the tip for this non-VIP
        // member once the looper has run.
        main.findViewById(R.id.tab_recharge).performClick();
        idleFor(100);
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertTrue(recharge.tipDialog.isShowing());
    }
}
