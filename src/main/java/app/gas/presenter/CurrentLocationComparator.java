/*
 * Orders GasStation objects by their distance from the fragment's current position, nearest first,
 * for the Collections.sort calls in HomeTopClickListener.
 */
package app.gas.presenter;

import com.amap.api.maps.model.LatLng;
import com.obriria.app.main.HomeFragment;

import app.bean.GasStation;

import app.shell.util.ActivityUiHelper;

import java.util.Comparator;

/**
 * The comparator is raw, so every element it compares is cast to GasStation, and a list holding
 * anything else fails with ClassCastException.
 */
public class CurrentLocationComparator implements Comparator {
    public final HomeFragment fragment;

    public CurrentLocationComparator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        GasStation place1 = (GasStation) o1;
        GasStation place2 = (GasStation) o2;
        // Distance is measured from fragment.currentLatLng; with no position yet the order stays.
        if (fragment.currentLatLng == null) return 0;
        // calculateDistance takes longitude before latitude for both points; both stations are
        // measured from the same origin, and Double.compare turns the two distances into the sort
        // order.
        double distance1 = ActivityUiHelper.calculateDistance(fragment.currentLatLng.longitude, fragment.currentLatLng.latitude, place1.getGasAddressLongitude(), place1.getGasAddressLatitude());
        double distance2 = ActivityUiHelper.calculateDistance(fragment.currentLatLng.longitude, fragment.currentLatLng.latitude, place2.getGasAddressLongitude(), place2.getGasAddressLatitude());
        return Double.compare(distance1, distance2);
    }
}
