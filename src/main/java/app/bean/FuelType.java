/*
 * One fuel grade of a station, with its prices kept as text and its nozzles in gunNos; GasDetail
 * holds a list of them. On the station screen, FuelTypeClickListener clears selected on every
 * grade, marks the tapped one, resets that grade's nozzles and hands its gunNos to the nozzle
 * list.
 */
package app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A fuel grade of a station's price lookup (queryPriceByPhone); oilType is 1 petrol, 2 diesel,
 * 3 gas. selected is screen state and never comes from the server.
 */
public class FuelType implements Serializable {

    public String oilNo;
    public String oilName;
    public int oilType;
    /**
     * The prices stay text as received, so code that calculates with them must parse them first.
     */
    public String priceYfq;
    public String priceOfficial;
    public String priceGun;
    /**
     * FuelTypeClickListener loops over this list without a null check, so a grade that can be
     * tapped needs a list here, even an empty one.
     */
    public List<GunNo> gunNos;
    public boolean selected;

    public String getOilNo() {
        return oilNo;
    }

    public String getOilName() {
        return oilName;
    }

    public int getOilType() {
        return oilType;
    }

    public String getPriceYfq() {
        return priceYfq;
    }

    public String getPriceOfficial() {
        return priceOfficial;
    }

    public String getPriceGun() {
        return priceGun;
    }

    public List<GunNo> getGunNos() {
        return gunNos;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setOilNo(String oilNo) {
        this.oilNo = oilNo;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public void setOilType(int oilType) {
        this.oilType = oilType;
    }

    public void setPriceYfq(String priceYfq) {
        this.priceYfq = priceYfq;
    }

    public void setPriceOfficial(String priceOfficial) {
        this.priceOfficial = priceOfficial;
    }

    public void setPriceGun(String priceGun) {
        this.priceGun = priceGun;
    }

    public void setGunNos(List<GunNo> gunNos) {
        this.gunNos = gunNos;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
