/*
 * Forwards to Umeng's MobclickAgent: the pager pair marks the start and end of a named page, the
 * time pair the resume and pause of a Context for session time.
 */
package com.syrira.kf.myapplication.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Function：友盟统计
 */
public class StatisticsUtils {

    //统计页面
    public static void pagerOnResume(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void pagerOnPause(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    //统计活动时间
    public static void timeOnResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void timeOnPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
