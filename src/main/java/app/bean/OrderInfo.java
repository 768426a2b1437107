/*
 * One fuel order of the member as the order list receives it: the station name and logo, grade
 * code, nozzle number, three amounts kept as text, and two timestamps. Every field is public with
 * a matching getter and setter. Nothing here checks or converts the values.
 */
package app.bean;

/**
 * A fuel order of the member (getOrderListByUserId); the times are seconds since the epoch.
 */
public class OrderInfo {

    /**
     * UserSession.formatDate and formatTime take a String and multiply it by 1000 themselves, so
     * pass String.valueOf(create_time), not a millisecond value. An int holds seconds only up to
     * 2147483647.
     */
    public int create_time;
    /**
     * If this is never set it stays 0, and formatTime then shows the start of the epoch instead of
     * an empty text.
     */
    public int pay_time;
    public String filling_name;
    public String gasLogoSmall;
    public String oil_code;
    public String oil_num;
    public String oil_gun_num;
    /**
     * The amounts stay text, so parse them before adding or comparing. As strings, "10.00" sorts
     * before "9.00".
     */
    public String discount_amount;
    public String all__amount;
    public String pay_amount;

    public int getCreate_time() {
        return create_time;
    }

    public int getPay_time() {
        return pay_time;
    }

    public String getFilling_name() {
        return filling_name;
    }

    public String getGasLogoSmall() {
        return gasLogoSmall;
    }

    public String getOil_code() {
        return oil_code;
    }

    public String getOil_num() {
        return oil_num;
    }

    public String getOil_gun_num() {
        return oil_gun_num;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public String getAll__amount() {
        return all__amount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setPay_time(int pay_time) {
        this.pay_time = pay_time;
    }

    public void setFilling_name(String filling_name) {
        this.filling_name = filling_name;
    }

    public void setGasLogoSmall(String gasLogoSmall) {
        this.gasLogoSmall = gasLogoSmall;
    }

    public void setOil_code(String oil_code) {
        this.oil_code = oil_code;
    }

    public void setOil_num(String oil_num) {
        this.oil_num = oil_num;
    }

    public void setOil_gun_num(String oil_gun_num) {
        this.oil_gun_num = oil_gun_num;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setAll__amount(String all__amount) {
        this.all__amount = all__amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }
}
