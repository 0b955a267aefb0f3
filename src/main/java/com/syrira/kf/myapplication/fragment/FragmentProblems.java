/*
 * Shows a pull-to-refresh, paged list of problems fetched from the "topicList" endpoint. A header
 * radio group picks between the "new" and "all" orderings and remembers the choice in preferences.
 * Every load goes through downLoadData with the current ordering and page, and the Http callbacks
 * onSuccess, onFailure and onFinish settle the rows, the page counter and the paging flags. A
 * swipe or an ordering change restarts at page 0, which replaces the list, while reaching the
 * list's end requests the next page, which is appended.
 */
package com.syrira.kf.myapplication.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.LoginActivity;
import com.syrira.kf.myapplication.activity.PublishProblemActivity;
import com.syrira.kf.myapplication.activity.RespondInfoActivity;
import com.syrira.kf.myapplication.adapterItem.ProblemListItem;
import com.syrira.kf.myapplication.bean.HttpProblemList;
import com.syrira.kf.myapplication.mybean.UniversalProblemBean;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ListViewUtils;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.view.GGTListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class FragmentProblems extends BaseFragment implements
        RadioGroup.OnCheckedChangeListener,
        SwipeRefreshLayout.OnRefreshListener,
        GGTListView.CanRefreshListener,
        AdapterView.OnItemClickListener,
        Http.CallBack<HttpProblemList> {
    /**
     * Endpoint name handed to Http.get for every page request.
     */
    private static final String URL = "topicList";
    @BindView(R.id.lv_problem)
    GGTListView lv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private CommonAdapter<UniversalProblemBean> adapter;
    private List<UniversalProblemBean> data = new ArrayList<>();
    /**
     * Ordering sent as the "operate" parameter; the hot button maps to "all", and the value is
     * persisted under POST_ANSWER_NEW_OR_HOT.
     */
    private String newOrHot;
    private RadioButton rbNew;
    private RadioButton rbHot;
    /**
     * Page being requested; reset to 0 for a fresh load, then overwritten in dealData by the index
     * the server reports.
     */
    private int currentPage;
    /**
     * Server's has-next flag from the last successful page; it also decides whether the list shows
     * its footer.
     */
    private boolean nextPage;
    /**
     * Starts false and is only set in onFinish, so no next-page request can start before the first
     * load ends or while another is in flight.
     */
    private boolean flagCanDown;
    /**
     * Static request for a reload that other code can raise; it is consumed the next time the
     * fragment is shown or showRefresh runs.
     */
    public static boolean flagProblem;

    @Override
    protected String getFragmentName() {
        return "岗位问答";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void initAllView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only when the fragment becomes visible and a reload was requested.
        if (!hidden && flagProblem) {
            showRefresh();
        }
    }

    private void initView() {
        // Cleared so the first showRefresh relies on setChecked firing the listener rather than
        // also calling it directly.
        flagProblem = false;
        srl.setColorSchemeResources(R.color.globalBlue, R.color.colorAccent);
        srl.setOnRefreshListener(this);
        lv.setOnItemClickListener(this);
        lv.setRefreshListener(this);
        adapter = new CommonAdapter<UniversalProblemBean>(data, 1) {
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                return new ProblemListItem();
            }
        };
        lv.setAdapter(adapter);
        newOrHot = PreferenceUtils.getLongString(getContext(), "POST_ANSWER_NEW_OR_HOT", "new");
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_post_answer, null);
        lv.addHeaderView(headView);
        RadioGroup radioGroup = (RadioGroup) headView.findViewById(R.id.rg);
        rbNew = (RadioButton) headView.findViewById(R.id.rb_new);
        rbHot = (RadioButton) headView.findViewById(R.id.rb_hot);
        radioGroup.setOnCheckedChangeListener(this);
        showRefresh();
    }

    private void showRefresh() {
        // Posted so it runs after the views are laid out; the spinner shown here is turned off
        // again in onFinish.
        srl.post(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                switch (newOrHot) {
                    case "new":
                        rbNew.setChecked(true);
                        // RadioGroup only reports a change of state, so when the saved button is
                        // already checked the reload has to be triggered by hand.
                        if (flagProblem) onCheckedChanged(null, R.id.rb_new);
                        break;
                    default:
                        rbHot.setChecked(true);
                        if (flagProblem) onCheckedChanged(null, R.id.rb_hot);
                        break;
                }
                flagProblem = false;
            }
        });
    }

    @OnClick(R.id.iv_publish_problem)
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_publish_problem:
                if (LoginUtils.isLogin(getContext()))
                    toActivity(PublishProblemActivity.class);
                else
                    toActivity(LoginActivity.class);
                break;
        }
    }

    private void downLoadData() {
        Map<String, String> params = Http.getParams(getContext());
        params.put("operate", newOrHot);
        params.put("pageNo", currentPage + "");
        Http.get(getContext(), URL, params, HttpProblemList.class, this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any change of ordering starts from the first page, so onSuccess replaces the rows
        // instead of appending.
        currentPage = 0;
        switch (checkedId) {
            case R.id.rb_new:
                newOrHot = "new";
                downLoadData();
                break;
            // Every id other than rb_new, including the call from showRefresh with a null group
            // and rb_hot, selects "all".
            default:
                newOrHot = "all";
                downLoadData();
                break;
        }
        PreferenceUtils.saveLongString(getContext(), "POST_ANSWER_NEW_OR_HOT", newOrHot);
    }

    private List<UniversalProblemBean> dealData(HttpProblemList problemList) {
        List<UniversalProblemBean> problemBeanList = new ArrayList<>();
        // Takes the page index from the server, so a later currentPage++ continues from what was
        // actually returned.
        currentPage = problemList.getTopicPage().getIndex();
        nextPage = problemList.getTopicPage().isNext();
        ListViewUtils.addOrRemoveFootView(lv, nextPage);
        List<HttpProblemList.TopicPageBean.ResultBean> newLst = problemList.getTopicPage().getResult();
        // A null or empty result yields an empty list; on page 0 this leaves the list with no
        // rows.
        if (newLst != null && newLst.size() > 0) {
            for (int i = 0; i < newLst.size(); i++) {
                HttpProblemList.TopicPageBean.ResultBean listBean = newLst.get(i);
                problemBeanList.add(getNewBean(listBean, "ProblemListItem"));
            }
        }
        return problemBeanList;
    }

    private UniversalProblemBean getNewBean(HttpProblemList.TopicPageBean.ResultBean hotListBean, String type) {
        UniversalProblemBean bean = new UniversalProblemBean();
        bean.setType(type);
        bean.setId(hotListBean.getId());
        bean.setProblemTitle(hotListBean.getTitle());
        bean.setUserName(hotListBean.getNickname());
        bean.setRespondNumber(hotListBean.getCommentNum());
        bean.setUserPhotoUrl(hotListBean.getUserImage());
        bean.setTime(hotListBean.getCreateTime());
        return bean;
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        downLoadData();
    }

    @Override
    public void canRefreshListener() {
        // Example: page 0 has finished with next true and flagCanDown true, so the flag is
        // cleared, currentPage becomes 1 and page 1 is requested; another end-of-list event before
        // onFinish is ignored.
        if (flagCanDown && nextPage) {
            flagCanDown = false;
            currentPage++;
            downLoadData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the header view
        if (position > 0 && position <= data.size()) {
            // Subtract one for the header; the upper bound also keeps footer taps from indexing
            // past the rows.
            UniversalProblemBean bean = data.get(position - 1);
            toActivity(RespondInfoActivity.class, bean.getId());
        }
    }

    @Override
    public void onSuccess(HttpProblemList result, String text) {
        // Page 0 means a fresh load, so the old rows are dropped before the new ones are added.
        if (currentPage == 0)
            data.clear();
        data.addAll(dealData(result));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        // Undoes the increment from canRefreshListener so the same page can be asked for again;
        // for example, a failed page 2 request leaves currentPage at 1.
        if (currentPage > 0) currentPage--;
    }

    @Override
    public void onFinish() {
        // Stops the spinner and re-opens next-page loading for canRefreshListener.
        srl.setRefreshing(false);
        flagCanDown = true;
    }
}
