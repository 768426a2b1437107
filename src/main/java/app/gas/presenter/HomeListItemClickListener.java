/*
 * Handles a tap on a station in the home list and chooses the action by the station's api_code.
 * Code 1 opens GasDetailsActivity with the station. Codes 2 and 3 show a loading toast, ask the
 * presenter to load orders, and then navigate to or select the station. When the user is logged
 * out, any of those codes shows the shared MemberTipDialog kept on the fragment instead, and any
 * other code does nothing.
 */
package app.gas.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obriria.app.main.GasDetailsActivity;
import com.obriria.app.main.HomeFragment;

import app.bean.GasStation;
import com.obriria.app.widget.MemberTipDialog;
import app.util.ToastUtil;
import app.util.UserSession;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.shell.util.ActivityUiHelper;

import java.util.ArrayList;

public class HomeListItemClickListener implements OnItemClickListener {
    public final HomeFragment fragment;

    public HomeListItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // A tap that arrives before the ActivityUiHelper interval has passed is dropped, so a
        // quick double tap opens only one screen.
        if (!ActivityUiHelper.isIntervalPassed()) {
            return;
        }
        // The station is read from fragment.stations by adapter position, so the adapter must be
        // showing that same list in the same order.
        GasStation gasStation = fragment.stations.get(position);
        if (gasStation.getApi_code() == 1) {
            if (UserSession.isLoggedIn()) {
                Intent intent = new Intent(fragment.getContext(), GasDetailsActivity.class);
                // The station is sent as a one-element ArrayList under extra_gas, with key_type
                // set to 1.
                intent.putExtra("key_type", 1);
                ArrayList<GasStation> list = new ArrayList<>();
                list.add(fragment.stations.get(position));
                intent.putExtra("extra_gas", list);
                fragment.startActivity(intent);
            } else {
                // When logged out, one MemberTipDialog is created lazily and reused, and it cannot
                // be closed by touching outside.
                if (fragment.loadingDialog == null) {
                    fragment.loadingDialog = new MemberTipDialog(fragment.getActivity());
                    fragment.loadingDialog.setCanceledOnTouchOutside(false);
                    fragment.loadingDialog.show();
                } else {
                    fragment.loadingDialog.show();
                }
            }
        } else if (gasStation.getApi_code() == 2) {
            if (UserSession.isLoggedIn()) {
                ToastUtil.show(fragment.getActivity(), "正在加载链接,请稍后...");

                // loadOrders gets the same number as the station's api_code before the station is
                // passed on to the presenter.
                fragment.presenter.loadOrders(2);
                fragment.presenter.navigateToStation(gasStation, fragment.selectedOil);
            } else {
                if (fragment.loadingDialog == null) {
                    fragment.loadingDialog = new MemberTipDialog(fragment.getActivity());
                    fragment.loadingDialog.setCanceledOnTouchOutside(false);
                    fragment.loadingDialog.show();
                } else {
                    fragment.loadingDialog.show();
                }
            }
        } else if (gasStation.getApi_code() == 3) {
            if (UserSession.isLoggedIn()) {
                ToastUtil.show(fragment.getActivity(), "正在加载链接,请稍后...");
                fragment.presenter.loadOrders(3);
                fragment.presenter.selectStation(gasStation);
            } else {
                if (fragment.loadingDialog == null) {
                    fragment.loadingDialog = new MemberTipDialog(fragment.getActivity());
                    fragment.loadingDialog.setCanceledOnTouchOutside(false);
                    fragment.loadingDialog.show();
                } else {
                    fragment.loadingDialog.show();
                }
            }
        }
    }
}
