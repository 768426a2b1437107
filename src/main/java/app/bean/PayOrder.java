/*
 * Holds one order record as public fields with getters and setters, and implements Serializable so
 * the whole object can be passed or stored. It has no toString. Getters and setters are grouped
 * apart, each group in alphabetical order. No method checks or converts a value: each setter
 * stores exactly what it is given, null Strings included.
 */
package app.bean;

import java.io.Serializable;

public class PayOrder implements Serializable {
    public String pay_logs;
    /**
     * expire_day is an int here but a String in PayModel, so copying between the two needs a
     * conversion.
     */
    public int expire_day;
    /**
     * out_trade_no and trade_no are separate Strings, and neither is derived from the other in
     * this class.
     */
    public String out_trade_no;
    public int user_id;
    public String recharge_text;
    public String trade_no;
    /**
     * pay_time, created_at and updated_at are ints, so none can hold a value above
     * Integer.MAX_VALUE.
     */
    public int pay_time;
    /**
     * The amount fields coin_dec_money, recharge_money, oil_money and money are Strings, so no
     * parsing or rounding happens here.
     */
    public String coin_dec_money;
    /**
     * status and del are plain ints, and this class defines or checks no set of allowed values.
     */
    public int status;
    public int id;
    public int updated_at;
    /**
     * payset_id is an int, while the pay requests send a PayModel id as text under paysetid.
     */
    public int payset_id;
    public int created_at;
    public String method;
    public String recharge_money;
    public String oil_money;
    public int del;
    /**
     * dec_coin is an int here, while the pay requests send dec_coin as text read straight from the
     * view.
     */
    public int dec_coin;
    public String username;
    public int appid;
    public String oil_money_text;
    public String money;

    /**
     * Accessors only read the public fields, which callers may also read and write directly.
     */
    public int getAppid() {
        return appid;
    }

    public String getCoin_dec_money() {
        return coin_dec_money;
    }

    public int getCreated_at() {
        return created_at;
    }

    public int getDec_coin() {
        return dec_coin;
    }

    public int getDel() {
        return del;
    }

    public int getExpire_day() {
        return expire_day;
    }

    public int getId() {
        return id;
    }

    public String getMethod() {
        return method;
    }

    public String getMoney() {
        return money;
    }

    public String getOil_money() {
        return oil_money;
    }

    public String getOil_money_text() {
        return oil_money_text;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPay_logs() {
        return pay_logs;
    }

    public int getPay_time() {
        return pay_time;
    }

    public int getPayset_id() {
        return payset_id;
    }

    public String getRecharge_money() {
        return recharge_money;
    }

    public String getRecharge_text() {
        return recharge_text;
    }

    public int getStatus() {
        return status;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setCoin_dec_money(String coin_dec_money) {
        this.coin_dec_money = coin_dec_money;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public void setDec_coin(int dec_coin) {
        this.dec_coin = dec_coin;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public void setExpire_day(int expire_day) {
        this.expire_day = expire_day;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOil_money(String oil_money) {
        this.oil_money = oil_money;
    }

    public void setOil_money_text(String oil_money_text) {
        this.oil_money_text = oil_money_text;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPay_logs(String pay_logs) {
        this.pay_logs = pay_logs;
    }

    public void setPay_time(int pay_time) {
        this.pay_time = pay_time;
    }

    public void setPayset_id(int payset_id) {
        this.payset_id = payset_id;
    }

    public void setRecharge_money(String recharge_money) {
        this.recharge_money = recharge_money;
    }

    public void setRecharge_text(String recharge_text) {
        this.recharge_text = recharge_text;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
