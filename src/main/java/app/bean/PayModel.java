/*
 * Holds one recharge option as public fields with getters and setters, and implements
 * Serializable. RechargePresenterImpl gets a list of these from loadPayModels and passes it to
 * RechargeView.showPayModels. When paying, it sends getId() as paysetid.
 */
package app.bean;

import java.io.Serializable;

public class PayModel implements Serializable {
    /**
     * is_show, recommend and sort are plain ints, and nothing in this class checks them or sorts
     * by them.
     */
    public int is_show;
    /**
     * Amount and text fields are Strings, so they are shown or sent as received, with no parsing
     * or rounding.
     */
    public String oil_money;
    public String recharge_discount;
    public String recharge_text;
    /**
     * Both pay methods send id as the paysetid request parameter, in decimal text.
     */
    public int id;
    public String oil_money_text;
    /**
     * expire_time is an int while expire_day is a String, and this class does not keep the two in
     * step.
     */
    public int expire_time;
    public String recharge_money;
    public int recommend;
    public int sort;
    public int created_at;
    public String expire_day;

    /**
     * Prints eleven of the twelve fields. expire_day is not included, so it never shows in this
     * output.
     */
    @Override
    public String toString() {
        return "PayModel{" +
                "id=" + id +
                ", recharge_money='" + recharge_money + '\'' +
                ", recharge_discount='" + recharge_discount + '\'' +
                ", expire_time=" + expire_time +
                ", recharge_text='" + recharge_text + '\'' +
                ", oil_money='" + oil_money + '\'' +
                ", oil_money_text='" + oil_money_text + '\'' +
                ", recommend=" + recommend +
                ", is_show=" + is_show +
                ", sort=" + sort +
                ", created_at=" + created_at +
                '}';
    }

    /**
     * Accessors only read or write the public fields, with no checks, and callers may also use the
     * fields directly.
     */
    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getOil_money() {
        return oil_money;
    }

    public void setOil_money(String oil_money) {
        this.oil_money = oil_money;
    }

    public String getRecharge_discount() {
        return recharge_discount;
    }

    public void setRecharge_discount(String recharge_discount) {
        this.recharge_discount = recharge_discount;
    }

    public String getRecharge_text() {
        return recharge_text;
    }

    public void setRecharge_text(String recharge_text) {
        this.recharge_text = recharge_text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOil_money_text() {
        return oil_money_text;
    }

    public void setOil_money_text(String oil_money_text) {
        this.oil_money_text = oil_money_text;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public String getRecharge_money() {
        return recharge_money;
    }

    public void setRecharge_money(String recharge_money) {
        this.recharge_money = recharge_money;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public String getExpire_day() {
        return expire_day;
    }

    public void setExpire_day(String expire_day) {
        this.expire_day = expire_day;
    }
}
