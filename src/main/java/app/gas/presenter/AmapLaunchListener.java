/*
 * Dialog button handler that sends the user to the app store page for the package
 * com.autonavi.minimap through HomeFragment.openAppStore, whichever button was pressed.
 */
package app.gas.presenter;

import android.content.DialogInterface;

import com.obriria.app.main.HomeFragment;

public class AmapLaunchListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public AmapLaunchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HomeFragment.openAppStore(fragment, "com.autonavi.minimap");
    }
}
