package com.obriria.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obriria.app.main.HomeFragment;
import com.obriria.app.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.bean.GasStation;
import app.util.UserSession;

/** The home tab's steps shared by HomeTest and StationDetailTest. */
public abstract class HomeScreens extends ScreenTestBase {

    protected ActivityController<MainActivity> main;

    /** Opens the main screen with the device at this place and waits for the stations near it. */
    protected HomeFragment openHome(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.READ_PHONE_STATE);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        deviceAt(lat, lng);
        idleFor(2000);
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().getFragments().get(0);
        await(() -> !home.adapter.getData().isEmpty() && UserSession.getPlatformConfig() != null);
        settle();
        return home;
    }

    /** The device in 龙岗, 深圳. */
    protected HomeFragment openHome() {
        return openHome(22.7205, 114.2468);
    }

    /** The list row of the station at this position, laid out. */
    protected static View row(HomeFragment home, int position) {
        return item(home.mRecyclerView, position + home.adapter.getHeaderLayoutCount());
    }

    /** The item at this adapter position of a list, laid out. */
    protected static View item(RecyclerView list, int at) {
        list.scrollToPosition(at);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /** Waits for the screen the activity starts next. */
    protected static Intent awaitStarted(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen the activity started next, which must be of this type. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = awaitStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    protected static String rowText(HomeFragment home, int position, int id) {
        return ((TextView) row(home, position).findViewById(id)).getText().toString();
    }

    protected static List<String> names(HomeFragment home) {
        List<String> names = new ArrayList<>();
        for (GasStation station : home.adapter.getData()) {
            names.add(station.getGasName());
        }
        return names;
    }

    /** Picks the item with this id in the pop-up menu that is showing. */
    protected static void pickMenuItem(int id) {
        ListView list = views(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class).get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == id) {
                list.performItemClick(null, i, i);
            }
        }
        idleFor(100);
    }

    /** The views of this type in the tree, in drawing order. */
    protected static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
