/*
 * Switches a header tab between its selected and unselected look. The group must hold a TextView
 * at child 0 and an indicator view at child 1. When selected, both turn globalBlue and the
 * indicator is shown; otherwise the text turns text_color_6 and the indicator is hidden.
 */
package com.syrira.kf.myapplication.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrira.kf.myapplication.R;

/**
 * Function：
 */
public class ViewUtils {
    public static void headBtnColorChange(ViewGroup group, boolean isBlue) {
        if (isBlue) {
            TextView tv = (TextView) group.getChildAt(0);
            tv.setTextColor(CommonUtils.getColor(group.getContext(), R.color.globalBlue));
            View view = group.getChildAt(1);
            view.setBackgroundColor(CommonUtils.getColor(group.getContext(), R.color.globalBlue));
            view.setVisibility(View.VISIBLE);
        } else {
            TextView tv = (TextView) group.getChildAt(0);
            tv.setTextColor(CommonUtils.getColor(group.getContext(), R.color.text_color_6));
            View view = group.getChildAt(1);
            // GONE rather than INVISIBLE, so the hidden indicator also gives up its space.
            view.setVisibility(View.GONE);
        }
    }
}
