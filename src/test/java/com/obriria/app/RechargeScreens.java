package com.obriria.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obriria.app.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import app.bean.PayOrder;
import app.shell.util.ActivityUiHelper;
import app.util.UserSession;
import standin.StartApp;

/** The main screen on its recharge tab, for the recharge, cashier and scan tests. */
public abstract class RechargeScreens extends ScreenTestBase {

    protected MainActivity main;

    protected void logInAs(String phone, String password) throws Exception {
        UserSession.saveUser(StartApp.logIn(server, phone, password));
    }

    /** Opens the recharge tab and waits until the packages and the pay config have arrived. */
    protected void openTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.READ_PHONE_STATE);
        main = start(MainActivity.class);
        tap(main.tabs[1]);
        await(() -> list().getAdapter().getItemCount() > 0 && UserSession.getPayConfig() != null);
        idleFor(1000);
    }

    /** The user pulls the list down to refresh it. */
    protected void pull() throws Exception {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    protected RecyclerView list() {
        return main.findViewById(R.id.rv_recharge_item);
    }

    protected View row(int position) {
        list().scrollToPosition(position);
        idleFor(100);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    protected void tap(int id) {
        tap(main.findViewById(id));
    }

    /** The text of the snackbar shown on the screen, or null. */
    protected static String snackbar(View root) {
        View text = root.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** The member's newest recharge order, as the server keeps it. */
    protected static PayOrder newestOrder() {
        Map<String, String> form = new HashMap<>();
        form.put("token", UserSession.getToken());
        form.put("user_id", "" + UserSession.getUser().getId());
        return ActivityUiHelper.createApiService(RuntimeEnvironment.getApplication())
                .getRechargeOrders(form).blockingFirst().getData().get(0);
    }
}
