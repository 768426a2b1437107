/*
 * Plain holder for the fuel platform's getSecretCode answer. The three public fields can be read
 * and written directly or through the matching getters and setters, and result carries the auth
 * code.
 */
package app.bean;

/**
 * Answer of the fuel platform's getSecretCode: result is the auth code.
 */
public class AuthCodeEvent {

    public int code;
    public String message;
    public String result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
