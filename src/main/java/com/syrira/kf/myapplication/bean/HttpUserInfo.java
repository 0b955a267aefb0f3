/*
 * Holds four strings for a user account (user id, token, nickname and image) behind plain getters
 * and setters, with no validation; every field is null until set.
 */
package com.syrira.kf.myapplication.bean;

public class HttpUserInfo {
    private String userId;
    private String token;
    private String nickname;
    private String userImage;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}
