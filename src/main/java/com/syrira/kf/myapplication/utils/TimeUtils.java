/*
 * Formats the current time in the device's default time zone as year-month-day and 24-hour
 * hour:minute.
 */
package com.syrira.kf.myapplication.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 当前时间，如 2017-06-01 12:30
     */
    public static String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
