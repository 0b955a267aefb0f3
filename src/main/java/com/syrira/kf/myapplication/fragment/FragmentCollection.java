/*
 * Shows one category of the user's collected items as a paged list with pull-to-refresh and
 * load-more. The list calls onRefresh (page 0) or loadMoreListener (a later page), and both go
 * through downLoad, which flags a request and sends the category from the arguments. onSuccess
 * clears the rows on page 0, appends the converted rows to dataList and redraws the list. onFinish
 * lowers the request flag and hides the refresh indicator. The adapter shares dataList, so the
 * list is changed in place and never replaced.
 */
package com.syrira.kf.myapplication.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.EssayInfoActivity;
import com.syrira.kf.myapplication.activity.VideoDetailsActivity;
import com.syrira.kf.myapplication.adapterItem.CollectionItem;
import com.syrira.kf.myapplication.bean.HttpEssayListBean;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.DataUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

/**
 * 我的收藏中的一类（1 文章，4 音频，2 视频），类型来自参数TYPE
 */
public class FragmentCollection extends BaseFragment implements RefreshListView.LoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, Http.CallBack<HttpEssayListBean>, AdapterView.OnItemClickListener {
    /**
     * Argument key holding the collection category as a string, which is sent as the "type"
     * request parameter.
     */
    public static final String TYPE = "TYPE";
    private static final String URL = "user/collectArticleList";
    @BindView(R.id.rlv)
    RefreshListView rlv;
    private List<UniversalItemBean> dataList = new ArrayList<>();

    @Override
    protected void initAllView(Bundle savedInstanceState) {
        // The adapter keeps this dataList reference. Every row, whatever its data, is drawn by a
        // CollectionItem.
        CommonAdapter<UniversalItemBean> adapter = new CommonAdapter<UniversalItemBean>(dataList, 1) {
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                return new CollectionItem();
            }
        };
        rlv.setAdapter(adapter);
        rlv.setRefreshListener(this);
        rlv.setOnRefreshListener(this);
        rlv.setOnItemClickListener(this);
        // Shows the refresh indicator at the start. onFinish hides it again after the first
        // response.
        rlv.isShowRefreshView(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected String getFragmentName() {
        return "我的收藏";
    }

    private void downLoad(int page) {
        // Raised here and lowered in onFinish, so it brackets each request.
        rlv.setFlagRequestNetwork(true);
        Map<String, String> params = Http.getParams(getContext());
        params.put("type", getArguments().getString(TYPE));
        // Pages are numbered from 0. A refresh asks for "0", and later page numbers come in
        // through loadMoreListener.
        params.put("pageNo", "" + page);
        Http.get(getContext(), URL, params, HttpEssayListBean.class, this);
    }

    @Override
    public void loadMoreListener(int page) {
        downLoad(page);
    }

    @Override
    public void onRefresh() {
        downLoad(0);
    }

    @Override
    public void onSuccess(HttpEssayListBean bean, String text) {
        // Index 0 means a fresh first page, so the old rows are dropped before the new ones are
        // added. Any other index appends after the existing rows.
        if (bean.getArticlePage().getIndex() == 0) {
            dataList.clear();
        }
        // The server's page index and next-page flag set the list's current page and decide
        // whether a load-more footer is added.
        rlv.setCurrentPage(bean.getArticlePage().getIndex());
        rlv.isAddLoadMoveView(bean.getArticlePage().isNext());
        // Converts the server's article results into rows and appends them to dataList. The null
        // third argument is passed as is.
        DataUtils.dealListArticleItem(dataList, bean.getArticlePage().getResult(), null);
        rlv.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onFinish() {
        rlv.setFlagRequestNetwork(false);
        rlv.isShowRefreshView(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        //最后一行可能是加载更多
        if (position < dataList.size()) {
            UniversalItemBean bean = dataList.get(position);
            // Rows of type 2 open the video page and every other type opens the article page. Both
            // receive the row's essay id as the text argument.
            toActivity(bean.getType() == 2 ? VideoDetailsActivity.class : EssayInfoActivity.class, bean.getEssayId());
        }
    }
}
