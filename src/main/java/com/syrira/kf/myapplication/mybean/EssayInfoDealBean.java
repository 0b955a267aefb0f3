/*
 * Holds the data for one piece of essay content: a type string, a text buffer and photo URL, width
 * and height, each with a plain getter and setter.
 */
package com.syrira.kf.myapplication.mybean;

public class EssayInfoDealBean {
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;
    /**
     * The getter hands back this same buffer, so text appended through it changes this bean's
     * content.
     */
    private StringBuffer essayInfo;

    public StringBuffer getEssayInfo() {
        return essayInfo;
    }

    public void setEssayInfo(StringBuffer essayInfo) {
        this.essayInfo = essayInfo;
    }

    private String photoURL;
    /**
     * Width and height are held as strings, so callers parse them before doing arithmetic.
     */
    private String photoWith;
    private String photoHeight;

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public String getPhotoWith() {
        return photoWith;
    }

    public void setPhotoWith(String photoWith) {
        this.photoWith = photoWith;
    }

    public String getPhotoHeight() {
        return photoHeight;
    }

    public void setPhotoHeight(String photoHeight) {
        this.photoHeight = photoHeight;
    }

}
