/*
 * Shows a full-screen splash for one second, then moves on: to MainActivity when logged in,
 * otherwise to GuideActivity on the first run and to PswLoginActivity after that. Meanwhile it
 * starts an AMap location request if the location permissions are already granted, or asks for
 * them. A successful fix through locationListener is saved to preferences as longitude and
 * latitude strings. onDestroy cancels the pending jump and stops and releases the location client.
 */
package com.obriria.app.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.obriria.app.R;
import com.obriria.app.main.MainActivity;
import com.obriria.app.user.PswLoginActivity;
import app.util.LocationHelper;
import app.util.PrefsUtils;
import app.util.UserSession;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class SplashActivity extends AppCompatActivity implements AMapLocationListener {

	public LatLng lastLatLng;
	/**
	 * True until the first successful fix; both location callbacks clear it.
	 */
	public boolean locationPending = true;
	public Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_splash);

		// locationListener is a field initializer, so it is already set when onCreate passes it
		// here.
		locationHelper = new LocationHelper(SplashActivity.this, locationListener);
		requiresLocationPermissionMethod();

		// Message 1001, posted just below with a 1000 ms delay, does the navigation on this
		// thread's looper once the splash has been shown.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(@NonNull Message msg) {
				switch (msg.what) {
					case 1001:
						//根据登录状态进入登录页或主页
						if (!UserSession.isLoggedIn()) {
							// 第一次运行时先看引导页
							boolean firstRun = PrefsUtils.getString("key_guide_shown", "").isEmpty();
							PrefsUtils.putString("key_guide_shown", "1");
							Intent intent = new Intent(SplashActivity.this, firstRun ? GuideActivity.class : PswLoginActivity.class);
							startActivity(intent);
							finish();
						} else {
							Intent intent = new Intent(SplashActivity.this, MainActivity.class);
							startActivity(intent);
							finish();
						}

						break;
					default:
						break;
				}
				return false;
			}
		});
		//启动一个延迟1s的消息，即延迟加载
		handler.sendEmptyMessageDelayed(1001, 1000);
	}

	public LocationHelper locationHelper;

	@AfterPermissionGranted(1)
	private void requiresLocationPermissionMethod() {
		String[] permissions = new String[]{
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
		// With all three permissions held, location starts at once; otherwise UserSession asks for
		// them and the answer comes back through onRequestPermissionsResult.
		if (UserSession.hasPermissions(this, permissions)) {
			// 已有定位权限, 开始定位
			locationHelper.locationClient.startLocation();
		} else {
			UserSession.requestPermissions(this, permissions);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		UserSession.handlePermissionResult(requestCode, permissions, grantResults, this);
	}

	public AMapLocationListener locationListener = new AMapLocationListener() {

		@Override
		public void onLocationChanged(AMapLocation pAMapLocation) {
			if (pAMapLocation != null) {
				// Error code 0 marks a successful AMap fix; any other code leaves lastLatLng and
				// the stored coordinates unchanged.
				if (pAMapLocation.getErrorCode() == 0) {
					//定位成功回调信息，设置相关消息
					locationPending = false;
					lastLatLng = new LatLng(pAMapLocation.getLatitude(), pAMapLocation.getLongitude());

					// Coordinates are saved as text by concatenation, so a longitude of 116.4 is
					// stored as "116.4".
					PrefsUtils.putString("key_longitude", "" + lastLatLng.longitude);
					PrefsUtils.putString("key_latitude", "" + lastLatLng.latitude);
				} else {
					pAMapLocation.getErrorInfo();
				}
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 离开闪屏页后不再跳转
		handler.removeMessages(1001);
		// The client is stopped before its own onDestroy runs, and the helper's client and
		// listener are nulled so it keeps no reference to this activity's listener.
		if (locationHelper != null) {
			locationHelper.locationClient.stopLocation();
			LocationHelper helper = locationHelper;
			AMapLocationClient client = helper.locationClient;
			if (client != null) {
				client.onDestroy();
				helper.locationClient = null;
			}
			helper.locationListener = null;
		}
		locationHelper = null;
	}

	/**
	 * The activity's own listener callback; LocationHelper is given locationListener instead. This
	 * one updates lastLatLng and locationPending but writes nothing to preferences.
	 */
	@Override
	public void onLocationChanged(AMapLocation pAMapLocation) {
		if (pAMapLocation != null) {
			if (pAMapLocation.getErrorCode() == 0) {
				//定位成功回调信息，设置相关消息
				lastLatLng = new LatLng(pAMapLocation.getLatitude(), pAMapLocation.getLongitude());
				if (locationPending) {
					locationPending = false;
				}
			} else {
				//定位失败
				pAMapLocation.getErrorCode();
				pAMapLocation.getErrorInfo();
			}
		}
	}
}
