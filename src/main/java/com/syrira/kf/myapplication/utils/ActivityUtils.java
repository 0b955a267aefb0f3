/*
 * Static helpers that each build an explicit Intent for one target activity, put their arguments
 * in as extras under fixed or caller-given keys, and start it from the given Context. The
 * receiving activities must read the same literal keys and extra types used here.
 */
package com.syrira.kf.myapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syrira.kf.myapplication.activity.GGTWebActivity;
import com.syrira.kf.myapplication.activity.KnowledgeEssayListActivity;
import com.syrira.kf.myapplication.activity.ModuleArticleMoreActivity;
import com.syrira.kf.myapplication.activity.ViewpagerActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class ActivityUtils {
    /**
     * Key used by the single-string overload; the target reads its value under "text".
     */
    public static final String TEXT = "text";

    /**
     * activity跳转，无参数
     *
     * @param context
     * @param toClass
     */
    public static void toActivity(Context context, Class<? extends Activity> toClass) {
        Intent intent = new Intent(context, toClass);
        context.startActivity(intent);
    }

    /**
     * activity跳转，带多个参数，都是String
     *
     * @param context
     * @param toClass
     */
    public static void toActivity(Context context, Class<? extends Activity> toClass, Map<String, String> map) {
        Intent intent = new Intent(context, toClass);
        // Each map entry becomes one String extra under its own key; the map must be non-null, and
        // an empty map starts the activity with no extras.
        Set<String> strings = map.keySet();
        for (String key : strings) {
            intent.putExtra(key, map.get(key));
        }
        context.startActivity(intent);
    }

    /**
     * activity跳转，带一个参数
     *
     * @param context
     * @param toClass
     * @param text
     */
    public static void toActivity(Context context, Class<? extends Activity> toClass, String text) {
        Intent intent = new Intent(context, toClass);
        intent.putExtra(TEXT, text);
        context.startActivity(intent);
    }

    /**
     * activity跳转，带一个参数
     *
     * @param context
     * @param toClass
     * @param key
     * @param text
     */
    public static void toActivity(Context context, Class<? extends Activity> toClass, String key, String text) {
        // Unlike the overload above, the caller picks the key, so it must match what the target
        // reads.
        Intent intent = new Intent(context, toClass);
        intent.putExtra(key, text);
        context.startActivity(intent);
    }

    /**
     * ViewPager显示的Activity
     *
     * @param context   上下文
     * @param position  第几张
     * @param datas     图片地址集合
     * @param isSave    是否保存
     */
    public static void toViewPagerActivity(Context context, int position, ArrayList<String> datas, boolean isSave) {
        Intent intent = new Intent(context, ViewpagerActivity.class);
        // position is an int and isSave a boolean extra, so the reader needs getIntExtra and
        // getBooleanExtra with the same keys.
        intent.putExtra("position", position);
        intent.putExtra("isSave",isSave);
        intent.putStringArrayListExtra("datas", datas);
        context.startActivity(intent);
    }

    /**
     * 跳转到web，可以在标头显示名字
     *
     * @param context
     * @param title   标头显示的字符
     * @param url     页面地址
     */
    public static void toWebActivity(Context context, String title, String url) {
        // Both values go in as String extras; a null title or url is stored as null.
        Intent intent = new Intent(context, GGTWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 跳转知识图中的文章列表
     *
     * @param context
     * @param tid
     * @param title
     * @param layer
     */
    public static void toNodeArticleListActivity(Context context, int tid, String title, String layer) {
        Intent intent = new Intent(context, KnowledgeEssayListActivity.class);
        // type is always "map" here, and tid is put as an int, so the list screen must read it
        // with getIntExtra, not as a string.
        intent.putExtra("type", "map");
        intent.putExtra("tid", tid);
        intent.putExtra("title", title);
        intent.putExtra("layer", layer);
        context.startActivity(intent);
    }

    /**
     * 跳转模块中文章更多的页面
     *
     * @param context
     * @param id
     * @param flag
     */
    public static void toModuleArticleMoreActivity(Context context, String id, String flag) {
        Intent intent = new Intent(context, ModuleArticleMoreActivity.class);
        // These keys are upper case ("ID", "FLAG"), unlike the lower-case keys in the other
        // helpers.
        intent.putExtra("ID", id);
        intent.putExtra("FLAG", flag);
        context.startActivity(intent);
    }
}
