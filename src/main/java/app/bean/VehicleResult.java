/*
 * Wraps a response made of an int code, a message and a list of per-vehicle records. The nested
 * VehicleInfo holds one record: identifiers, three latitude and longitude pairs, counters,
 * readings and state text. Both levels expose public fields plus getter and setter pairs that pass
 * values through unchanged. Both implement Serializable, so a filled VehicleResult can be
 * serialized together with its list when the list object itself is serializable. Neither class
 * defines toString, equals or hashCode, so instances print and compare by identity.
 */
package app.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class VehicleResult implements Serializable{

    /**
     * code defaults to 0, and message and data default to null. Nothing ties code to whether data
     * is present, so readers should handle a null list as well as an empty one.
     */
    public int code;
    public String message;
    public List<VehicleInfo> data;

    public int getCode() {
        return code;
    }

    public List<VehicleInfo> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<VehicleInfo> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be created without an enclosing VehicleResult instance and used on
     * its own. The outer class refers to it only through the element type of data.
     */
    public static class VehicleInfo implements Serializable {

        /**
         * Numeric fields start at 0 or 0.0, so a coordinate that was never set reads as 0.0, which
         * cannot be told apart from a stored zero.
         */
        public int vehicle_id;
        public String imei;
        public String cphm;
        /**
         * The three coordinate pairs sit side by side, and nothing here relates lat to lat2 or
         * lat3. Each getter returns only its own field.
         */
        public double lat;
        public double lat2;
        public double lat3;
        public double lng;
        public double lng2;
        public double lng3;
        /**
         * analog1 and analog2 are plain ints with no range or unit enforced by this class.
         */
        public int analog1;
        public int analog2;
        public double distance_all;
        public double distance_day;
        public double oil1;
        public double oil2;
        public double temperature;
        /**
         * gps_time and server_time are kept as strings, with no parsing or time-zone handling
         * here. Ordering or comparing them needs parsing by the caller.
         */
        public String gps_time;
        public String server_time;
        public int direct;
        /**
         * vehicle_state, acc_state and alert are free text. Any fixed set of allowed values is not
         * checked here.
         */
        public String vehicle_state;
        public String posinfo;
        public double veo;
        public String acc_state;
        /**
         * state_duration is a plain int and carries no unit in this class.
         */
        public int state_duration;
        public String alert;

        public String getAcc_state() {
            return acc_state;
        }

        public String getAlert() {
            return alert;
        }

        public int getAnalog1() {
            return analog1;
        }

        public int getAnalog2() {
            return analog2;
        }

        public String getCphm() {
            return cphm;
        }

        public int getDirect() {
            return direct;
        }

        public double getDistance_all() {
            return distance_all;
        }

        public double getDistance_day() {
            return distance_day;
        }

        public String getGps_time() {
            return gps_time;
        }

        public String getImei() {
            return imei;
        }

        public double getLat() {
            return lat;
        }

        public double getLat2() {
            return lat2;
        }

        public double getLat3() {
            return lat3;
        }

        public double getLng() {
            return lng;
        }

        public double getLng2() {
            return lng2;
        }

        public double getLng3() {
            return lng3;
        }

        public double getOil1() {
            return oil1;
        }

        public double getOil2() {
            return oil2;
        }

        public String getPosinfo() {
            return posinfo;
        }

        public String getServer_time() {
            return server_time;
        }

        public int getState_duration() {
            return state_duration;
        }

        public double getTemperature() {
            return temperature;
        }

        public int getVehicle_id() {
            return vehicle_id;
        }

        public String getVehicle_state() {
            return vehicle_state;
        }

        public double getVeo() {
            return veo;
        }

        /**
         * Setters store arguments unchanged. The double setters accept NaN and infinities because
         * no range check is made.
         */
        public void setAcc_state(String acc_state) {
            this.acc_state = acc_state;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public void setAnalog1(int analog1) {
            this.analog1 = analog1;
        }

        public void setAnalog2(int analog2) {
            this.analog2 = analog2;
        }

        public void setCphm(String cphm) {
            this.cphm = cphm;
        }

        public void setDirect(int direct) {
            this.direct = direct;
        }

        public void setDistance_all(double distance_all) {
            this.distance_all = distance_all;
        }

        public void setDistance_day(double distance_day) {
            this.distance_day = distance_day;
        }

        public void setGps_time(String gps_time) {
            this.gps_time = gps_time;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLat2(double lat2) {
            this.lat2 = lat2;
        }

        public void setLat3(double lat3) {
            this.lat3 = lat3;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setLng2(double lng2) {
            this.lng2 = lng2;
        }

        public void setLng3(double lng3) {
            this.lng3 = lng3;
        }

        public void setOil1(double oil1) {
            this.oil1 = oil1;
        }

        public void setOil2(double oil2) {
            this.oil2 = oil2;
        }

        public void setPosinfo(String posinfo) {
            this.posinfo = posinfo;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }

        public void setState_duration(int state_duration) {
            this.state_duration = state_duration;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        public void setVehicle_id(int vehicle_id) {
            this.vehicle_id = vehicle_id;
        }

        public void setVehicle_state(String vehicle_state) {
            this.vehicle_state = vehicle_state;
        }

        public void setVeo(double veo) {
            this.veo = veo;
        }
    }
}
