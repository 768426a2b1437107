/*
 * Holds one record of forty values that mix text, int and untyped Object fields. Each value is
 * reachable as a public field and through a getter and setter pair that copies the value or
 * reference without validation. Nothing in the class ties fields together or derives one field
 * from another, so every consistency rule lives with whatever code fills an instance. Implementing
 * Serializable lets an instance move as a whole through Java serialization, and toString renders
 * the fields in declaration order.
 */
package app.bean;

import java.io.Serializable;

@SuppressWarnings("all")
public class AppConfigBean implements Serializable {

    /**
     * Int fields start at 0 when never set, so a 0 read back cannot distinguish an unset value
     * from a stored zero.
     */
    public int id;
    /**
     * Typed as Object rather than String or int, so it holds whatever reference was assigned.
     * Callers must check the runtime type before casting, since a cast to the wrong type throws
     * ClassCastException.
     */
    public Object appid;
    public String username;
    public String nickname;
    /**
     * The name is kept exactly as spelled, appsecrte, and getAppsecrte and setAppsecrte follow the
     * same spelling. Renaming any one of the three changes the bean's property name.
     */
    public String appsecrte;
    public String app_name;
    public int role_id;
    /**
     * is_admin, is_app and is_agent are ints, not booleans, and nothing here limits them to 0 or
     * 1, so any int value is stored as given.
     */
    public int is_admin;
    public int is_app;
    public int is_agent;
    public int user_version;
    public String app_ico_url;
    public String app_url;
    public String top_appkey;
    public String top_appsecret;
    public String top_id;
    public String app_prefix;
    public String app_version;
    public String android_new_url;
    public String ios_downurl;
    /**
     * agent_id, g_agent_id and gg_agent_id are untyped like appid. Each may hold a null, a number
     * or a string, depending only on what was assigned.
     */
    public Object agent_id;
    public Object g_agent_id;
    public Object gg_agent_id;
    public int create_member;
    /**
     * The two commission fields are untyped Object. Any numeric use needs a type check and
     * conversion by the caller.
     */
    public Object shopping_commission;
    public Object pay_commission;
    public String phone;
    /**
     * wechat is untyped Object, unlike phone and email, so reading it as text needs a check or
     * String.valueOf.
     */
    public Object wechat;
    public String email;
    /**
     * money, shop_money and coin are kept as text, and this class does no arithmetic or rounding
     * on them. Callers that need numbers must parse them and must handle null themselves.
     */
    public String money;
    public String shop_money;
    public String coin;
    public int sms_limit;
    public int status;
    public int del;
    public int is_update;
    /**
     * created_at, updated_at and expire_time are plain ints stored as given. No conversion or
     * comparison between them happens here.
     */
    public int created_at;
    public int updated_at;
    public int expire_time;
    public int top_api_type;

    /**
     * Returns the stored reference as is. For the Object-typed fields the caller learns nothing
     * beyond Object from the signature.
     */
    public Object getAgent_id() {
        return agent_id;
    }

    public String getAndroid_new_url() {
        return android_new_url;
    }

