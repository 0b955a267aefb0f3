/*
 * Shows one module's "see more" list of articles, audio or books, paged from /app/moreList with
 * the module id and flag read from the intent. A swipe refresh resets to page 0, and the list's
 * end-of-scroll callback asks for the next page only when the last request has finished and the
 * server said more pages exist. Each response either replaces beanList (page index 0) or appends
 * to it. beanList backs a CommonAdapter that picks the row view from each bean's string item type.
 * Tapping a row opens the video, book or essay detail screen depending on the bean's type.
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
import com.syrira.kf.myapplication.adapterItem.AudioItem;
import com.syrira.kf.myapplication.adapterItem.EssayListNormalItem;
import com.syrira.kf.myapplication.adapterItem.IndustryInformationItem;
import com.syrira.kf.myapplication.adapterItem.PostBookListItem;
import com.syrira.kf.myapplication.bean.HttpModuleArticleMore;
import com.syrira.kf.myapplication.bean.http_bean.HttpListArticleItemBean;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.DataUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ListViewUtils;
import com.syrira.kf.myapplication.utils.LogUtils;
import com.syrira.kf.myapplication.view.GGTListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

/**
 * 个人定制 查看更多  文章 听书 数据
 */
public class ModuleArticleMoreActivity extends BaseActivity implements SwipeRefreshLayout
    .OnRefreshListener, Http.CallBack<HttpModuleArticleMore>, GGTListView.CanRefreshListener,
    AdapterView.OnItemClickListener {
  private static final String URl = "/app/moreList";

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.lv)
  GGTListView lv;
  @BindView(R.id.srl)
  android.support.v4.widget.SwipeRefreshLayout srl;
  /**
   * Intent extra key for the module id, sent as "mId". The FLAG key below carries the value sent
   * as "flag". Both are read as strings, so a caller that leaves one out sends null.
   */
  public static final String ID = "ID";
  private String moduleId;
  public static final String FLAG = "FLAG";
  /**
   * The adapter reads this list directly, so every change must be followed by
   * notifyDataSetChanged.
   */
  private List<UniversalItemBean> beanList = new ArrayList<>();
  private CommonAdapter<UniversalItemBean> adapter;
  /**
   * Zero-based page index. It is raised before a load-more, lowered again on failure, and
   * overwritten with the server's index on success.
   */
  private int currentPage;
  private String flag;
  /**
   * False while a request is in flight, set back to true in onFinish. It keeps canRefreshListener
   * from starting a second page load.
   */
  private boolean flagDownFinish;
  private boolean flagNext;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initData must run first because it creates the adapter that initView attaches to the list.
    initData();
    initView();
  }

  private void initData() {
    moduleId = getIntent().getStringExtra(ID);
    flag = getIntent().getStringExtra(FLAG);
    // 4 is the number of distinct row views, matching the three named cases plus the default
    // below.
    adapter = new CommonAdapter<UniversalItemBean>(beanList, 4) {
      @NonNull
      @Override
      public AdapterItem createItem(Object type) {
        AdapterItem<UniversalItemBean> item = null;
        // The type is the String returned by getItemType below, for example "PostBookListItem"
        // from dealBookData. Any other string gets the normal essay row.
        switch ((String) type) {
          case "IndustryInformationItem":
            item = new IndustryInformationItem();
            break;
          case "PostBookListItem":
            item = new PostBookListItem();
            break;
          case "AudioItem":
            item = new AudioItem();
            break;
          default:
            item = new EssayListNormalItem();
            break;
        }
        return item;
      }

      @Override
      public Object getItemType(UniversalItemBean item) {
        return item.getItemType();
      }

    };
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Redraws the rows from beanList on each resume without fetching anything new.
    adapter.notifyDataSetChanged();
  }

  private void initView() {
    srl.setColorSchemeResources(R.color.globalBlue, R.color.colorAccent);
    srl.setOnRefreshListener(this);
    // Posted so it runs once the layout is attached. onRefresh is called directly because
    // setRefreshing(true) only shows the spinner and does not notify the refresh listener.
    srl.post(new Runnable() {
      @Override
      public void run() {
        srl.setRefreshing(true);
        onRefresh();
      }
    });
    lv.setAdapter(adapter);
    lv.setRefreshListener(this);
    lv.setOnItemClickListener(this);
  }

  @Override
  protected String getActivityName() {
    return "个人定制页面查看更多";
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_module_article_more;
  }

  @OnClick(R.id.iv_back)
  void onGGTClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
    }
  }

  @Override
  public void onRefresh() {
    // Page 0 makes the response come back with index 0, and dealData then clears the old rows
    // before adding new ones.
    currentPage = 0;
    downLoad();
  }

  private void downLoad() {
    flagDownFinish = false;
    Map<String, String> params = Http.getParams(getContext());
    params.put("mId", moduleId);
    params.put("flag", flag);
    params.put("pageNo", currentPage + "");
    Http.get(getContext(), URl, params, HttpModuleArticleMore.class, this);
  }

  @Override
  public void onSuccess(HttpModuleArticleMore data, String resultStr) {
    LogUtils.showLog(this, resultStr);
    dealData(data);
    adapter.notifyDataSetChanged();
  }

  private void dealData(HttpModuleArticleMore data) {
    // Whether to replace or append is decided by the server's returned index, not by currentPage.
    if (data.getMorePage().getArticlePage().getIndex() == 0) {
      beanList.clear();
    }
    tvTitle.setText(data.getModuleName());
    HttpModuleArticleMore.MorePageBean morePage = data.getMorePage();
    HttpModuleArticleMore.MorePageBean.ArticlePageBean articlePage =
        morePage.getArticlePage();
    // Syncs the local page with the server. For example, after a load-more sends pageNo 2, a reply
    // with index 2 keeps currentPage at 2.
    currentPage = articlePage.getIndex();
    flagNext = articlePage.isNext();
    // The list footer shows only while flagNext says another page exists.
    ListViewUtils.addOrRemoveFootView(lv, flagNext);
    List<HttpListArticleItemBean> result = articlePage.getResult();
    int moduleDataSource = data.getModuleDataSource();
    int moduleDataType = data.getModuleDataType();
    // Data source 4 with data type 0 is handled as a book list. Every other combination is
    // converted by DataUtils along with the page's dayTime.
    if (moduleDataSource == 4 && moduleDataType == 0) {
      dealBookData(result);
    } else {

      DataUtils.dealListArticleItem(beanList, result, morePage.getDayTime());
    }
  }

  /**
   * 听书数据处理
   */
  private void dealBookData(List<HttpListArticleItemBean> result) {
    for (HttpListArticleItemBean parts : result) {
      UniversalItemBean bean = new UniversalItemBean();
      // Item type "PostBookListItem" picks the book row in createItem, and type 5 sends clicks to
      // BookInfoActivity.
      bean.setItemType("PostBookListItem");
      bean.setType(5);
      bean.setEssayId(parts.getId());
      bean.setEssayPhoto(parts.getCover());
      bean.setAuthor(parts.getAuthor());
      bean.setEssayTitle(parts.getName());
      bean.setShortComment(parts.getShortComment());
      beanList.add(bean);
    }
  }

  @Override
  public void onFailure() {
    // Undoes the increment from canRefreshListener so the same page is asked for again. For
    // example, if loading page 3 fails, currentPage drops back to 2 and the next scroll to the end
    // retries 3, while page 0 stays 0.
    if (currentPage > 0) {
      currentPage--;
    }
  }

  @Override
  public void onFinish() {
    // Stops the refresh spinner and allows load-more again.
    srl.setRefreshing(false);
    flagDownFinish = true;
  }

  /**
   * 下拉刷新时间如果 flagDownFinish = false 那么就不会有上拉加载
   */
  @Override
  public void canRefreshListener() {
    // Both the previous request must be done and the server must have reported a next page. For
    // example, with currentPage 1, an idle list and flagNext true, this requests pageNo 2.
    if (flagDownFinish && this.flagNext) {
      currentPage++;
      downLoad();
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions at or past beanList.size(), such as the footer row, are ignored.
    if (position < beanList.size()) {
      UniversalItemBean bean = beanList.get(position);
      String essayId = bean.getEssayId();
      // Type 2 opens the video screen, type 5 opens the book screen with the id under BOOK_ID, and
      // any other type opens the essay screen.
      if (bean.getType() == 2) {
        toActivity(VideoDetailsActivity.class, essayId);
      } else if (bean.getType() == 5) {
        toActivity(BookInfoActivity.class, BookInfoActivity.BOOK_ID, essayId);
      } else {
        toActivity(EssayInfoActivity.class, essayId);
      }
    }
  }
}
