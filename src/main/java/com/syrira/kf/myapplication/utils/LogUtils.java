/*
 * Writes debug log lines tagged with the full class name of the object passed as tagSource.
 * String.valueOf turns a null message into the text "null".
 */
package com.syrira.kf.myapplication.utils;

import android.util.Log;

/**
 * Function：日志，以调用者的类名为TAG
 */
public class LogUtils {

    public static void showLog(Object tagSource, String msg) {
        Log.d(tagSource.getClass().getName(), String.valueOf(msg));
    }
}
