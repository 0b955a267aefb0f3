/*
 * An ImageView that dims to half opacity while pressed or dragged and returns to full opacity on
 * release or cancel, as touch feedback. Every event is still passed on to ImageView, so click
 * handling works as usual.
 */
package com.syrira.kf.myapplication.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Function：
 */
public class GGTClickImageView extends ImageView {
    public GGTClickImageView(Context context) {
        super(context);
    }

    public GGTClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GGTClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setAlpha(1f);
                break;
        }
        return super.onTouchEvent(event);
    }
}
