/*
 * Shared static values for the app: preference and intent key names, regular expressions for phone
 * and mail input, department codes, web addresses, permission request numbers, device details and
 * storage paths. Every field is a compile-time or class-load constant with no methods.
 */
package com.syrira.kf.myapplication.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public class Constant {
    public static final String PHONE = "phone";
    /**
     * Accepts 11 digits starting 13, 15, 17 or 18; in 15x the third digit is any digit but 4.
     * Example: "13812345678" matches, "15412345678" does not.
     */
    public static final String IS_PHONE = "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$";//手机号
    /**
     * Local part of letters, digits, underscore, hyphen or dot; the domain is dotted labels or a
     * bracketed numeric prefix, ending in 2–4 letters or 1–3 digits with an optional closing
     * bracket.
     */
    public static final String MAIL = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";//邮箱
    /**
     * Department codes are strings, so compare them with equals against string ids.
     */
    public static final String OPERATION = "941";//运营
    public static final String PRODUCT = "940";//产品
    public static final String CEO = "939";//总经办
    public static final String DESIGN = "1534";//设计

    public static final String TEXT_SIZE = "textSize";//文字大小
    public static final String LOGIN = "login";//登录
    public static final String TOKEN = "token";//登录后的token
    public static final String USER_ID = "userId";//登录后的用户ID
    public static final String REFRESH = "refresh";//用于登录后界面刷新
    public static final String UMENG_CHANNEL = "umengChannel";//友盟渠道ID
    public static final String COLD_POSITION = "position";//冷启动的位置
    public static final String INSTALL_UID = "installUID";//标识符
    public static final String NICK_NAME = "nick_name";//昵称
    public static final String USER_TYPE = "userType";//用户角色标识
    public static final String VIDEO_SWITCH = "video_switch";//gpu视频图片切换

    public static final String ESSAY_THREE_PHOTO = "essay_three_photo";//用于记录文章每次判断第三张图是否存在
    public static final String ESSAY_HEAD = "essay_head";//用于记录文章分享的头像地址

    public static final String TEMPORARY_CACHE = "temporary_cache";
    public static final String LONG_CACHE = "long_cache";
    public static final String WHETHER_DONE_COLD_BOOT = "whether_done_cold_boot_again";//是否完成过首次启动

    public static final String USER_PROTOCOL = "http://www.sample-app.example/html/protocol.html";//用户协议
    public static final String SEEK_HISTORY = "seekHistory";//搜索历史
    public static final String TIME_OR_HOT = "timeOrHot";//时间或热点判断

    /**
     * The four push switch keys are the upper-case category names, unlike the lower-case keys
     * around them.
     */
    public static final String PUSH_SETTING_SWITCH = "ARTICLE";//推送是否打开
    public static final String PUSH_SETTING_SWITCH_COMMENT = "COMMENT";//推送是否打开
    public static final String PUSH_SETTING_SWITCH_PRAISE = "PRAISE";//推送是否打开
    public static final String PUSH_SETTING_SWITCH_SYSTEM = "SYSTEM";//推送是否打开
    public static final String FIRST_LOGIN = "first_login";//首次登录
    public static final String MESSAGE_CENTER_WHERE = "MESSAGE_CENTER_WHERE";//首页消息点击进入的位置
    public static final String HEAD_PORTRAIT = "head_portrait";//头像
    public static final String POST_ANSWER_NEW_OR_HOT = "POST_ANSWER_NEW_OR_HOT";//时间或热点判断
    /**
     * Message-center preference keys share the plain words comment, praise and system.
     */
    public static final String PREFERENCES_MESSAGE_CENTER_COMMENT = "comment";//消息中心评论
    public static final String PREFERENCES_MESSAGE_CENTER_PRAISE = "praise";//消息中心点赞
    public static final String PREFERENCES_MESSAGE_CENTER_SYSTEM = "system";//消息中心系统

    public static final String WX_APPID = "WX_APP_ID_PLACEHOLDER";//微信

    /**
     * Device model, brand and OS release are read once when the class loads and stay fixed for the
     * process.
     */
    public static final String MODEL = android.os.Build.MODEL;// 手机型号
    public static final String BRAND = Build.BRAND;// 手机品牌
    public static final String OSVERSION = Build.VERSION.RELEASE;// 操作系统版本
    /**
     * These two are only key names, not the device's IMEI or IMSI values.
     */
    public static final String IMEI = "imei";// IMEI
    public static final String IMSI = "imsi";// IMSI

    public static final String DOWN_LOAD = "http://www.sample-app.example/download";//下载地址
    public static final String GGT_WEB = "http://www.sample-app.example/";//无标识官网

    public static final int CAMERA = 1;//相册
    public static final int WRITE_EXTERNAL_STORAGE = 2;//写SD卡

    public static final String INDUSTRY_INFORMATION = "3";//行业信息 图文，视频，回答
    /**
     * Evaluated once at class load from the external storage root, giving <root>/GGT; the two
     * photo folders below are <root>/GGT/GGT_savePhoto and <root>/GGT/GGT_cachePhoto.
     */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "GGT";
    public static final String PHOTO_SAVE = CACHE_DIR + File.separator + "GGT_savePhoto";//图片保存地址
    public static final String CACHEDIR = CACHE_DIR + File.separator + "GGT_cachePhoto";//图片缓存地址
}
