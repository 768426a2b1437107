/*
 * Orders GasStation objects by ascending distance from one fixed reference point, so sorting a
 * station list with it puts the nearest station first.
 */
package app.gas.presenter;

import com.amap.api.maps.model.LatLng;

import app.bean.GasStation;

import app.shell.util.ActivityUiHelper;

import java.util.Comparator;

public class DistanceComparator implements Comparator{
    /**
     * Reference point for every comparison; a null value makes compare throw NullPointerException.
     */
    public final LatLng locationHolder;

    public DistanceComparator(LatLng locationHolder) {
        this.locationHolder = locationHolder;
    }

    @Override
    public int compare(Object leftObj, Object rightObj) {
        // The raw Comparator accepts any Object, so an element that is not a GasStation throws
        // ClassCastException here.
        GasStation left = (GasStation) leftObj;
        GasStation right = (GasStation) rightObj;
        LatLng leftLocation = locationHolder;
        double leftDistance = ActivityUiHelper.calculateDistance(
                leftLocation.longitude,
                leftLocation.latitude,
                left.getGasAddressLongitude(), left.getGasAddressLatitude());
        LatLng rightLocation = locationHolder;
        double rightDistance = ActivityUiHelper.calculateDistance(
                rightLocation.longitude,
                rightLocation.latitude,
                right.getGasAddressLongitude(), right.getGasAddressLatitude());
        return Double.compare(leftDistance, rightDistance);
    }
}
