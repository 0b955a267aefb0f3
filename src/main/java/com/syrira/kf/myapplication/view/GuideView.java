/*
 * Covers the window with a colored mask that has a clear circle over a target view, plus an
 * optional hint view beside it. Builder fills one GuideView, show attaches it to the Activity's
 * decor view, onLayout finds the target's center relative to the overlay and places the hint, and
 * onDraw paints the mask. With showOnce, a long-cache flag named after the target's id stops later
 * shows.
 */
package com.syrira.kf.myapplication.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.syrira.kf.myapplication.utils.PreferenceUtils;

/**
 * Function：新手引导：遮罩上挖出目标控件的位置，并显示提示图
 */
public class GuideView extends RelativeLayout implements View.OnClickListener {
    private View targetView;
    private View customGuideView;
    private Direction direction;
    private MyShape shape;
    private int offsetX, offsetY, radius, bgColor;
    private boolean onClickExit, showOnce;
    private int centerX, centerY;
    /**
     * CLEAR erases what it covers, so the circle drawn with it becomes a hole in the mask.
     */
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GuideView(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; without this no mask is drawn.
        setWillNotDraw(false);
        // Being clickable, the overlay takes every tap, so views beneath cannot be pressed while
        // it shows.
        setOnClickListener(this);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private String getPrefKey() {
        // getResourceEntryName throws for a target without an id defined in resources.
        return "guide_" + getResources().getResourceEntryName(targetView.getId());
    }

    public void show() {
        if (showOnce && PreferenceUtils.getLongBoolean(getContext(), getPrefKey())) {
            return;
        }
        if (customGuideView != null) {
            addView(customGuideView);
        }
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Marked as shown as soon as it is attached, before any tap dismisses it.
        if (showOnce) {
            PreferenceUtils.saveLongBoolean(getContext(), getPrefKey(), true);
        }
    }

    private void hide() {
        ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int[] self = new int[2];
        int[] target = new int[2];
        getLocationInWindow(self);
        targetView.getLocationInWindow(target);
        // Both positions are window coordinates, so their difference is the target's offset inside
        // the overlay.
        centerX = target[0] - self[0] + targetView.getWidth() / 2;
        centerY = target[1] - self[1] + targetView.getHeight() / 2;
        if (customGuideView != null && direction == Direction.LEFT_TOP) {
            //提示图的右下角对着目标的左上方
            customGuideView.setX(centerX - radius + offsetX - customGuideView.getWidth());
            customGuideView.setY(centerY - radius + offsetY - customGuideView.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The separate layer limits the CLEAR to the mask just painted; restoreToCount then
        // composites it onto the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(bgColor);
        // Any other shape, or none, leaves the mask without a hole.
        if (shape == MyShape.CIRCULAR) {
            canvas.drawCircle(centerX, centerY, radius, holePaint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public void onClick(View v) {
        if (onClickExit) {
            hide();
        }
    }

    public enum Direction {
        LEFT_TOP
    }

    public enum MyShape {
        CIRCULAR
    }

    /**
     * Every setter writes straight into the one GuideView made here, so build returns that same
     * instance each time.
     */
    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder showOnce() {
            guideView.showOnce = true;
            return this;
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setOnclickExit(boolean onClickExit) {
            guideView.onClickExit = onClickExit;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
