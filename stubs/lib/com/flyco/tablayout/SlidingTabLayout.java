// Replacement of FlycoTabLayout (SlidingTabLayout) for this project: only the members the app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;

/**
 * A row of tabs titled by a ViewPager's page titles. A tab tap selects its page; the selected colour and
 * the underline follow the pager. Each tab has a MsgView badge placed beside its title's top right.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int SELECTED_COLOR = 0xFF3A8EF6;
    private static final int NORMAL_COLOR = 0xFF666666;
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private final float density;
    private ViewPager viewPager;
    private int position;
    private float positionOffset;
    private float[] msgLeft = new float[0];
    private float[] msgBottom = new float[0];

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to HorizontalScrollView in this stub, unlike FlycoTabLayout, which reads
     * its own tl_ style attributes from them; here colours, text size, padding and the 2dp
     * underline are always fixed.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A null pager or a pager without an adapter ends in a NullPointerException in this stub,
     * unlike FlycoTabLayout, which throws IllegalStateException for either case.
     */
    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        tabs.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        int count = adapter.getCount();
        msgLeft = new float[count];
        msgBottom = new float[count];
        for (int i = 0; i < count; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        position = vp.getCurrentItem();
        positionOffset = 0;
        updateSelection(position);
    }

    private void addTab(final int index, CharSequence title) {
        FrameLayout tab = new FrameLayout(getContext());
        tab.setMinimumHeight((int) (40 * density));
        tab.setPadding((int) (10 * density), 0, (int) (10 * density), 0);
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setTextSize(15);
        tab.addView(tv, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MsgView msg = new MsgView(getContext());
        msg.setVisibility(GONE);
        tab.addView(msg, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        tv.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                placeMsg(index);
            }
        });
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
    }

    public void showMsg(int position, int num) {
        position = Math.min(position, tabs.getChildCount() - 1);
        UnreadMsgUtils.show(msgView(position), num);
        placeMsg(position);
    }

    /** Places the badge leftPadding dp right of the title's right edge and bottomPadding dp above its top. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        position = Math.min(position, tabs.getChildCount() - 1);
        msgLeft[position] = leftPadding;
        msgBottom[position] = bottomPadding;
        placeMsg(position);
    }

    public void hideMsg(int position) {
        position = Math.min(position, tabs.getChildCount() - 1);
        msgView(position).setVisibility(GONE);
    }

    private MsgView msgView(int position) {
        return (MsgView) ((FrameLayout) tabs.getChildAt(position)).getChildAt(1);
    }

    private void placeMsg(int position) {
        FrameLayout tab = (FrameLayout) tabs.getChildAt(position);
        View title = tab.getChildAt(0);
        View msg = tab.getChildAt(1);
        msg.setTranslationX(title.getRight() - tab.getPaddingLeft() + msgLeft[position] * density);
        msg.setTranslationY(title.getTop() - tab.getPaddingTop() - msgBottom[position] * density);
    }

    private void updateSelection(int selected) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = (TextView) ((FrameLayout) tabs.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
        View tab = tabs.getChildAt(selected);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(position);
        if (tab == null) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabs.getChildAt(position + 1);
        if (next != null && positionOffset > 0) {
            left += positionOffset * (next.getLeft() - left);
            right += positionOffset * (next.getRight() - right);
        }
        canvas.drawRect(left, getHeight() - 2 * density, right, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
