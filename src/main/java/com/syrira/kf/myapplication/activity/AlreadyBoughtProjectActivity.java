/*
 * Lists the user's purchased items page by page from the user/myOrders endpoint and opens an
 * item's detail screen when it is tapped. RefreshListView drives paging: pull-to-refresh calls
 * onRefresh for page 0, and load-more calls loadMoreListener with a page number, and both end in
 * downLoad. The list view also holds the current page and a request flag. downLoad sets the flag,
 * onSuccess reads and updates the page, and onFinish clears the flag and the refresh indicator.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.EssayListNormalItem;
import com.syrira.kf.myapplication.bean.HttpAlreadyBoughtProject;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.DataUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class AlreadyBoughtProjectActivity extends BaseActivity implements RefreshListView
        .LoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener
        , Http.CallBack<HttpAlreadyBoughtProject>, AdapterView.OnItemClickListener {

    public final static String URL = "user/myOrders";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv)
    RefreshListView rlv;
    /**
     * The adapter built in initView shares this list, so rows added here appear once the list view
     * is notified.
     */
    private List<UniversalItemBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void downLoad(String page) {
        // The flag stays set until onFinish clears it.
        rlv.setFlagRequestNetwork(true);
        Map<String, String> params = Http.getParams(getContext());
        params.put("pageNo", page);
        Http.get(getContext(), URL, params, HttpAlreadyBoughtProject.class, this);
    }

    private void initView() {
        tvTitle.setText(getActivityName());
        CommonAdapter<UniversalItemBean> adapter = new CommonAdapter<UniversalItemBean>(dataList, 1) {
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                return new EssayListNormalItem();
            }
        };
        rlv.setAdapter(adapter);
        rlv.setRefreshListener(this);
        rlv.setOnRefreshListener(this);
        // Turns the refresh indicator on; onFinish turns it off after each request.
        rlv.isShowRefreshView(true);
        rlv.setOnItemClickListener(this);
    }

    @Override
    protected String getActivityName() {
        return "已购项目";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_already_bought_project;
    }

    @OnClick(R.id.iv_back)
    void onGGTClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadMoreListener(int page) {
        downLoad("" + page);
    }

    @Override
    public void onRefresh() {
        rlv.setCurrentPage(0);
        downLoad("" + 0);
    }

    @Override
    public void onSuccess(HttpAlreadyBoughtProject bean, String s) {
        // The page is checked before the response index is stored. Page 0 means onRefresh reset
        // the list, so old rows are dropped; any other page appends.
        if (rlv.getCurrentPage() == 0) {
            dataList.clear();
        }
        HttpAlreadyBoughtProject.ArticlePageBean articlePageData = bean.getArticlePage();
        rlv.setCurrentPage(articlePageData.getIndex());// 设置当前第几页
        rlv.isAddLoadMoveView(articlePageData.isNext());
        // DataUtils fills dataList from the page's result list, and the adapter shows the new rows
        // after notifyDataSetChanged below.
        DataUtils.dealListArticleItem(dataList, articlePageData.getResult(), null);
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
        // The click position is used directly as the dataList index, and the item's essay id goes
        // to EssayInfoActivity through toActivity's text parameter.
        UniversalItemBean bean = dataList.get(position);
        toActivity(EssayInfoActivity.class, bean.getEssayId());
    }
}
