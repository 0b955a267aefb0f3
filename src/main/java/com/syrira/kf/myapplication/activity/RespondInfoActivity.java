/*
 * Shows one topic's details and a paged list of its answers. On start it reads the topic id from
 * the launching intent, shows the swipe spinner and loads page 0; that response becomes one "head"
 * row followed by "list" rows, all kept in the shared data list that backs the adapter. Later
 * pages are fetched when the list view reports it can refresh, gated by flagCanDown (set in
 * onFinish) and nextPage (taken from each response). currentPage is shared by request and response
 * handling: onRefresh zeroes it, onSuccess clears data only at 0, dealData overwrites it with the
 * server's page index, and onFailure steps it back.
 */
package com.syrira.kf.myapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.RespondInfoHeadItem;
import com.syrira.kf.myapplication.adapterItem.RespondListItem;
import com.syrira.kf.myapplication.bean.HttpRespondInfo;
import com.syrira.kf.myapplication.mybean.UniversalProblemBean;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ListViewUtils;
import com.syrira.kf.myapplication.utils.LogUtils;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.view.GGTListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class RespondInfoActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, GGTListView.CanRefreshListener,
        Http.CallBack<HttpRespondInfo>, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ggtlv_activity_topic_info)
    GGTListView lv;
    @BindView(R.id.srl_activity_topic_info)
    SwipeRefreshLayout srl;

    private static final String URL = "topic";
    private String tid;//话题的id
    private CommonAdapter<UniversalProblemBean> adapter;//问答列表的适配器
    private int currentPage;//当前页面数
    private boolean nextPage;//是否有下一页
    /**
     * Starts false, so scrolling cannot start a paging request until the first load has finished
     * and onFinish sets it to true.
     */
    private boolean flagCanDown;//是否可以下载新的数据
    private List<UniversalProblemBean> data = new ArrayList<>();//存储数据的List

    //创建Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();//初始化布局
    }

    //获得当前Activity的名称
    @Override
    protected String getActivityName() {
        return "问答详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_respond_info;
    }

    //获取回答下详情页面的数据
    private void downLoadData() {
        Map<String, String> params = Http.getParams(getContext());
        params.put("id", tid);
        // Page 0 is the first page and is also the value that makes dealData build the head row.
        params.put("pageNo", currentPage + "");
        Http.get(getContext(), URL, params, HttpRespondInfo.class, this);
    }

    //初始化布局
    private void initView() {
        tid = getIntent().getStringExtra("text");
        srl.setColorSchemeResources(R.color.globalBlue, R.color.colorAccent);
        srl.setOnRefreshListener(this);
        // The load is posted to srl rather than run here, so it starts only after initView returns
        // and the adapter below has already been assigned.
        upData();
        //设置适配器
        //添加滑动事件的监听事件
        //设置ItemClick事件
        adapter = new CommonAdapter<UniversalProblemBean>(data, 2) {
            @Override
            @NonNull
            public AdapterItem createItem(Object type) {
                AdapterItem item;
                switch ((String) type) {
                    // The default label sits before "list" and falls into it, so any unrecognised
                    // type is drawn as an answer row.
                    default:
                    case "list":
                        item = new RespondListItem(true);
                        break;
                    case "head":
                        item = new RespondInfoHeadItem();
                        break;
                }
                return item;
            }

            @Override
            public Object getItemType(UniversalProblemBean bean) {
                return bean.getType();
            }
        };
        lv.setRefreshListener(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
    }

    //更新数据
    private void upData() {
        srl.post(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                onRefresh();
            }
        });
    }

    //视图点击事件处理
    @OnClick({R.id.tv_join_respond, R.id.iv_back})
    void onGGTClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_join_respond:
                if (LoginUtils.isLogin(getContext())) {
                    Intent i = new Intent(this, AnswerQuestionActivity.class);
                    i.putExtra("text", tid);
                    // onActivityResult checks only the result code, so this request code 1 is not
                    // used to tell results apart.
                    startActivityForResult(i, 1);
                } else {
                    toActivity(LoginActivity.class);
                }
                break;
        }
    }

    //处理回调函数，如果回调成功则进行刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return, such as after posting an answer, reloads the whole list from page
        // 0 with the spinner showing.
        if (resultCode == RESULT_OK) {
            upData();
        }
    }

    //刷新数据
    @Override
    public void onRefresh() {
        // Resetting to 0 makes onSuccess clear the old rows and dealData rebuild the head row.
        currentPage = 0;
        downLoadData();
    }

    //ListView满足刷新数据时的操作
    @Override
    public void canRefreshListener() {
        // flagCanDown stops overlapping loads and nextPage stops at the last page; for example,
        // once page 0 has finished with isNext true, a scroll requests page 1 and blocks further
        // requests until that request finishes.
        if (flagCanDown && nextPage) {
            flagCanDown = false;
            currentPage++;
            downLoadData();
        }
    }

    //item点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the topic head row, which has no detail screen; other positions index data
        // directly.
        if (position > 0) {
            UniversalProblemBean bean = data.get(position);
            Intent i = new Intent(this, RespondCommentInfoActivity.class);
            i.putExtra("oId", tid);
            i.putExtra("text", bean.getId());
            startActivity(i);
        }
    }

    //处理下载完的数据
    private List<UniversalProblemBean> dealData(HttpRespondInfo httpRespondInfo) {
        List<UniversalProblemBean> beans = new ArrayList<>();
        // The head row is built only for the first page, so it always stays at index 0 of data.
        if (currentPage == 0) {
            HttpRespondInfo.ArticleMapBean detail = httpRespondInfo.getTopicMap();
            UniversalProblemBean headBean = new UniversalProblemBean();
            headBean.setType("head");
            headBean.setProblemTitle(detail.getTitle());
            headBean.setTime(detail.getCreateTime());
            headBean.setProblemInfo(detail.getContent());
            headBean.setRespondNumber(detail.getCommentNum());
            headBean.setUserName(detail.getNickname());
            headBean.setUserPhotoUrl(detail.getUserImage());
            beans.add(headBean);
        }
        // The server's index replaces the local counter, so the next increment in
        // canRefreshListener continues from the page the server reports.
        currentPage = httpRespondInfo.getCommentPage().getIndex();
        nextPage = httpRespondInfo.getCommentPage().isNext();
        ListViewUtils.addOrRemoveFootView(lv, nextPage);
        List<HttpRespondInfo.CommentPageBean.ResultBean> result = httpRespondInfo.getCommentPage().getResult();
        for (HttpRespondInfo.CommentPageBean.ResultBean bean : result) {
            UniversalProblemBean listBean = new UniversalProblemBean();
            listBean.setType("list");
            listBean.setTopicId(tid);
            listBean.setId(bean.getId());
            listBean.setUserPhotoUrl(bean.getUserImage());
            listBean.setNode(bean.getPosition());
            listBean.setUserName(bean.getNickname());
            listBean.setCommentNumber(bean.getReplyNum());
            listBean.setPraiseNumber(bean.getPraiseNum());
            listBean.setFlagIsPraise(bean.isUserPraiseStatus());
            listBean.setProblemInfo( bean.getContent());
            beans.add(listBean);
        }
        return beans;
    }

    //回调接口完毕后，添加数据并更新视图
    @Override
    public void onSuccess(HttpRespondInfo httpRespondInfo, String msg) {
        LogUtils.showLog(this, msg);
        // dealData has not yet updated currentPage here, so 0 still means a fresh load that
        // replaces the list, while any later page is appended.
        if (currentPage == 0) {
            data.clear();
        }
        data.addAll(dealData(httpRespondInfo));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        // Undoes the increment from canRefreshListener so the next scroll retries the same page;
        // page 0 is never decremented below zero.
        if (currentPage > 0) currentPage--;
    }

    //下载完毕后停止刷新
    @Override
    public void onFinish() {
        // Clears the spinner and re-enables paging once a request ends.
        srl.setRefreshing(false);
        flagCanDown = true;
    }

}
