/*
 * Shows a paged list of video articles from the "/app/moreList" endpoint, filtered by one of four
 * categories picked with radio buttons in a list header. Checking a button saves the category in
 * preferences and calls onRefresh, which resets the page to 0 and calls downLoad. Scrolling to the
 * end calls canRefreshListener, which asks for the next page only when no request is running and
 * the server reported more pages. The activity is also its own HTTP callback: onSuccess replaces
 * or appends items, onFailure rolls back the page counter, and onFinish stops the spinner and
 * allows the next load. On start, the saved category is restored by checking its button, which
 * fires the first load.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.EssayListNormalItem;
import com.syrira.kf.myapplication.bean.HttpModuleArticleMore;
import com.syrira.kf.myapplication.bean.http_bean.HttpListArticleItemBean;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.Constant;
import com.syrira.kf.myapplication.utils.DataUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ListViewUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.view.GGTListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class VideoListActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, GGTListView.CanRefreshListener, AdapterView.OnItemClickListener
        , SwipeRefreshLayout.OnRefreshListener, Http.CallBack<HttpModuleArticleMore> {

    private static final String URl = "/app/moreList";
    /**
     * Preference key under which the last chosen category code is saved and read back in init.
     */
    private static final String PREFERENCE_KEY = "VideoListActivity";
    /**
     * Intent extra key; its value is sent to the server as "mId" with every page request.
     */
    public static final String ID = "ID";
    RadioButton rbCeo;
    RadioButton rbProduct;
    RadioButton rbOperation;
    RadioButton rbDesign;
    RadioGroup rg;
    @BindView(R.id.lv)
    GGTListView lv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private List<UniversalItemBean> adapterDatum = new ArrayList<>();
    /**
     * Whether the server reported another page after the last one received; set only in onSuccess.
     */
    private boolean flagNext;
    /**
     * Page to request; 0 means a full refresh, and onSuccess overwrites it with the index the
     * server returns.
     */
    private int currentPage;
    /**
     * False while a request is running; it also starts false, so no extra page can be requested
     * before the first load finishes.
     */
    private boolean flagDownFinish;
    private CommonAdapter<UniversalItemBean> adapter;
    private String id;
    /**
     * Category code sent as the "position" parameter; it is set only in onCheckedChanged.
     */
    private String position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        id = getIntent().getStringExtra(ID);
        srl.setColorSchemeResources(R.color.globalBlue, R.color.colorAccent);
        srl.setOnRefreshListener(this);
        srl.post(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);// 调用的时候当前视图树可能还未测量完成，这样可能会没有转动效果，所以将设置setRefreshing的代码加到消息队列中
            }
        });
        tvTitle.setText("视频");



        // Adding this as a list header shifts every adapter row down by one position, which
        // onItemClick has to undo.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.four_post_radiobutton, null);
        lv.addHeaderView(headView);
        lv.setRefreshListener(this);
        lv.setOnItemClickListener(this);
        rg = (RadioGroup) headView.findViewById(R.id.rg_four_button);
        rbCeo = (RadioButton) headView.findViewById(R.id.rb_four_ceo);
        rbProduct = (RadioButton) headView.findViewById(R.id.rb_four_product);
        rbOperation = (RadioButton) headView.findViewById(R.id.rb_four_operation);
        rbDesign = (RadioButton) headView.findViewById(R.id.rb_four_design);

        // The listener is registered before the saved button is checked below, so that check fires
        // onCheckedChanged and so starts the first download.
        rg.setOnCheckedChangeListener(this);

        // All rows use EssayListNormalItem whatever the data, and the adapter reads from the
        // shared adapterDatum list that onSuccess fills.
        adapter = new CommonAdapter<UniversalItemBean>(adapterDatum, 1) {
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
        return new EssayListNormalItem();
            }
        };
        lv.setAdapter(adapter);
        // This local variable shadows the field of the same name; the field is set only when
        // onCheckedChanged runs.
        String position = PreferenceUtils.getLongString(this,
                PREFERENCE_KEY);
        if (TextUtils.isEmpty(position)) {
            position = Constant.CEO;
        }
        // An unknown saved value falls back to the CEO button, just as an empty preference does
        // through the check above.
        switch (position) {
            case Constant.CEO:
                rbCeo.setChecked(true);
                break;
            case Constant.PRODUCT:
                rbProduct.setChecked(true);
                break;
            case Constant.OPERATION:
                rbOperation.setChecked(true);
                break;
            case Constant.DESIGN:
                rbDesign.setChecked(true);
                break;
            default:
                rbCeo.setChecked(true);
                break;
        }
    }

    @Override
    protected String getActivityName() {
        return "视频列表";
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @OnClick({R.id.iv_back})
    void onGGTClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_four_ceo:
                position = Constant.CEO;
                break;
            case R.id.rb_four_product:
                position = Constant.PRODUCT;
                break;
            case R.id.rb_four_operation:
                position = Constant.OPERATION;
                break;
            case R.id.rb_four_design:
                position = Constant.DESIGN;
                break;
            default:
                position = Constant.CEO;
                break;
        }
        // Saved so that the next launch restores this category in init.
        PreferenceUtils.saveLongString(this,
                PREFERENCE_KEY, position);
        onRefresh();
    }

    @Override
    public void canRefreshListener() {
        // Both flags must hold: this stops overlapping requests and requests past the last page.
        if (flagDownFinish && flagNext) {
            // The page is raised before the request is sent; onFailure lowers it again so the same
            // page can be retried.
            currentPage++;
            downLoad();
        }
    }

    private void downLoad() {
        // Cleared here and set back in onFinish.
        flagDownFinish = false;
        Map<String, String> params = Http.getParams(getContext());
        params.put("mId", id);
        params.put("pageNo", "" + currentPage);
        params.put("flag", "1");
        params.put("position", position);
        Http.get(getContext(), URl, params, HttpModuleArticleMore.class, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so data index = position - 1; e.g. a click at 3 opens
        // adapterDatum.get(2), and positions past the data, such as a footer, are ignored.
        if (position > 0 &&
                (position - 1) < adapterDatum.size()) {
            UniversalItemBean bean = adapterDatum.get(position - 1);
            String essayId = bean.getEssayId();
            toActivity(VideoDetailsActivity.class, essayId);
        }
    }

    @Override
    public void onRefresh() {
        //刷新操作
        currentPage = 0;
        // The list is not cleared here; onSuccess clears it when currentPage is still 0, so old
        // rows stay visible until new ones arrive.
        downLoad();
    }

    @Override
    public void onSuccess(HttpModuleArticleMore httpModuleArticleMore, String text) {
        if (currentPage == 0) {
            adapterDatum.clear();
        }
        tvTitle.setText(httpModuleArticleMore.getModuleName());
        HttpModuleArticleMore.MorePageBean morePage = httpModuleArticleMore.getMorePage();
        HttpModuleArticleMore.MorePageBean.ArticlePageBean articlePage = morePage.getArticlePage();
        // The server's page index is taken over, so the next increment continues from what was
        // actually returned.
        currentPage = articlePage.getIndex();
        flagNext = articlePage.isNext();
        ListViewUtils.addOrRemoveFootView(lv, flagNext);
        List<HttpListArticleItemBean> result = articlePage.getResult();
        DataUtils.dealListArticleItem(adapterDatum, result, morePage.getDayTime());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        // Undoes the increment from canRefreshListener; the guard keeps a failed refresh at page
        // 0.
        if (currentPage > 0) currentPage--;
    }

    @Override
    public void onFinish() {
        // Stops the spinner started in init or by a swipe, and lets canRefreshListener load more
        // again.
        srl.setRefreshing(false);
        flagDownFinish = true;
    }
}
