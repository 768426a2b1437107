/*
 * Holds a flat record of eight text values, one of them the id, and applies no checks or
 * conversion going in or out. Each value can be read or written through its public field or
 * through the matching getter and setter. Implementing Serializable lets a whole instance be
 * written and read back through Java serialization. toString renders all eight values in
 * declaration order for logs or debugging.
 */
package app.bean;

import java.io.Serializable;

@SuppressWarnings("all")
public class AgentDataBean implements Serializable{

    /**
     * All eight fields are public and start as null. Code may read or write them directly without
     * the accessors, and nothing here requires any of them to be set.
     */
    public String id;
    public String appid;
    public String contact_phone;
    public String service_time;
    public String roll_message;
    public String agreement;
    public String help_course;
    public String shop_roll_message;

    /**
     * Getters and setters only pass values through: a setter accepts null or any string and stores
     * it unchanged.
     */
    public String getAgreement() {
        return agreement;
    }

    public String getAppid() {
        return appid;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getHelp_course() {
        return help_course;
    }

    public String getId() {
        return id;
    }

    public String getRoll_message() {
        return roll_message;
    }

    public String getService_time() {
        return service_time;
    }

    public String getShop_roll_message() {
        return shop_roll_message;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setHelp_course(String help_course) {
        this.help_course = help_course;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRoll_message(String roll_message) {
        this.roll_message = roll_message;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public void setShop_roll_message(String shop_roll_message) {
        this.shop_roll_message = shop_roll_message;
    }

    @Override
    public String toString() {
        // Puts each value in single quotes after its name. A field that was never set prints as
        // id='null', because string concatenation turns a null reference into the text null.
        return "AgentDataBean{" +
                "id='" + id + '\'' +
                ", appid='" + appid + '\'' +
                ", contact_phone='" + contact_phone + '\'' +
                ", service_time='" + service_time + '\'' +
                ", roll_message='" + roll_message + '\'' +
                ", agreement='" + agreement + '\'' +
                ", help_course='" + help_course + '\'' +
                ", shop_roll_message='" + shop_roll_message + '\'' +
                '}';
    }
}
