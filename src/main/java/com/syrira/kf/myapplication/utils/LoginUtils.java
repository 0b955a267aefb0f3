/*
 * Reads and writes the signed-in state kept in preferences through PreferenceUtils. saveUserInfo
 * parses the server's JSON and stores the whole text plus one entry per field. getUserInfo
 * rebuilds an HttpUserInfo from four of those entries, and isLogin checks the stored user type.
 * exit reuses saveUserInfo, so logging out is just saving the new user record.
 */
package com.syrira.kf.myapplication.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrira.kf.myapplication.bean.HttpUserInfo;

/**
 * Function：登录信息。userType "1"为登录用户，"0"为设备游客
 */
public class LoginUtils {

    public static boolean isLogin(Context context) {
        // Only the exact string "1" counts as logged in. The guest value "0" and a missing value
        // both give false.
        return "1".equals(PreferenceUtils.getLongString(context, Constant.USER_TYPE));
    }

    /**
     * 当前用户，从不为null（资料修改后单独保存的昵称、头像也在其中）
     */
    public static HttpUserInfo getUserInfo(Context context) {
        // A new object is built on each call and filled only from stored entries, so changing it
        // does not change what is saved.
        HttpUserInfo userInfo = new HttpUserInfo();
        userInfo.setUserId(PreferenceUtils.getLongString(context, Constant.USER_ID));
        userInfo.setToken(PreferenceUtils.getLongString(context, Constant.TOKEN));
        userInfo.setNickname(PreferenceUtils.getLongString(context, Constant.NICK_NAME));
        userInfo.setUserImage(PreferenceUtils.getLongString(context, Constant.HEAD_PORTRAIT));
        return userInfo;
    }

    /**
     * 保存服务器返回的用户信息，没有的字段被清除
     */
    public static void saveUserInfo(Context context, String text) {
        // Text that is not valid JSON throws here, before anything is stored.
        JSONObject json = JSON.parseObject(text);
        // The raw text is saved first, then each field separately. json.getString returns null for
        // a missing key, and that null is handed to saveLongString.
        PreferenceUtils.saveLongString(context, Constant.LOGIN, text);
        PreferenceUtils.saveLongString(context, Constant.USER_ID, json.getString("userId"));
        PreferenceUtils.saveLongString(context, Constant.TOKEN, json.getString("token"));
        PreferenceUtils.saveLongString(context, Constant.NICK_NAME, json.getString("nickname"));
        PreferenceUtils.saveLongString(context, Constant.HEAD_PORTRAIT, json.getString("userImage"));
        PreferenceUtils.saveLongString(context, Constant.PHONE, json.getString("phone"));
        PreferenceUtils.saveLongString(context, Constant.USER_TYPE, json.getString("userType"));
    }

    /**
     * 退出登录：保存logout返回的游客身份
     */
    public static void exit(Context context, String text) {
        // Logout goes through the same path, so USER_TYPE and the other entries become whatever
        // the logout reply carries.
        saveUserInfo(context, text);
    }
}
