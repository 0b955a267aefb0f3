/*
 * Stores, removes and reads JSON text through PreferenceUtils' temporary string storage under a
 * caller-given key, and turns cached JSON back into objects with fastjson.
 */
package com.syrira.kf.myapplication.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class CacheUtils {
    /**
     * 保存json数据。
     */
    public static void save(Context context, String temporaryKey, String json) {
        PreferenceUtils.saveTemporaryString(context, temporaryKey, json);
    }

    /**
     * 删除本地存储。
     */
    public static void deleteCache(Context context, String temporaryKey) {
        PreferenceUtils.deleteTemporaryString(context, temporaryKey);
    }

    /**
     * 解析缓存的json，Json为空则返回null。
     */
    public static <T> T get(Context context, String temporaryKey, Class<T> mClass) {
        T t = null;
        // Any failure in reading or parsing is swallowed, so null covers a missing key, empty JSON
        // and bad JSON alike.
        try {
            String json = PreferenceUtils.getTemporaryString(context, temporaryKey);
            if (!TextUtils.isEmpty(json)) {
                t = JSONObject.parseObject(json, mClass);
            }
        } catch (Exception e) {
        }
        return t;
    }
}
