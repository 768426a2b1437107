/*
 * A station of the price lookup, pairing its id and name with the grades it sells. Each FuelType
 * in oilPriceList carries its own prices and nozzles. The fields are public, with plain getters
 * and setters.
 */
package app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A station of the price lookup (queryPriceByPhone), element of BaseResult.result.
 */
public class GasDetail implements Serializable {

    public String gasId;
    public String gasName;
    public List<FuelType> oilPriceList;

    public String getGasId() {
        return gasId;
    }

    public String getGasName() {
        return gasName;
    }

    public List<FuelType> getOilPriceList() {
        return oilPriceList;
    }

    public void setGasId(String gasId) {
        this.gasId = gasId;
    }

    public void setGasName(String gasName) {
        this.gasName = gasName;
    }

    public void setOilPriceList(List<FuelType> oilPriceList) {
        this.oilPriceList = oilPriceList;
    }
}
