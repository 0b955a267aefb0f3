/*
 * Static helpers that read colors, drawables, strings, resources and the screen width from a
 * Context, and convert dp to pixels. Each call goes straight to the context or ContextCompat, with
 * nothing cached.
 */
package com.syrira.kf.myapplication.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Function：资源与尺寸
 */
public class CommonUtils {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static int dip2px(Context context, int dp) {
        // Multiplies by the display density and adds 0.5 before truncating, which rounds positive
        // values to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so
        // 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static int getScreenWidth(Context context) {
        // Taken from the resources' display metrics, so the result is in pixels, not dp.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getString(Context context, int stringId) {
        return context.getString(stringId);
    }
}
