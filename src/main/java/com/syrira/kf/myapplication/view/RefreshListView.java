/*
 * Wraps a SwipeRefreshLayout around a GGTListView from the view_refresh_lv layout, adding
 * pull-to-refresh and page-by-page loading. The owner supplies a refresh listener, an adapter and
 * a load-more listener. isAddLoadMoveView records whether a next page exists and adds or removes
 * the footer. flagRequestNetwork, which the owner sets while a request runs, blocks further loads.
 * currentPage is advanced before each load-more call and can be reset through its setter.
 */
package com.syrira.kf.myapplication.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.utils.ListViewUtils;

/**
 * Function：
 */
public class RefreshListView extends LinearLayout {
    private SwipeRefreshLayout srl;
    private GGTListView lv;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private BaseAdapter adapter;
    /**
     * Starts at 0, so without a setter call the first load-more asks for page 1.
     */
    private int currentPage;
    private boolean flagRequestNetwork;
    /**
     * False until isAddLoadMoveView(true), so no page is requested before the owner reports there
     * is more data.
     */
    private boolean flagHaveNextPage;

    public GGTListView getLv() {
        return lv;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isFlagRequestNetwork() {
        return flagRequestNetwork;
    }

    public void setFlagRequestNetwork(boolean flagRequestNetwork) {
        this.flagRequestNetwork = flagRequestNetwork;
    }

    public void addHeadView(View headView) {
        lv.addHeaderView(headView);
    }

    public RefreshListView(Context context) {
        super(context);
        initView(context);
    }

    public RefreshListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Function：视图初始化
     *
     * @param context context
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_refresh_lv, this);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        // The list is looked up inside srl, so the layout must hold both ids with the list inside
        // the refresh layout.
        lv = (GGTListView) srl.findViewById(R.id.lv);
        // The spinner cycles through these two colours.
        srl.setColorSchemeResources(R.color.globalBlue, R.color.colorAccent);
    }

    /**
     * Function：设置下拉刷新的监听
     *
     * @param refreshListener 刷新监听
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        // Also kept in a field so isShowRefreshView can trigger the same listener from code.
        srl.setOnRefreshListener(refreshListener);
    }

    /**
     * Function：设置适配器
     *
     * @param adapter BaseAdapter实现类
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        lv.setAdapter(adapter);
    }

    /**
     * Function：刷新数据
     */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Function：设置刷新状态
     *
     * @param flag true：展示刷新头 | false:去掉刷新头
     */
    public void isShowRefreshView(boolean flag) {
        if (flag) {
            // Posted so it runs after pending layout. onRefresh is called by hand because
            // setRefreshing(true) from code does not notify the listener.
            srl.post(new Runnable() {
                @Override
                public void run() {
                    srl.setRefreshing(true);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            });
        } else {
            srl.setRefreshing(false);
        }
    }

    /**
     * Function：设置列表Item被点击的监听
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        lv.setOnItemClickListener(itemClickListener);
    }

    /**
     * Function：添加或移除ListView的加载更多布局
     *
     * @param flag 是否还显示加载更多布局
     */
    public void isAddLoadMoveView(boolean flag) {
        flagHaveNextPage = flag;
        // The flag is kept for the load-more check and is also passed on to add or remove the
        // footer view.
        ListViewUtils.addOrRemoveFootView(lv, flag);
    }

    /**
     * 加载更多的监听
     */
    public interface LoadMoreListener {
        /**
         * Receives the page number to fetch, already advanced by one.
         */
        void loadMoreListener(int pageNum);
    }

    /**
     * Function：设置加载更多的监听
     *
     * @param listener 加载更多的监听
     */
    public void setRefreshListener(final LoadMoreListener listener) {
        lv.setRefreshListener(new GGTListView.CanRefreshListener() {
            @Override
            public void canRefreshListener() {
                //判断有没有下一页
                if (flagHaveNextPage && !flagRequestNetwork && listener != null) {
                    listener.loadMoreListener(++currentPage);
                }
            }
        });
    }

}
