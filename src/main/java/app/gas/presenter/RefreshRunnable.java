package app.gas.presenter;

import com.obriria.app.main.HomeFragment;

/**
 * Refresh task. It runs only when both the presenter and the progress dialog exist.
 */
public class RefreshRunnable implements Runnable {
    public final HomeFragment fragment;

    public RefreshRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        StationPresenter presenter = fragment.presenter;
        if (presenter != null && fragment.progressDialog != null) {
            // Nearby stations are asked for first, then data is refreshed and loaded, and the
            // dialog is closed last.
            presenter.loadNearbyStations(fragment.currentLatLng);
            presenter.refreshData();
            presenter.loadAppConfig();
            presenter.loadData();
            fragment.progressDialog.dismiss();
        }
    }
}
