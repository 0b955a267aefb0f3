/*
 * Styles a TextView in code as a red oval with white centered text, so no drawable resource is
 * needed.
 */
package com.syrira.kf.myapplication.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Function：未读消息的小红点，数量为0时隐藏
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 4 dp converted to pixels, e.g. 12 px at density 3, applied left and right only.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // A negative count hides the badge just as zero does, though its text is still set.
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
