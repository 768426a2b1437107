/*
 * Shows one vehicle's plate, two tank values and position text for a device id taken from the
 * intent. onCreate binds the views, creates a LoginPresenter, registers this activity with it as
 * its InfoView, asks it for a vehicle token and then queries the device. The presenter reports
 * back through showLoading, hideLoading, showMessage and showVehicleInfo. onDestroy unbinds the
 * views and disposes the presenter.
 */
package com.obriria.app.user;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obriria.app.R;
import app.bean.VehicleResult;
import app.callback.InfoView;
import app.callback.LoginPresenter;
import app.callback.MainPresenter;
import app.shell.util.ActivityUiHelper;
import app.util.ToastUtil;

import java.util.Locale;

public class CarInfoActivity extends AppCompatActivity implements InfoView {

	@BindView(R.id.toolbar)
	public Toolbar mToolbar;
	@BindView(R.id.pb_progress_bar)
	public ProgressBar mProgressBar;
	@BindView(R.id.tv_car_num)
	public TextView mTvCarNum;
	@BindView(R.id.tv_tank_value)
	public TextView mTvTankValue;
	@BindView(R.id.tv_tank_value2)
	public TextView mTvTankValue2;
	@BindView(R.id.tv_location)
	public TextView mTvLocation;
	public Unbinder unbinder;
	/**
	 * Declared as MainPresenter; onCreate fills it with a LoginPresenter and setPresenter can
	 * replace it.
	 */
	public MainPresenter presenter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_info);
		unbinder = ButterKnife.bind(this);
		ActivityUiHelper.setTransparentStatusBar(this);

		setSupportActionBar(mToolbar);
		// Null when the extra is missing; it is passed to queryVehicle unchanged.
		String device = getIntent().getStringExtra("extra_device");
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		ActivityUiHelper.addToolbarTitle(this, mToolbar, "");
		mToolbar.setNavigationOnClickListener(v -> onBackPressed());

		presenter = new LoginPresenter(this);
		presenter.bindInfoView(this);
		presenter.fetchVehicleToken();

		presenter.queryVehicle(device);

		mTvLocation.setFocusable(true);
		mTvLocation.setFocusableInTouchMode(true);
		mTvLocation.requestFocus();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
		if (presenter != null) {
			presenter.dispose();
			presenter = null;
		}
	}

	@Override
	public void showLoading() {
		mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading() {
		mProgressBar.setVisibility(View.GONE);
	}

	@Override
	public void showMessage(String message) {
		ToastUtil.show(this, message);
	}

	@Override
	public void showVehicleInfo(VehicleResult result) {
		// An empty result shows a centred toast and leaves the displayed values as they were.
		if (result.getData().size() == 0) {
			ToastUtil.show(this, "", Gravity.CENTER);
			return;
		}
		// Only the first vehicle in the list is shown; any others are ignored.
		VehicleResult.VehicleInfo vehicleInfo = result.getData().get(0);
		mTvCarNum.setText(vehicleInfo.getCphm());
		String oil1 = String.format(Locale.CHINA, "", vehicleInfo.getOil1()) + "";
		String oil2 = String.format(Locale.CHINA, "", vehicleInfo.getOil2()) + "";
		mTvTankValue.setText(oil1);
		mTvTankValue2.setText(oil2);
		mTvLocation.setText(vehicleInfo.getPosinfo());
	}

	@Override
	public void setPresenter(Object presenter) {
		// An argument that is not a MainPresenter fails here with ClassCastException; null passes
		// the cast and is rejected by the explicit check.
		MainPresenter mainPresenter = (MainPresenter) presenter;
		if (mainPresenter == null) {
			throw new NullPointerException();
		}
		this.presenter = mainPresenter;
	}
}
