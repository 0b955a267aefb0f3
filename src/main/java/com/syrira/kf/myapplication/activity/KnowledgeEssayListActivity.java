/*
 * Lists articles for a knowledge-map tag, or the user's collected articles when type is "usermap",
 * with pull-to-refresh, load-more and a time/hot sort switch. Intent extras supply the title, tag
 * id, type, layer and collection type. The sort choice is read from and saved to preferences under
 * "timeOrHot". Each request goes to "articleList" or "user/collectArticleList" with the page
 * number and sort. The response's page index decides whether rows replace the list or are
 * appended, and DataUtils converts them. Each row uses one of three item layouts, picked by the
 * bean's item type, and tapping a row opens video or essay details.
 */
package com.syrira.kf.myapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.KnowledgeEssayListAudioItem;
import com.syrira.kf.myapplication.adapterItem.KnowledgeEssayListHeadItem;
import com.syrira.kf.myapplication.adapterItem.KnowledgeEssayListNormalItem;
import com.syrira.kf.myapplication.bean.HttpEssayListBean;
import com.syrira.kf.myapplication.bean.http_bean.HttpListArticleItemBean;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.DataUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ListViewUtils;
import com.syrira.kf.myapplication.utils.LogUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ViewUtils;
import com.syrira.kf.myapplication.view.GGTListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

/**
 * 知识地图文章列表页面.
 */
