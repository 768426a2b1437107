/*
 * Starts turn-by-turn navigation in the Amap app to the station last clicked in the home list when
 * the first dialog item is chosen. Stations with api_code 3 have their coordinates converted by a
 * two-round iteration before use; other stations use their stored coordinates. The coordinates and
 * the encoded station name are built into an androidamap URI and sent in a VIEW intent limited to
 * the com.autonavi.minimap package, and a toast is shown when it cannot be started.
 */
package app.gas.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obriria.app.main.HomeFragment;

import app.bean.GasStation;
import app.util.CoordinateUtils;
import app.util.ToastUtil;

public class NavigationAppDialogListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public NavigationAppDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only item 0 acts; choosing any other item does nothing here.
        if (which == 0) {
            // The station is looked up in fragment.stations at clickedPosition, so that index must
            // refer to the same list the user clicked.
            GasStation station = fragment.stations.get(fragment.clickedPosition);
            StringBuffer stringBuffer = new StringBuffer();
            double[] doubles;
            if (station.getApi_code() == 3) {
                double longitude = station.getGasAddressLongitude();
                double latitude = station.getGasAddressLatitude();
                // 迭代换算坐标，坐标为0或换算出错时使用原坐标
                convert:
                {
                    // Completing both rounds leaves through break convert, which skips the
                    // fallback assignment below and keeps the converted doubles; a Throwable only
                    // breaks out of the while loop, so control falls through to the fallback.
                    if (longitude != 0.0 && latitude != 0.0) {
                        double latOffset = 0.006401062;
                        double lngOffset = 0.0060424805;
                        doubles = null;
                        int round = 0;
                        // Each round runs the forward transform on the current estimate and moves
                        // the estimate by the gap between the stored coordinate and the
                        // transformed one; setting the offsets to stored minus estimate makes the
                        // next round's lat and lng equal that new estimate.
                        while (true) {
                            if (round >= 2) {
                                break convert;
                            }
                            try {
                                doubles = new double[2];
                                double lat = latitude - latOffset;
                                double lng = longitude - lngOffset;
                                double[] shifted = new double[2];
                                double cos = Math.cos(CoordinateUtils.angleOffset(lng) + Math.atan2(lat, lng));
                                double radiusOffset = CoordinateUtils.radiusOffset(lat);
                                double squareSum = lng * lng + lat * lat;
                                double shiftedLng = (radiusOffset + Math.sqrt(squareSum)) * cos + 0.0065;
                                double sin = Math.sin(CoordinateUtils.angleOffset(lng) + Math.atan2(lat, lng));
                                double shiftedLat = (CoordinateUtils.radiusOffset(lat) + Math.sqrt(squareSum)) * sin + 0.006;
                                shifted[1] = CoordinateUtils.roundCoordinate(shiftedLat);
                                shifted[0] = CoordinateUtils.roundCoordinate(shiftedLng);
                                // Example: if transforming the estimate lands 0.0001 above the
                                // stored latitude, the new latitude estimate is 0.0001 lower than
                                // the current one.
                                doubles[1] = CoordinateUtils.roundCoordinate(lat + latitude - shifted[1]);
                                doubles[0] = CoordinateUtils.roundCoordinate(lng + longitude - shifted[0]);
                                latOffset = latitude - doubles[1];
                                round++;
                                lngOffset = longitude - doubles[0];
                            } catch (Throwable e) {
                                break;
                            }
                        }
                    }
                    doubles = new double[]{longitude, latitude};
                }
            } else {
                doubles = new double[]{station.getGasAddressLongitude(), station.getGasAddressLatitude()};
            }
            // Coordinates go in the URI as lon then lat, from doubles[0] and doubles[1]; the name
            // is encoded, so an & or # in it stays part of the name.
            stringBuffer.append("androidamap://navi?sourceApplication=")
                    .append("amap").append("&name=")
                    .append(Uri.encode(station.getGasName())).append("&lon=")
                    .append(doubles[0]).append("&lat=")
                    .append(doubles[1]).append("&dev=")
                    .append("0").append("&stype=")
                    .append("0");
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(stringBuffer.toString()));
            intent.setPackage("com.autonavi.minimap");
            // startActivity throws when nothing in that package handles the intent; the exception
            // is caught and the not-installed toast is shown.
            try {
                fragment.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.show(fragment.getContext(), "没有安装高德地图");
            }
        }
    }
}
