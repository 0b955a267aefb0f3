/*
 * Holds start-up settings: an ad-display flag, the ad image URL and link, and a customize flag.
 * The values are only stored.
 */
package com.syrira.kf.myapplication.bean;

public class HttpInitBean {
    /**
     * Accessors follow the field spelling, so isShowAdfalg and setShowAdfalg are the names to use.
     */
    private boolean showAdfalg;
    private String adImgUrl;
    private String adLink;
    private boolean customize;

    public boolean isShowAdfalg() {
        return showAdfalg;
    }

    public void setShowAdfalg(boolean showAdfalg) {
        this.showAdfalg = showAdfalg;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public boolean isCustomize() {
        return customize;
    }

    public void setCustomize(boolean customize) {
        this.customize = customize;
    }
}
