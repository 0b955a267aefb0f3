/*
 * Lists the topics the user has answered, paged from user/commentList with type "2". A swipe
 * refresh loads page 0, and reaching the end of the list loads the next page while flagCanDown and
 * nextPage both allow it. onSuccess clears the list when the response index is 0, then appends the
 * beans that dealData builds. dealData also updates the paging state, the list footer and the
 * empty-state layout. Tapping a row opens RespondInfoActivity for that topic.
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
import com.syrira.kf.myapplication.adapterItem.ProblemListItem;
import com.syrira.kf.myapplication.bean.HttpMyAnswer;
import com.syrira.kf.myapplication.mybean.UniversalProblemBean;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ListViewUtils;
import com.syrira.kf.myapplication.utils.LogUtils;
import com.syrira.kf.myapplication.view.GGTListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

/**
 * 我的回答
 */
public class MyAnswerActivity extends BaseActivity implements GGTListView.CanRefreshListener,
    SwipeRefreshLayout.OnRefreshListener, Http.CallBack<HttpMyAnswer>,
    AdapterView.OnItemClickListener {
  private static final String URL = "user/commentList";
  @BindView(R.id.lv)
  GGTListView lv;
  @BindView(R.id.tv_empty)
  TextView tvEmpty;
  @BindView(R.id.iv_empty)
  ImageView ivEmpty;
  @BindView(R.id.srl)
  android.support.v4.widget.SwipeRefreshLayout srl;
  @BindView(R.id.ll_empty)
  LinearLayout llEmpty;
  /**
   * Server's isNext flag from the last page loaded, which gates load-more.
   */
  private boolean nextPage;
  private int currentPage;
  private CommonAdapter<UniversalProblemBean> adapter;
  private List<UniversalProblemBean> data = new ArrayList<>();
  /**
   * Cleared when a load-more starts and set back in onFinish, so only one page request is started
   * at a time from scrolling.
   */
  private boolean flagCanDown = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  @Override
  protected String getActivityName() {
    return "我的回答";
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_answer;
  }

  private void downLoadData() {
    Map<String, String> params = Http.getParams(getContext());
    params.put("type", "2");
    params.put("pageNo", currentPage + "");
    Http.get(getContext(), URL, params, HttpMyAnswer.class, this);
  }

  private void initView() {
    ivEmpty.setImageResource(R.drawable.my_empty_respond);
    tvEmpty.setText("您还没有回答问题");
    // One view type, so every row is a ProblemListItem.
    adapter = new CommonAdapter<UniversalProblemBean>(data, 1) {
      @NonNull
      @Override
      public AdapterItem createItem(Object type) {
        return new ProblemListItem();
      }
    };
    lv.setAdapter(adapter);
    lv.setOnItemClickListener(this);
    lv.setRefreshListener(this);
    srl.setColorSchemeResources(R.color.globalBlue, R.color.colorAccent);
    srl.setOnRefreshListener(this);
    // Posted so the spinner appears once the layout is attached. onRefresh is called by hand
    // because setRefreshing(true) does not notify the listener.
    srl.post(new Runnable() {
      @Override
      public void run() {
        srl.setRefreshing(true);
        onRefresh();
      }
    });
  }

  @OnClick(R.id.iv_back)
  void onGGTClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;
    }
  }

  @Override
  public void canRefreshListener() {
    if (flagCanDown && nextPage) {
      // For example, with currentPage 0 and nextPage true, this blocks further scroll loads and
      // asks for pageNo 1.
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

  /**
   * Returns a new list of beans and does not touch data itself, since onSuccess does the clearing
   * and appending.
   */
  private Collection<? extends UniversalProblemBean> dealData(HttpMyAnswer data) {
    List<UniversalProblemBean> list = new ArrayList<>();
    // The page index and isNext come from the server and replace the local values.
    currentPage = data.getCommentPage().getIndex();
    nextPage = data.getCommentPage().isNext();
    ListViewUtils.addOrRemoveFootView(lv, nextPage);
    List<HttpMyAnswer.CommentPageBean.ResultBean> result = data.getCommentPage().getResult();
    // An empty first page shows the empty layout. An empty later page hides it and returns
    // nothing, so the rows already loaded stay on screen.
    if (result == null || result.size() == 0) {
      llEmpty.setVisibility(currentPage == 0 ? View.VISIBLE : View.GONE);
      return list;
    } else {
      llEmpty.setVisibility(View.GONE);
    }
    for (HttpMyAnswer.CommentPageBean.ResultBean listBean : result) {
      UniversalProblemBean bean = new UniversalProblemBean();
      bean.setProblemTitle(listBean.getTopicTitle());
      bean.setRespondNumber(listBean.getCommentCount());
      // The bean's id is the topic id, which onItemClick passes on to the detail screen.
      bean.setId(listBean.getTopicId());
      bean.setUserPhotoUrl(listBean.getUserImage());
      bean.setUserName(listBean.getNickname());
      list.add(bean);
    }
    return list;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    UniversalProblemBean bean = data.get(position);
    toActivity(RespondInfoActivity.class, bean.getId());
  }

  @Override
  public void onSuccess(HttpMyAnswer data, String resultStr) {
    LogUtils.showLog(this, resultStr);
    // The clear decision is made on the response index before dealData runs. So a page-0 reply
    // replaces the list, and any other reply appends to it.
    if (data.getCommentPage().getIndex() == 0) {
      this.data.clear();
    }
    this.data.addAll(dealData(data));
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onFailure() {
    // Rolls back a failed load-more so the next scroll asks for the same page again.
    if (currentPage > 0) currentPage--;
  }

  @Override
  public void onFinish() {
    // Unblocks load-more and stops the refresh spinner.
    flagCanDown = true;
    srl.setRefreshing(false);
  }
}
