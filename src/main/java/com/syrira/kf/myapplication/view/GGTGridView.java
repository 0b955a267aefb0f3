/*
 * Changes only how a GridView measures its height.
 */
package com.syrira.kf.myapplication.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Function：展开全部高度的GridView，用于嵌套在列表或滚动视图中
 */
public class GGTGridView extends GridView {

    public GGTGridView(Context context) {
        super(context);
    }

    public GGTGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GGTGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the size bits of a MeasureSpec, whose top two bits hold the
        // mode; with AT_MOST the grid takes the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