public class KnowledgeEssayListActivity extends BaseActivity implements View.OnClickListener, GGTListView.CanRefreshListener, Http.CallBack<HttpEssayListBean>, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    private static final String URL_MAP = "articleList";
    private static final String URL_MYMAP = "user/collectArticleList";
    @BindView(R.id.lv)
    GGTListView lv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Either "time" or "hot"; sent to the server as order "1" or "3".
     */
    private String tag;
    private ViewGroup ll_hot;
    private ViewGroup ll_time;
    private CommonAdapter<UniversalItemBean> adapter;
    private List<UniversalItemBean> data = new ArrayList<>();
    /**
     * Controls the endpoint, whether the header is added to the list, the screen name and the row
     * offset on click.
     */
    private String type;
    private String tid;
    private int currentPage;
    private boolean flag_can_down = true;
    private String myCollectionType;
    private boolean nextPage;
    private String layer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected String getActivityName() {
        String s;
        // Only "map" gets the map-list name; any other value, "usermap" included, gets the
        // collection-list name.
        switch (type) {
            case "map":
                s = "知识地图文章列表";
                break;
            default:
                s = "我的收藏文章列表";
                break;
        }
        return s;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowledge_essay_list;
    }

    private void initView() {
        //获取数据
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        myCollectionType = intent.getStringExtra("myCollectionType");
        // Falls back to 939 when the extra is missing; the int is turned into a string for the
        // tagId parameter.
        tid = "" + intent.getIntExtra("tid", 939);
        type = intent.getStringExtra("type");
        layer = intent.getStringExtra("layer");
        //设置标题
        tvTitle.setText(title);
        //添加头部view
        setHeadView();

        //判断该页面是时间的排序还是热门的排序
        tag = PreferenceUtils.getLongString(getContext(), "timeOrHot");
        // Any saved value other than "time", including none, selects hot.
        if (TextUtils.equals(tag, "time")) {
            tag = "time";
            settingTimeOrHot(ll_time);
        } else {
            tag = "hot";
            settingTimeOrHot(ll_hot);
        }

        lv.setRefreshListener(this);
        // The 3 is the number of view types. createItem gets the type from getItemType:
        // "AudioItem" gives the audio layout, "essay_head" gives the head layout, and anything
        // else gives the normal layout.
        adapter = new CommonAdapter<UniversalItemBean>(data, 3) {//头部、音频、普通三种布局
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                AdapterItem<UniversalItemBean> item;
                String type = (String) o;
                switch (type) {
                    case "AudioItem":
                        item = new KnowledgeEssayListAudioItem();
                        break;
                    case "essay_head":
                        item = new KnowledgeEssayListHeadItem();
                        break;
                    default:
                        item = new KnowledgeEssayListNormalItem();
                        break;
                }
                return item;
            }

            @Override
            public Object getItemType(UniversalItemBean universalEssayListItemBean) {
                return universalEssayListItemBean.getItemType();
            }
        };
        lv.setOnItemClickListener(this);
        lv.setAdapter(adapter);


        srl.setColorSchemeResources(R.color.globalBlue, R.color.colorAccent);
        srl.setOnRefreshListener(this);
        // Called after the adapter is attached, so the first response has a list to fill.
        showSRL();
    }

    private void showSRL() {
        srl.post(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private void downLoadData() {
        Map<String, String> params = Http.getParams(getContext());
        params.put("operate", type);
        // Example: tag "hot" sends order "3".
        params.put("order", tag.equals("time") ? "1" : "3");
        params.put("pageNo", "" + currentPage);
        params.put("tagId", tid);
        params.put("layer", layer);
        if (!TextUtils.isEmpty(myCollectionType)) {
            params.put("type", myCollectionType);
        }
        // Only the "usermap" type uses the collection endpoint; every other type uses the article
        // list.
        Http.get(getContext(), type.equals("usermap") ? URL_MYMAP : URL_MAP, params, HttpEssayListBean.class, this);
    }

    @OnClick({R.id.iv_back})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void setHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.node_essay_list_head, null);
        // The header is always inflated so the sort buttons exist, but it is added to the list
        // only when type isn't "usermap". That is why row positions are shifted by one only in
        // that case.
        if (!type.equals("usermap")) {
            lv.addHeaderView(headView);
        }
        ll_time = (ViewGroup) headView.findViewById(R.id.ll_publish_time);
        ll_hot = (ViewGroup) headView.findViewById(R.id.ll_publish_hot);
        ll_hot.setOnClickListener(this);
        ll_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_publish_time:
                tag = "time";
                break;
            case R.id.ll_publish_hot:
                tag = "hot";
                break;
        }
        //保存数据
        PreferenceUtils.saveLongString(getContext(), "timeOrHot", tag);
        showSRL();

        // Casting works because the only views given this listener are the two header layout
        // groups.
        settingTimeOrHot((ViewGroup) v);
    }

    public void settingTimeOrHot(ViewGroup selected) {

        // Highlights the selected sort option and clears the other, so exactly one appears active.
        if (selected.getId() == R.id.ll_publish_time) {
            ViewUtils.headBtnColorChange(ll_time, true);
            ViewUtils.headBtnColorChange(ll_hot, false);
        } else {
            ViewUtils.headBtnColorChange(ll_hot, true);
            ViewUtils.headBtnColorChange(ll_time, false);
        }
    }

    @Override
    public void canRefreshListener() {
        if (flag_can_down) {//如果允许下拉,
            if (nextPage) {
                // Blocks further load-more requests until onFinish runs.
                flag_can_down = false;
                currentPage++;
                downLoadData();
            }
        }
    }

    /**
     * 将result转换成实体类
     *
     * @param result
     */
    private Collection<? extends UniversalItemBean> dealData(HttpEssayListBean result) {

        List<UniversalItemBean> essayDatum = new ArrayList<>();
        //设置数据
        nextPage = result.getArticlePage().isNext();
        // The server's index replaces the local counter, so the next load-more asks for the page
        // after the one received.
        currentPage = result.getArticlePage().getIndex();
        // The footer stays only while another page exists.
        ListViewUtils.addOrRemoveFootView(lv, nextPage);

        List<HttpListArticleItemBean> list = result.getArticlePage().getResult();
        DataUtils.dealListArticleItem(essayDatum, list, null);

        return essayDatum;
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        downLoadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //第0个位置是头部
        if ((position > 0 && position <= data.size() && !type.equals("usermap")) || (position < data.size() && type.equals("usermap"))) {
            //视频进入视频详情, 其他进入文章详情
            UniversalItemBean bean;
            if (type.equals("usermap")) {
                bean = data.get(position);
            } else {
                bean = data.get(position - 1);
            }
            String essayId = bean.getEssayId();
            // Item type 2 opens the video details screen; every other type opens the essay details
            // screen.
            if (bean.getType() == 2) {
                toActivity(VideoDetailsActivity.class, essayId);
            } else {
                toActivity(EssayInfoActivity.class, essayId);
            }

        }
    }

    @Override
    public void onSuccess(HttpEssayListBean essayListBean, String text) {
        LogUtils.showLog(this, text);
        // Page index 0 means a refresh, so the old rows are cleared before the new ones are added.
        if (essayListBean.getArticlePage().getIndex() == 0) {
            data.clear();
        }
        data.addAll(dealData(essayListBean));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        // Undoes the increment from canRefreshListener so the failed page is asked for again,
        // without going below 0.
        if (currentPage > 0) {
            currentPage--;
        }
    }

    @Override
    public void onFinish() {
        // Allows load-more again and hides the refresh spinner.
        flag_can_down = true;
        srl.setRefreshing(false);
    }
}
