/*
 * Shows a paged list of items for the module whose id arrives in the ID extra, and opens an item's
 * url in a web page when it is tapped. init posts the first refresh. onRefresh resets to page 0
 * and calls downLoad, and canRefreshListener asks for the next page when the list wants more. The
 * Http callbacks share currentPage, flagNext and flagDownFinish with those triggers: onSuccess
 * takes the page index and the has-next flag from the response and replaces or appends rows, and
 * onFinish allows the next load.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.ActiveItem;
import com.syrira.kf.myapplication.bean.http_bean.HttpActiveBean;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ListViewUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;
import com.syrira.kf.myapplication.view.GGTListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class ActiveActivity extends BaseActivity implements GGTListView.CanRefreshListener,
        Http.CallBack<HttpActiveBean>, AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key for the module id that downLoad sends as mId.
     */
    public static final String ID = "ID";
    @BindView(R.id.lv)
    GGTListView lv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private CommonAdapter<HttpActiveBean.MorePageBean.ArticlePageBean.HttpActiveItemBean> adapter;
    private List<HttpActiveBean.MorePageBean.ArticlePageBean.HttpActiveItemBean> beanList = new ArrayList<>();
    private int currentPage;
    /**
     * flagNext records whether the server reported another page. flagDownFinish is false while a
     * request is running and starts true so the first load can proceed.
     */
    private boolean flagNext, flagDownFinish = true;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected String getActivityName() {
        return "活动页面";
    }

    protected String getHttpUrl() {
        return "/app/moreList";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active;
    }

    @Override
    public void canRefreshListener() {
        if (flagDownFinish) {
            if (flagNext) {
                currentPage++;
                downLoad();
            }
        }
    }

    @OnClick(R.id.iv_back)
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(HttpActiveBean bean, String text) {
        HttpActiveBean.MorePageBean.ArticlePageBean articlePageBean = bean.getMorePage().getArticlePage();
        tvTitle.setText(bean.getModuleName());
        // The server's page index replaces the local counter, so the next increment in
        // canRefreshListener continues from the page actually returned.
        currentPage = articlePageBean.getIndex();
        flagNext = articlePageBean.isNext();
        ListViewUtils.addOrRemoveFootView(lv, flagNext);
        List<HttpActiveBean.MorePageBean.ArticlePageBean.HttpActiveItemBean> result =
                articlePageBean.getResult();
        // Index 0 means a fresh load, so old rows are dropped first; later pages accumulate. For
        // example, page 0 with 10 rows and then page 1 with 10 rows gives 20 rows.
        if (currentPage == 0) beanList.clear();
        beanList.addAll(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        if (currentPage > 0) currentPage--;
    }

    @Override
    public void onFinish() {
        flagDownFinish = true;
        srl.setRefreshing(false);
    }


    private void downLoad() {
        // Cleared before the request so canRefreshListener starts no second request until onFinish
        // sets it back.
        flagDownFinish = false;
        Map<String, String> params = Http.getParams(getContext());
        params.put("mId", id);
        params.put("flag", "1");
        params.put("pageNo", "" + currentPage);
        Http.get(getContext(), getHttpUrl(), params, HttpActiveBean.class, this);
    }

    private void init() {
        srl.setColorSchemeResources(R.color.globalBlue, R.color.colorAccent);
        srl.setOnRefreshListener(this);
        // The posted runnable runs after init has finished, so id and the adapter are already set
        // when onRefresh calls downLoad.
        srl.post(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                onRefresh();
            }
        });
        id = getIntent().getStringExtra(ID);
        adapter = new CommonAdapter<HttpActiveBean.MorePageBean.ArticlePageBean.HttpActiveItemBean>(beanList, 1) {
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                return new ActiveItem();
            }
        };
        // Empty header row; item positions are therefore offset by one
        lv.addHeaderView(new Space(getContext()));
        lv.setOnItemClickListener(this);
        lv.setRefreshListener(this);
        lv.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Position 0 is the header row, so list position p maps to beanList index p - 1, and the
        // size check skips rows past the data. For example, position 3 opens beanList.get(2).
        if (position > 0 && position - 1 < beanList.size()) {
            HttpActiveBean.MorePageBean.ArticlePageBean.HttpActiveItemBean bean = beanList.get(position - 1);
            ToolUtils.toWidthWeb(getContext(), bean.getUrl());
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        downLoad();
    }
}
