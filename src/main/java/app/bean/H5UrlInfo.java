package app.bean;

/**
 * Answer of the H5 page calls (getXiaoJuH5Url, getEjyH5Url): the code is text, data the page URL.
 */
public class H5UrlInfo {

    public String code;
    public String message;
    public String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(String data) {
        this.data = data;
    }
}
