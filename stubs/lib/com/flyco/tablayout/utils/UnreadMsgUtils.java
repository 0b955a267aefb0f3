// Replacement of FlycoTabLayout (UnreadMsgUtils) for this project: only the members the app calls.
package com.flyco.tablayout.utils;

import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

public class UnreadMsgUtils {

    /** Shows num on the badge: a circle for 1-9, a pill for 10-99, "99+" above, a small dot for 0 or less. */
    public static void show(MsgView msgView, int num) {
        float density = msgView.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        msgView.setVisibility(View.VISIBLE);
        if (num <= 0) {
            msgView.setText("");
            lp.width = lp.height = (int) (5 * density);
        } else {
            lp.height = (int) (18 * density);
            if (num < 10) {
                lp.width = lp.height;
                msgView.setPadding(0, 0, 0, 0);
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * density), 0, (int) (6 * density), 0);
            }
            msgView.setText(num < 100 ? String.valueOf(num) : "99+");
        }
        msgView.setLayoutParams(lp);
    }
}
