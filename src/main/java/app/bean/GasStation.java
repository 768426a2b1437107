/*
 * A station as the list screens receive it: its id, name, address, position, logo and type code,
 * plus a list of grade prices whose meaning depends on api_code. CurrentLocationComparator reads
 * the two coordinates to sort stations nearest first. The object is passed whole in an Intent, and
 * serializing it also serializes each OilPriceItem in the list, which is why the nested class is
 * Serializable too.
 */
package app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A station of the station lists (multStationApi, multStationByRegion), with fields named as the
 * keys in the data; it travels in an Intent extra, hence Serializable.
 */
public class GasStation implements Serializable {

    public String gasId;
    public String gasName;
    public String gasAddress;
    /**
     * These are degrees. CurrentLocationComparator passes longitude before latitude to
     * ActivityUiHelper.calculateDistance, so the two must not be swapped. A station whose
     * coordinates were never set keeps 0.0 for both and is measured from that point.
     */
    public double gasAddressLongitude;
    public double gasAddressLatitude;
    public String gasLogoSmall;
    public int gasType;
    /**
     * Tells a screen which OilPriceItem fields to read. Any value other than 1, 2 or 3 matches
     * none of the documented field sets.
     */
    public int api_code;
    public List<OilPriceItem> oilPriceList;

    public String getGasId() {
        return gasId;
    }

    public String getGasName() {
        return gasName;
    }

    public String getGasAddress() {
        return gasAddress;
    }

    public double getGasAddressLongitude() {
        return gasAddressLongitude;
    }

    public double getGasAddressLatitude() {
        return gasAddressLatitude;
    }

    public String getGasLogoSmall() {
        return gasLogoSmall;
    }

    public int getGasType() {
        return gasType;
    }

    public int getApi_code() {
        return api_code;
    }

    public List<OilPriceItem> getOilPriceList() {
        return oilPriceList;
    }

    public void setGasId(String gasId) {
        this.gasId = gasId;
    }

    public void setGasName(String gasName) {
        this.gasName = gasName;
    }

    public void setGasAddress(String gasAddress) {
        this.gasAddress = gasAddress;
    }

    public void setGasAddressLongitude(double gasAddressLongitude) {
        this.gasAddressLongitude = gasAddressLongitude;
    }

    public void setGasAddressLatitude(double gasAddressLatitude) {
        this.gasAddressLatitude = gasAddressLatitude;
    }

    public void setGasLogoSmall(String gasLogoSmall) {
        this.gasLogoSmall = gasLogoSmall;
    }

    public void setGasType(int gasType) {
        this.gasType = gasType;
    }

    public void setApi_code(int api_code) {
        this.api_code = api_code;
    }

    public void setOilPriceList(List<OilPriceItem> oilPriceList) {
        this.oilPriceList = oilPriceList;
    }

    /**
     * One fuel grade of the station. Which name and price a screen reads depends on the station's
     * api_code: oilName/priceYfq for 1, itemName/storePrice/cityPrice (in fen) for 2, oilCode/
     * discountPrice/countryPrice for 3.
     */
    public static class OilPriceItem implements Serializable {

        /**
         * The three name fields serve different api_code values, and a screen reads only the one
         * that matches. The other two may therefore stay null.
         */
        public String oilName;
        public String itemName;
        public String oilCode;
        /**
         * Every price here except cityPrice is kept as text and has to be parsed before any
         * arithmetic.
         */
        public String priceYfq;
        public String priceOfficial;
        public String storePrice;
        public String discountPrice;
        public String countryPrice;
        /**
         * This is the only numeric price, an int in fen. A cityPrice of 735 is 7.35 yuan once
         * divided by 100.
         */
        public int cityPrice;

        public String getOilName() {
            return oilName;
        }

        public String getItemName() {
            return itemName;
        }

        public String getOilCode() {
            return oilCode;
        }

        public String getPriceYfq() {
            return priceYfq;
        }

        public String getPriceOfficial() {
            return priceOfficial;
        }

        public String getStorePrice() {
            return storePrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getCountryPrice() {
            return countryPrice;
        }

        public int getCityPrice() {
            return cityPrice;
        }

        public void setOilName(String oilName) {
            this.oilName = oilName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setOilCode(String oilCode) {
            this.oilCode = oilCode;
        }

        public void setPriceYfq(String priceYfq) {
            this.priceYfq = priceYfq;
        }

        public void setPriceOfficial(String priceOfficial) {
            this.priceOfficial = priceOfficial;
        }

        public void setStorePrice(String storePrice) {
            this.storePrice = storePrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setCountryPrice(String countryPrice) {
            this.countryPrice = countryPrice;
        }

        public void setCityPrice(int cityPrice) {
            this.cityPrice = cityPrice;
        }
    }
}
