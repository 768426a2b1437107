/*
 * Holds the vehicle back end's checkUser answer: code and message report the outcome, and the
 * nested TokenData keeps the token for vehicle/state. Fields are public and also reachable through
 * getters and setters.
 */
package app.bean;

/**
 * Answer of the vehicle back end's checkUser: data carries the token for vehicle/state.
 */
public class CheckUserResult {

    public int code;
    public String message;
    public TokenData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Stays null until set, so check it before calling getToken on it.
     */
    public TokenData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(TokenData data) {
        this.data = data;
    }

    public static class TokenData {

        public String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
