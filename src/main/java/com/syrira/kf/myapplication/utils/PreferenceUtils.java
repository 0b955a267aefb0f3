/*
 * Reads and writes keys in two private SharedPreferences files named by Constant.LONG_CACHE and
 * Constant.TEMPORARY_CACHE, looked up on every call through getLong and getTemporary. Each write
 * goes through apply(), so later reads see it at once while the disk write happens in the
 * background. Read article ids are kept in the long file as one string.
 */
package com.syrira.kf.myapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Function：长期存储(long_cache)与临时存储(temporary_cache)
 */
public class PreferenceUtils {
    //已读文章id，以","分隔
    private static final String READ_BOOKS = "read_books";

    private static SharedPreferences getLong(Context context) {
        return context.getSharedPreferences(Constant.LONG_CACHE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getTemporary(Context context) {
        return context.getSharedPreferences(Constant.TEMPORARY_CACHE, Context.MODE_PRIVATE);
    }

    public static String getLongString(Context context, String key) {
        return getLong(context).getString(key, null);
    }

    public static String getLongString(Context context, String key, String defValue) {
        return getLong(context).getString(key, defValue);
    }

    public static void saveLongString(Context context, String key, String value) {
        getLong(context).edit().putString(key, value).apply();
    }

    public static boolean getLongBoolean(Context context, String key) {
        return getLong(context).getBoolean(key, false);
    }

    public static boolean getLongBoolean(Context context, String key, boolean defValue) {
        return getLong(context).getBoolean(key, defValue);
    }

    public static void saveLongBoolean(Context context, String key, boolean value) {
        getLong(context).edit().putBoolean(key, value).apply();
    }

    public static void deleteLong(Context context, String key) {
        getLong(context).edit().remove(key).apply();
    }

    /**
     * Only the temporary file is cleared; long entries, read articles included, stay.
     */
    public static void cleanTemporary(Context context) {
        getTemporary(context).edit().clear().apply();
    }

    /**
     * 记录已读文章
     */
    public static void saveReadBooks(Context context, String articleId) {
        // The default "," gives the list a leading delimiter: the first id 12 yields ",12,",
        // adding 7 yields ",12,7,", and a repeated id writes nothing.
        if (!isRead(context, articleId))
            saveLongString(context, READ_BOOKS, getLongString(context, READ_BOOKS, ",") + articleId + ",");
    }

    public static boolean isRead(Context context, String articleId) {
        // Matching the id with a comma on each side keeps 2 from being found inside ",12,".
        return getLongString(context, READ_BOOKS, ",").contains("," + articleId + ",");
    }

    public static void saveTemporaryString(Context context, String key, String json) {
        getTemporary(context).edit().putString(key, json).apply();
    }

    public static String getTemporaryString(Context context, String key) {
        return getTemporary(context).getString(key, null);
    }

    public static void deleteTemporaryString(Context context, String key) {
        getTemporary(context).edit().remove(key).apply();
    }
}
