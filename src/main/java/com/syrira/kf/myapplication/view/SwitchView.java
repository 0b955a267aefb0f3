/*
 * Draws a pill-shaped track, blue when opened and grey otherwise, with a white knob at the
 * matching end; opened changes only through setOpened, which redraws.
 */
package com.syrira.kf.myapplication.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Function：开关。点击时只通知监听，由监听决定后调用 setOpened 改变状态
 */
public class SwitchView extends View {
    private static final int COLOR_ON = 0xff1a9def;
    private static final int COLOR_OFF = 0xffdddddd;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50x30 dp, e.g. 150x90 px at density 3; an EXACTLY spec overrides it and AT_MOST
        // caps it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the track's ends are full semicircles and the knob centers sit
        // r from either edge.
        float w = getWidth(), h = getHeight(), r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's radius is 2 px smaller than the track's ends, leaving a thin colored rim.
        canvas.drawCircle(opened ? w - r : r, r, r - 2, paint);
    }

    @Override
    public boolean performClick() {
        if (listener != null) {
            // Reported before super.performClick, so the listener runs ahead of any
            // OnClickListener; setOpened never triggers it.
            if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        }
        return super.performClick();
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }
}
