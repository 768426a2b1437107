package app.bean;

import java.io.Serializable;

/**
 * The pay config (payapikey), kept in the prefs; a status of 0 switches that way of paying off.
 */
public class PayConfig implements Serializable {

    public String wpay_appid;
    public int alipay_status;
    public int wpay_status;

    public String getWpay_appid() {
        return wpay_appid;
    }

    public int getAlipay_status() {
        return alipay_status;
    }

    public int getWpay_status() {
        return wpay_status;
    }

    public void setWpay_appid(String wpay_appid) {
        this.wpay_appid = wpay_appid;
    }

    public void setAlipay_status(int alipay_status) {
        this.alipay_status = alipay_status;
    }

    public void setWpay_status(int wpay_status) {
        this.wpay_status = wpay_status;
    }
}
