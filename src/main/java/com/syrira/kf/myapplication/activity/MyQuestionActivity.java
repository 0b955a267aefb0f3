/*
 * Shows the user's own questions as a paged list with pull-to-refresh and load-more on scroll.
 * Both gestures end in downLoadData, which requests page currentPage. onSuccess replaces the list
 * when the server reports page 0 and appends otherwise, and dealData syncs the paging state and
 * the empty view from the response. flagCanDown lets only one load-more request run at a time and
 * is released in onFinish, while onFailure rolls the page number back so the same page is asked
 * for again.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.MyQuestionListItem;
import com.syrira.kf.myapplication.bean.HttpProblemList;
import com.syrira.kf.myapplication.mybean.UniversalProblemBean;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ListViewUtils;
import com.syrira.kf.myapplication.view.GGTListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class MyQuestionActivity extends BaseActivity implements GGTListView.CanRefreshListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, Http.CallBack<HttpProblemList> {
    private static final String URL = "topicList";

    private CommonAdapter<UniversalProblemBean> adapter;
    private List<UniversalProblemBean> data = new ArrayList<>();
    /**
     * Cleared when a load-more starts and set again in onFinish, which stops repeated scroll
     * callbacks from firing overlapping page requests.
     */
    private boolean flagCanDown = true;
    private int currentPage;
    /**
     * The server's flag for whether another page follows; it starts false, so load-more does
     * nothing until a first page has arrived.
     */
    private boolean nextPage;
    @BindView(R.id.lv)
    GGTListView lv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected String getActivityName() {
        return "我的提问";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question;
    }

    private void downLoadData() {
        Map<String, String> params = Http.getParams(getContext());
        params.put("operate", "user");
        params.put("pageNo", currentPage + "");
        Http.get(getContext(), URL, params, HttpProblemList.class, this);
    }

    private void initView() {
        ivEmpty.setImageResource(R.drawable.my_empty_ask);
        tvEmpty.setText("您还没有发布问题");
        adapter = new CommonAdapter<UniversalProblemBean>(data, 1) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new MyQuestionListItem();
            }
        };
        lv.setAdapter(adapter);
        lv.setRefreshListener(this);
        lv.setOnItemClickListener(this);
        srl.setColorSchemeResources(R.color.globalBlue, R.color.colorAccent);
        srl.setOnRefreshListener(this);
        // Posted so it runs after the layout pass; the spinner is shown and the first page is
        // requested as soon as the screen appears.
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
            default:
                break;
        }
    }

    @Override
    public void canRefreshListener() {
        // Example: with page 1 loaded and nextPage true, currentPage becomes 2 and page 2 is
        // requested; if that fails, onFailure moves it back to 1.
        if (flagCanDown && nextPage) {
            flagCanDown = false;
            currentPage++;
            downLoadData();
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        downLoadData();
    }

    private Collection<? extends UniversalProblemBean> dealData(HttpProblemList httpProblemList) {
        // Takes the page index from the response rather than the local counter, so the local and
        // server page numbers agree after every success.
        currentPage = httpProblemList.getTopicPage().getIndex();
        nextPage = httpProblemList.getTopicPage().isNext();
        ListViewUtils.addOrRemoveFootView(lv, nextPage);
        List<UniversalProblemBean> list = new ArrayList<>();
        List<HttpProblemList.TopicPageBean.ResultBean> result = httpProblemList.getTopicPage().getResult();
        // The empty hint appears only for an empty first page; an empty later page leaves the rows
        // already shown.
        llEmpty.setVisibility(result.isEmpty() && currentPage == 0 ? View.VISIBLE : View.GONE);
        for (HttpProblemList.TopicPageBean.ResultBean resultBean : result) {
            UniversalProblemBean bean = new UniversalProblemBean();
            bean.setProblemTitle(resultBean.getTitle());
            bean.setRespondNumber(resultBean.getCommentNum());
            bean.setId(resultBean.getId());
            list.add(bean);
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This list has no header view, so position indexes data directly.
        toActivity(RespondInfoActivity.class, data.get(position).getId());
    }

    @Override
    public void onSuccess(HttpProblemList httpProblemList, String text) {
        // Index 0 means a fresh refresh result, so old rows are dropped before the new page is
        // added; any later index appends.
        if (httpProblemList.getTopicPage().getIndex() == 0) {
            data.clear();
        }
        data.addAll(dealData(httpProblemList));
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onFailure() {
        // Never drops below 0, so a failed refresh stays on page 0.
        if (currentPage > 0) currentPage--;
    }

    @Override
    public void onFinish() {
        flagCanDown = true;
        srl.setRefreshing(false);
    }
}
