/*
 * Lists hot questions fetched page by page from the "topicList" endpoint, with pull-to-refresh and
 * load-more. onRefresh resets the page to 0 and sends a request. canRefreshListener asks for the
 * next page only when no load-more is in flight and the last response said more pages exist. On
 * success, a server page index of 0 clears the list; the converted rows are then appended and the
 * adapter is notified. A failure steps the page counter back, onFinish re-enables paging and hides
 * the spinner, and tapping a row opens RespondInfoActivity with that row's id.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.ProblemListItem;
import com.syrira.kf.myapplication.bean.HttpProblemList;
import com.syrira.kf.myapplication.mybean.UniversalProblemBean;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ListViewUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.view.GGTListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

/**
 * 热门问答
 */
public class HotRespondActivity extends BaseActivity implements GGTListView.CanRefreshListener,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, Http.CallBack<HttpProblemList> {
    private static final String URL = "topicList";
    @BindView(R.id.lv)
    GGTListView lv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private CommonAdapter<UniversalProblemBean> adapter;
    private List<UniversalProblemBean> data = new ArrayList<>();
    /**
     * Zero-based page number sent as pageNo; after each success it is overwritten with the index
     * the server reports.
     */
    private int currentPage;
    /**
     * Stops overlapping load-more requests: cleared when canRefreshListener starts a page request,
     * set again in onFinish.
     */
    private boolean flagCanDown = true;
    /**
     * Starts false, so no load-more can happen before the first response reports whether another
     * page exists.
     */
    private boolean nextPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected String getActivityName() {
        return "热门问答";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_respond;
    }

    private void downLoadData() {
        Map<String, String> params = Http.getParams(getContext());
        params.put("operate", "all");
        // Also sends a "position" value read from preferences with each request.
        params.put("position", PreferenceUtils.getLongString(getContext(), "position"));
        params.put("pageNo", "" + currentPage);
        Http.get(getContext(), URL, params, HttpProblemList.class, this);
    }

    private void initView() {
        adapter = new CommonAdapter<UniversalProblemBean>(data, 1) {
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                return new ProblemListItem();
            }
        };
        lv.setAdapter(adapter);
        lv.setRefreshListener(this);
        lv.setOnItemClickListener(this);
        srl.setColorSchemeResources(R.color.globalBlue, R.color.colorAccent);
        srl.setOnRefreshListener(this);
        // Posting the start delays showing the spinner and the first load until the refresh layout
        // has been attached and laid out.
        srl.post(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @OnClick({R.id.iv_back})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void canRefreshListener() {
        if (flagCanDown) {
            if (nextPage) {
                flagCanDown = false;
                // Example: after a response with index 2 and next true, this sends pageNo 3.
                currentPage++;
                downLoadData();
            }
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        downLoadData();
    }

    /**
     * 处理数据
     *
     * @param result
     */
    private List<UniversalProblemBean> dealResult(HttpProblemList result) {
        List<UniversalProblemBean> beans = new ArrayList<>();

        //设置数据
        currentPage = result.getTopicPage().getIndex();
        nextPage = result.getTopicPage().isNext();
        //设置是否需要增加footView
        ListViewUtils.addOrRemoveFootView(lv, nextPage);

        List<HttpProblemList.TopicPageBean.ResultBean> resultBeanList = result.getTopicPage().getResult();
        for (HttpProblemList.TopicPageBean.ResultBean hotListBean : resultBeanList) {
            UniversalProblemBean bean = new UniversalProblemBean();
            bean.setType("list");
            bean.setId(hotListBean.getId());
            bean.setProblemTitle(hotListBean.getTitle());
            bean.setUserName(hotListBean.getNickname());
            bean.setRespondNumber(hotListBean.getCommentNum());
            bean.setUserPhotoUrl(hotListBean.getUserImage());
            bean.setTime(hotListBean.getCreateTime());
            beans.add(bean);
        }
        return beans;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the data index because this list adds no header view.
        toActivity(RespondInfoActivity.class, data.get(position).getId());
    }


    @Override
    public void onSuccess(HttpProblemList problemList, String text) {
        // Index 0 means the first page, so old rows are dropped before appending; later pages are
        // added to the end.
        if (problemList.getTopicPage().getIndex() == 0) {//如果是刷新
            data.clear();
        }
        data.addAll(dealResult(problemList));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        // Undoes the increment from canRefreshListener so the same page is asked for again next
        // time, without going below 0.
        if (currentPage > 0) {
            currentPage--;
        }
    }

    @Override
    public void onFinish() {
        // Allows load-more again and stops the pull-to-refresh spinner.
        flagCanDown = true;
        srl.setRefreshing(false);
    }
}
