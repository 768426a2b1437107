/*
 * Builds a one-shot AMap location client from the application context, with fixed options and the
 * caller's listener. The constructor only configures the client and never starts or stops it, so
 * its owner does that through locationClient.
 */
package app.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationListener locationListener;

    public LocationHelper(Context context, AMapLocationListener locationListener) {
        // The application context keeps the client from holding the caller's Activity.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000L);
        option.setInterval(2000L);
        option.setNeedAddress(true);
        // In once-location mode the client reports a single result rather than repeating every
        // interval.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(false);
        // setLocationProtocol is static, so HTTP applies to every AMap client in the process, not
        // only this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        this.locationOption = option;
        this.locationListener = locationListener;
        this.locationClient.setLocationOption(this.locationOption);
        this.locationClient.setLocationListener(locationListener);
    }

}
