package app.bean;

/**
 * A banner of the app (getAppBannerByAppid); img_url is relative to the app config's app_url.
 */
public class BannerInfo {

    public int type;
    public String img_url;
    public String redirect_url;

    public int getType() {
        return type;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
}