    public String getApp_ico_url() {
        return app_ico_url;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_prefix() {
        return app_prefix;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getApp_version() {
        return app_version;
    }

    public Object getAppid() {
        return appid;
    }

    public String getAppsecrte() {
        return appsecrte;
    }

    public String getCoin() {
        return coin;
    }

    public int getCreate_member() {
        return create_member;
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

    public Object getG_agent_id() {
        return g_agent_id;
    }

    public Object getGg_agent_id() {
        return gg_agent_id;
    }

    public int getId() {
        return id;
    }

    public String getIos_downurl() {
        return ios_downurl;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public int getIs_agent() {
        return is_agent;
    }

    public int getIs_app() {
        return is_app;
    }

    public int getIs_update() {
        return is_update;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public Object getPay_commission() {
        return pay_commission;
    }

    public String getPhone() {
        return phone;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getShop_money() {
        return shop_money;
    }

    public Object getShopping_commission() {
        return shopping_commission;
    }

    public int getSms_limit() {
        return sms_limit;
    }

    public int getStatus() {
        return status;
    }

    public int getTop_api_type() {
        return top_api_type;
    }

    public String getTop_appkey() {
        return top_appkey;
    }

    public String getTop_appsecret() {
        return top_appsecret;
    }

    public String getTop_id() {
        return top_id;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public int getUser_version() {
        return user_version;
    }

    public String getUsername() {
        return username;
    }

    public Object getWechat() {
        return wechat;
    }

    /**
     * Setters store the argument unchanged. Every reference field accepts null, and no range is
     * enforced on the int fields.
     */
    public void setAgent_id(Object agent_id) {
        this.agent_id = agent_id;
    }

    public void setAndroid_new_url(String android_new_url) {
        this.android_new_url = android_new_url;
    }

    public void setApp_ico_url(String app_ico_url) {
        this.app_ico_url = app_ico_url;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_prefix(String app_prefix) {
        this.app_prefix = app_prefix;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setAppid(Object appid) {
        this.appid = appid;
    }

    public void setAppsecrte(String appsecrte) {
        this.appsecrte = appsecrte;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCreate_member(int create_member) {
        this.create_member = create_member;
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

    public void setG_agent_id(Object g_agent_id) {
        this.g_agent_id = g_agent_id;
    }

    public void setGg_agent_id(Object gg_agent_id) {
        this.gg_agent_id = gg_agent_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIos_downurl(String ios_downurl) {
        this.ios_downurl = ios_downurl;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public void setIs_agent(int is_agent) {
        this.is_agent = is_agent;
    }

    public void setIs_app(int is_app) {
        this.is_app = is_app;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPay_commission(Object pay_commission) {
        this.pay_commission = pay_commission;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setShop_money(String shop_money) {
        this.shop_money = shop_money;
    }

    public void setShopping_commission(Object shopping_commission) {
        this.shopping_commission = shopping_commission;
    }

    public void setSms_limit(int sms_limit) {
        this.sms_limit = sms_limit;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTop_api_type(int top_api_type) {
        this.top_api_type = top_api_type;
    }

    public void setTop_appkey(String top_appkey) {
        this.top_appkey = top_appkey;
    }

    public void setTop_appsecret(String top_appsecret) {
        this.top_appsecret = top_appsecret;
    }

    public void setTop_id(String top_id) {
        this.top_id = top_id;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_version(int user_version) {
        this.user_version = user_version;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWechat(Object wechat) {
        this.wechat = wechat;
    }

    @Override
    public String toString() {
        // Quotes String fields but prints int and Object fields bare, so a null appid shows as
        // appid=null while a null username shows as username='null'. For example, an instance with
        // id set to 7 and nothing else set begins AppConfigBean{id=7, appid=null, username='null',
        // nickname='null', .... The text runs from id to expire_time in declaration order. A
        // non-null Object field prints through that object's own toString.
        return "AppConfigBean{" +
                "id=" + id +
                ", appid=" + appid +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", appsecrte='" + appsecrte + '\'' +
                ", app_name='" + app_name + '\'' +
                ", role_id=" + role_id +
                ", is_admin=" + is_admin +
                ", is_app=" + is_app +
                ", is_agent=" + is_agent +
                ", user_version=" + user_version +
                ", app_ico_url='" + app_ico_url + '\'' +
                ", app_url='" + app_url + '\'' +
                ", top_appkey='" + top_appkey + '\'' +
                ", top_appsecret='" + top_appsecret + '\'' +
                ", top_id='" + top_id + '\'' +
                ", app_prefix='" + app_prefix + '\'' +
                ", app_version='" + app_version + '\'' +
                ", android_new_url='" + android_new_url + '\'' +
                ", ios_downurl='" + ios_downurl + '\'' +
                ", agent_id=" + agent_id +
                ", g_agent_id=" + g_agent_id +
                ", gg_agent_id=" + gg_agent_id +
                ", create_member=" + create_member +
                ", shopping_commission=" + shopping_commission +
                ", pay_commission=" + pay_commission +
                ", phone='" + phone + '\'' +
                ", wechat=" + wechat +
                ", email='" + email + '\'' +
                ", money='" + money + '\'' +
                ", shop_money='" + shop_money + '\'' +
                ", coin='" + coin + '\'' +
                ", sms_limit=" + sms_limit +
                ", status=" + status +
                ", del=" + del +
                ", is_update=" + is_update +
                ", created_at=" + created_at +
                ", updated_at=" + updated_at +
                ", expire_time=" + expire_time +
                '}';
    }
}
