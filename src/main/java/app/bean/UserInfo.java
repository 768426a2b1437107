/*
 * Holds one user record as public fields with getters and setters, and implements Serializable so
 * it can be passed or stored as a whole. Text and amounts are Strings, while ids, flags and times
 * are ints. RechargePresenterImpl reads it through UserSession.getUser() and skips its pay and
 * redeem requests when that returns null.
 */
package app.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * money, coin and both commission fields are Strings, so their amounts are not parsed or
     * checked in this class.
     */
    public String money;
    public String username;
    public String wechat;
    public String email;
    public String nickname;
    /**
     * birthday is a String, unlike the int time fields, so no date parsing happens here.
     */
    public String birthday;
    public String phone;
    /**
     * is_vip, is_order, status and del are ints, not booleans, and any int value is stored as
     * given.
     */
    public int is_vip;
    /**
     * token is a plain non-transient field, so it is written out with the rest whenever this
     * object is serialized.
     */
    public String token;
    public String shopping_commission;
    public String pay_commission;
    /**
     * The time fields are ints, so none can hold a value above Integer.MAX_VALUE.
     */
    public int expire_time;
    public int recharge_time;
    public int money_expire_day;
    public int updated_at;
    public int status;
    /**
     * RechargePresenterImpl sends getId() as user_id in its pay and redeem requests.
     */
    public int id;
    public int created_at;
    /**
     * agent_id, g_agent_id and gg_agent_id are three separate ints, and no link between them is
     * enforced here.
     */
    public int agent_id;
    public int is_order;

    public int time_out;
    public int appid;
    public int auid;
    public int gg_agent_id;

    public int del;

    public int g_agent_id;
    public String gender;
    public String coin;

    /**
     * Getters and setters just read and write the public fields with no checks, and the fields can
     * also be set directly.
     */
    public int getAgent_id() {
        return agent_id;
    }

    public int getAppid() {
        return appid;
    }

    public int getAuid() {
        return auid;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCoin() {
        return coin;
    }

    public int getCreated_at() {
        return created_at;
    }

    public int getDel() {
        return del;
    }

    public String getEmail() {
        return email;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public int getG_agent_id() {
        return g_agent_id;
    }

    public String getGender() {
        return gender;
    }

    public int getGg_agent_id() {
        return gg_agent_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_order() {
        return is_order;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getMoney() {
        return money;
    }

    public int getMoney_expire_day() {
        return money_expire_day;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPay_commission() {
        return pay_commission;
    }

    public String getPhone() {
        return phone;
    }

    public int getRecharge_time() {
        return recharge_time;
    }

    public String getShopping_commission() {
        return shopping_commission;
    }

    public int getStatus() {
        return status;
    }

    public int getTime_out() {
        return time_out;
    }

    public String getToken() {
        return token;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public String getUsername() {
        return username;
    }

    public String getWechat() {
        return wechat;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setAuid(int auid) {
        this.auid = auid;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public void setG_agent_id(int g_agent_id) {
        this.g_agent_id = g_agent_id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGg_agent_id(int gg_agent_id) {
        this.gg_agent_id = gg_agent_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_order(int is_order) {
        this.is_order = is_order;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoney_expire_day(int money_expire_day) {
        this.money_expire_day = money_expire_day;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPay_commission(String pay_commission) {
        this.pay_commission = pay_commission;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecharge_time(int recharge_time) {
        this.recharge_time = recharge_time;
    }

    public void setShopping_commission(String shopping_commission) {
        this.shopping_commission = shopping_commission;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime_out(int time_out) {
        this.time_out = time_out;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
