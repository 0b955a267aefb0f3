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
        return "1".equals(PreferenceUtils.getLongString(context, Constant.USER_TYPE));
    }

    /**
     * 当前用户，从不为null（资料修改后单独保存的昵称、头像、手机号也在其中）
     */
    public static HttpUserInfo getUserInfo(Context context) {
        HttpUserInfo userInfo = new HttpUserInfo();
        userInfo.setUserId(PreferenceUtils.getLongString(context, Constant.USER_ID));
        userInfo.setToken(PreferenceUtils.getLongString(context, Constant.TOKEN));
        userInfo.setNickname(PreferenceUtils.getLongString(context, Constant.NICK_NAME));
        userInfo.setUserImage(PreferenceUtils.getLongString(context, Constant.HEAD_PORTRAIT));
        userInfo.setPhone(PreferenceUtils.getLongString(context, Constant.PHONE));
        userInfo.setUserType(PreferenceUtils.getLongString(context, Constant.USER_TYPE));
        return userInfo;
    }

    /**
     * 保存服务器返回的用户信息
     */
    public static void saveUserInfo(Context context, String text) {
        JSONObject json = JSON.parseObject(text);
        PreferenceUtils.saveLongString(context, Constant.LOGIN, text);
        save(context, Constant.USER_ID, json.getString("userId"));
        save(context, Constant.TOKEN, json.getString("token"));
        save(context, Constant.NICK_NAME, json.getString("nickname"));
        save(context, Constant.HEAD_PORTRAIT, json.getString("userImage"));
        save(context, Constant.PHONE, json.getString("phone"));
        save(context, Constant.USER_TYPE, json.getString("userType"));
    }

    /**
     * 退出登录：保存logout返回的游客身份
     */
    public static void exit(Context context, String text) {
        saveUserInfo(context, text);
    }

    private static void save(Context context, String key, String value) {
        if (value == null)
            PreferenceUtils.deleteLong(context, key);
        else
            PreferenceUtils.saveLongString(context, key, value);
    }
}
