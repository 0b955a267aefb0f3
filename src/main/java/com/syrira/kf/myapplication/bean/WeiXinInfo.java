/*
 * Copies eight string entries out of a map once, in the constructor, and exposes them through
 * getters only, so an instance cannot change after it is built.
 */
package com.syrira.kf.myapplication.bean;

import java.util.Map;

/** The WeChat profile that the Umeng sign-in returns. */
public class WeiXinInfo {
    private String unionid;
    private String openid;
    private String country;
    private String nickname;
    private String city;
    private String province;
    private String headimgurl;
    private String sex;

    /**
     * A key missing from the map leaves its field null, and a null map throws NullPointerException
     * on the first get; the map itself is not kept, so later changes to it are not seen here.
     */
    public WeiXinInfo(Map<String, String> map) {
        unionid = map.get("unionid");
        openid = map.get("openid");
        country = map.get("country");
        nickname = map.get("nickname");
        city = map.get("city");
        province = map.get("province");
        headimgurl = map.get("headimgurl");
        sex = map.get("sex");
    }

    public String getUnionid() {
        return unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getCountry() {
        return country;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getSex() {
        return sex;
    }
}
