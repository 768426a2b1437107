/*
 * Holds the platformLoginSimpleAppV4 answer, a numeric code and a message, as public fields with
 * matching getters and setters.
 */
package app.bean;

/**
 * Answer of the fuel platform's platformLoginSimpleAppV4.
 */
public class LoginInfo {

    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
