/*
 * View contract receiving a vehicle lookup result from MainPresenter.
 */
package app.callback;

import app.bean.VehicleResult;

import app.base.BaseView;

public interface InfoView extends BaseView<MainPresenter> {
    void showVehicleInfo(VehicleResult result);
}
