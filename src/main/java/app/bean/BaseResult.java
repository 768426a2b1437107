/*
 * Holds an int code, a message and a list of GasDetail items, as public fields with pass-through
 * accessors, and is serializable as a unit. toString prints the list through the list's own
 * toString, which prints each element in turn.
 */
package app.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class BaseResult implements Serializable{

    public int code;
    public String message;
    public List<GasDetail> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<GasDetail> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<GasDetail> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
