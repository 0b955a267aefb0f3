/*
 * Hooks onScrollChanged of a ListView to pass every change to an optional OnScrollListener and to
 * detect the bottom. lastAtEnd and lastCount carry the previous call's result, so the load-more
 * listener fires on entering the bottom or when the row count changes there, not on each scroll
 * while at the bottom.
 */
package com.syrira.kf.myapplication.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Function：滑动到底部时通知加载更多，并转发滚动变化
 */
public class GGTListView extends ListView {
    private CanRefreshListener refreshListener;
    private OnScrollListener scrollListener;
    private boolean lastAtEnd;
    private int lastCount;

    public GGTListView(Context context) {
        super(context);
    }

    public GGTListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GGTListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRefreshListener(CanRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * ListView 每次布局和滚动后都会调用此方法
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollListener(l, t, oldl, oldt);
        }
        // getCount includes header and footer rows, which is why they are subtracted in the check
        // below.
        int count = getCount();
        //只有头尾布局时不算到底（例如数据到达前先加了尾布局）
        boolean atEnd = count > getHeaderViewsCount() + getFooterViewsCount() && getChildCount() > 0
                && getLastVisiblePosition() == count - 1;
        //最后一条刚刚出现，或数据变化后仍在底部：通知一次
        if (atEnd && (!lastAtEnd || count != lastCount) && refreshListener != null) {
            // State is saved before the callback, so if loading more re-enters this method at once
            // it sees the bottom as already reported.
            lastAtEnd = true;
            lastCount = count;
            refreshListener.canRefreshListener();
        }
        lastAtEnd = atEnd;
        lastCount = count;
    }

    /**
     * 滑动到最后一条时的监听（加载更多）
     */
    public interface CanRefreshListener {
        void canRefreshListener();
    }

    /**
     * 滚动变化的监听
     */
    public interface OnScrollListener {
        void onScrollListener(int l, int t, int oldl, int oldt);
    }
}
