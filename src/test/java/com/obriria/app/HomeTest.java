package com.obriria.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obriria.app.main.HomeFragment;
import com.obriria.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.bean.GasStation;

public class HomeTest extends ScreenTestBase {

    private MainActivity main;

    private HomeFragment openHome() throws Exception {
        logInMember();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.READ_PHONE_STATE);
        main = start(MainActivity.class);
        deviceAt(22.7205, 114.2468);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        await(() -> home.adapter.getData().size() > 0);
        idleFor(2000);
        return home;
    }

    @Test
    public void nearbyStations() throws Exception {
        HomeFragment home = openHome();
        for (GasStation s : home.adapter.getData()) System.out.println("ROW " + s.getGasName() + " " + s.getApi_code());
    }
}
