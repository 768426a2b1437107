/*
 * Generic response holder with an int code, a message, a requestDomain string and a list of T,
 * exposed as public fields and accessors. Because T is erased at runtime, an instance keeps no
 * record of its element type. It also defines no toString.
 */
package app.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class ListResult<T> implements Serializable{

    public int code;
    public String message;
    public String requestDomain;
    public List<T> data;

    public int getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestDomain() {
        return requestDomain;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestDomain(String requestDomain) {
        this.requestDomain = requestDomain;
    }

}
