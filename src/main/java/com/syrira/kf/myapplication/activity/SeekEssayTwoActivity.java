/*
 * Search results screen: it takes a keyword from the launching intent or the text box, puts it at
 * the front of a comma-separated history kept in preferences, and requests pages from the "search"
 * endpoint through Http, with this activity as the callback. showSRL starts the spinner and goes
 * through onRefresh to seek(), which resets to page 0. canRefreshListener loads the next page,
 * guarded by canNextDown until onFinish. onSuccess adds the header the first time, refreshes its
 * tag chips and counts only for page 0, and appends converted articles to datum. The history list
 * is also the results list's empty view, so it shows whenever no results are held.
 */
package com.syrira.kf.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapter.BaseViewHolder;
import com.syrira.kf.myapplication.adapterItem.AudioItem;
import com.syrira.kf.myapplication.adapterItem.EssayListNormalItem;
import com.syrira.kf.myapplication.adapterItem.EssayListThreePhoto;
import com.syrira.kf.myapplication.bean.HttpSeekText;
import com.syrira.kf.myapplication.bean.http_bean.HttpListArticleItemBean;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.CommonUtils;
import com.syrira.kf.myapplication.utils.DataUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ListViewUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;
import com.syrira.kf.myapplication.view.GGTListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class SeekEssayTwoActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        GGTListView.CanRefreshListener, TextWatcher, SwipeRefreshLayout.OnRefreshListener,
        Http.CallBack<HttpSeekText> {

    /**
     * Relative endpoint path handed to Http.get together with the keyword and page parameters.
     */
    private static final String URL = "search";

    @BindView(R.id.et_activity_seek_info)
    EditText et_seek_info;

    @BindView(R.id.lv_activity_seek)
    GGTListView lv_seek;

    @BindView(R.id.ll_activity_seek_head)
    LinearLayout ll_head;

    /**
     * Shows up to five recent keywords and also serves as lv_seek's empty view.
     */
    @BindView(R.id.lv_activity_history_seek)
    ListView lv_history;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * 节点数据
     */
    private List<HttpSeekText.TagsMapBean> nodeList = new ArrayList<>();
    /**
     * 返回结果数据
     */
    private List<UniversalItemBean> datum = new ArrayList<>();
    /**
     * 搜索关键字
     */
    private String seekInfo;

    /**
     * Comma-separated keywords, newest first, each followed by a comma (for example "b,a,c,"); it
     * is re-read from the "seekHistory" preference after every save.
     */
    private String seekHistory;
    /**
     * 标签流布局
     */
    private TagFlowLayout tfl;
    /**
     * 标签流布局适配器
     */
    private TagAdapter<HttpSeekText.TagsMapBean> nodeAdapter;
    /**
     * ListView头布局
     */
    private View viewHead;
    /**
     * 下面是ListView头布局控件
     */
    private TextView tvSeekNode, tvNodeNumber, tvEssayNode, tvEssayNumber;
    /**
     * ll wraps the tag section and is hidden when a search has no tags; llHead is made visible
     * once the header is attached.
     */
    private LinearLayout llRelationEssay, ll, llHead;
    /**
     * 文章列表展示适配器
     */
    private CommonAdapter<UniversalItemBean> adapter;

    /**
     * Page sent as pageNo: it is advanced before a next-page request, rolled back in onFailure and
     * replaced by the server's page index on success.
     */
    private int currentPage;

    /**
     * nextPage holds whether the server reports more pages; canNextDown is false while a next-page
     * request is pending, so repeated scroll triggers send only one request.
     */
    private boolean nextPage, canNextDown = true;

    @Override
    protected String getActivityName() {
        return "搜索结果";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seek;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and adapters are set up before any search can start, because showSRL below may
        // send a request.
        initListView();
        initAdapter();
        et_seek_info.addTextChangedListener(this);
        seekInfo = getIntent().getStringExtra("text");
        srl.setColorSchemeResources(R.color.globalBlue, R.color.colorAccent);
        srl.setOnRefreshListener(this);
        seekHistory = PreferenceUtils.getLongString(getContext(), "seekHistory");
        if (!TextUtils.isEmpty(seekInfo)) {
            if (seekHistory != null) {
                // Prefixing a comma lets the first entry match ",term," as well, so every earlier
                // copy is dropped, and substring(1) strips the added comma. For example, history
                // "a,b,c," with term "b" gives ",a,c," then "a,c,", which is saved as "b,a,c,".
                seekHistory = ("," + seekHistory).replace("," + seekInfo + ",", ",").substring(1);
                PreferenceUtils.saveLongString(getContext(), "seekHistory", seekInfo + "," + seekHistory);
            } else {
                // First entry ever stored; the trailing comma keeps the same format as later
                // saves.
                PreferenceUtils.saveLongString(getContext(), "seekHistory", seekInfo + ",");
            }
            // Re-read so seekHistory matches what was saved, new term included.
            seekHistory = PreferenceUtils.getLongString(getContext(), "seekHistory");
            ll_head.setFocusable(true);
            ll_head.setFocusableInTouchMode(true);
            currentPage++;
            // seek() reads the text box rather than seekInfo, so setting the text first is what
            // makes showSRL search for this keyword.
            et_seek_info.setText(seekInfo);
            showSRL();
        }
        if (!TextUtils.isEmpty(seekHistory)) {
            final String[] split = seekHistory.split(",");
            final List<String> historySplit = new ArrayList<>();
            // Only the five newest entries are listed.
            if (split.length > 5) {
                historySplit.addAll(Arrays.asList(split).subList(0, 5));
            } else {
                Collections.addAll(historySplit, split);
            }
            final com.syrira.kf.myapplication.adapter.CommonAdapter<String> adapterHistory = new com.syrira.kf.myapplication.adapter.CommonAdapter<String>(this, historySplit, R.layout.seek_history_info) {
                @Override
                public void setContentView(BaseViewHolder holder, String s) {
                    holder.setText(R.id.tv_activity_seek_history, s);
                }
            };
            // The footer sits at position historySplit.size(), one past the last entry; clicking
            // it clears the history.
            View seekFoot = getLayoutInflater().inflate(R.layout.activity_seek_listview_history_foot, null);
            lv_history.addFooterView(seekFoot);
            lv_history.setAdapter(adapterHistory);
            lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The footer click deletes the stored history and empties the list in place;
                    // with seekHistory null, the next search starts a new history.
                    if (position == historySplit.size()) {
                        PreferenceUtils.deleteLong(getContext(), "seekHistory");
                        historySplit.clear();
                        seekHistory = null;
                        adapterHistory.notifyDataSetChanged();
                    } else {
                        // split and historySplit share their first five entries, so the position
                        // indexes either one.
                        seekInfo = split[position];
                        et_seek_info.setText(seekInfo);
                        showSRL();
                    }
                }
            });
        }
    }

    /**
     * SwipeRefreshLayout来后台刷新
     */
    private void showSRL() {
        // Posting defers starting the spinner and the search until after the current UI pass,
        // which also covers calls made from onCreate.
        srl.post(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                onRefresh();
            }
        });
    }

    /**
     * Activity分发事件：松开回车键时收起软键盘并搜索
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handle;
        int keyCode = event.getKeyCode();
        // Only the non-down phase of Enter is handled, so one key press searches once; the down
        // event still goes through normal dispatch.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            showSRL();
            handle = true;
        } else {
            handle = super.dispatchKeyEvent(event);
        }
        return handle;
    }

    /**
     * 搜索
     */
    private void seek() {
        // Reached through onRefresh, so the box is read again; an empty term only shows a toast
        // and stops the spinner that showSRL or a pull gesture started.
        seekInfo = et_seek_info.getText().toString().trim();
        if (!TextUtils.isEmpty(seekInfo)) {
            lv_history.setVisibility(View.GONE);
            if (TextUtils.isEmpty(seekHistory)) {
                PreferenceUtils.saveLongString(getContext(), "seekHistory", seekInfo + ",");
            } else {
                // Same de-duplication as in onCreate: the term is removed wherever it appears and
                // then put at the front.
                seekHistory = ("," + seekHistory).replace("," + seekInfo + ",", ",").substring(1);
                PreferenceUtils.saveLongString(getContext(), "seekHistory", seekInfo + "," + seekHistory);
            }
            seekHistory = PreferenceUtils.getLongString(getContext(), "seekHistory");
            // A new search always starts from page 0, which also makes onSuccess replace the
            // results instead of appending to them.
            currentPage = 0;
            seek(seekInfo);
        } else {
            ToastUtils.showToast(getContext(), "请输入搜索内容");
            srl.setRefreshing(false);
        }
    }

    /**
     * 添加ListView头布局
     */
    private void initListView() {
        // The header is inflated here but attached only on the first successful response, in
        // onSuccess.
        viewHead = getLayoutInflater().inflate(R.layout.activity_seek_listview_head, null);
        ll = (LinearLayout) viewHead.findViewById(R.id.ll);
        llHead = (LinearLayout) viewHead.findViewById(R.id.ll_head);
        llRelationEssay = (LinearLayout) viewHead.findViewById(R.id.ll_relation_essay);
        tvSeekNode = (TextView) viewHead.findViewById(R.id.tv_node_name);
        tvNodeNumber = (TextView) viewHead.findViewById(R.id.tv_node_number);
        tvEssayNode = (TextView) viewHead.findViewById(R.id.tv_essay_node_name);
        tvEssayNumber = (TextView) viewHead.findViewById(R.id.tv_essay_number);
        tfl = (TagFlowLayout) viewHead.findViewById(R.id.tfl_seek_node);
        nodeAdapter = new TagAdapter<HttpSeekText.TagsMapBean>(nodeList) {
            @Override
            public View getView(FlowLayout parent, int position, final HttpSeekText.TagsMapBean tagBean) {
                final TextView tv = (TextView) LayoutInflater.from(SeekEssayTwoActivity.this)
                        .inflate(R.layout.fragment_seek_one_gridview_info, null);
                tv.setText(tagBean.getTagName());
                // Touch down tints the chip; touch up opens the tag's article list with its id,
                // name, layer and the "map" type, then restores the normal colour. Returning false
                // leaves the event to the view's usual handling.
                tv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                tv.setTextColor(CommonUtils.getColor(getContext(), R.color.globalBlue));
                                break;
                            case MotionEvent.ACTION_UP:
                                Intent intent = new Intent(SeekEssayTwoActivity.this, KnowledgeEssayListActivity.class);
                                intent.putExtra("tid", tagBean.getId());
                                intent.putExtra("title", tagBean.getTagName());
                                intent.putExtra("type", "map");
                                intent.putExtra("layer", tagBean.getLayer());
                                startActivity(intent);
                                tv.setTextColor(CommonUtils.getColor(getContext(), R.color.text_color_6));
                                break;
                        }
                        return false;
                    }
                });
                return tv;
            }
        };
        tfl.setAdapter(nodeAdapter);
        lv_seek.setOnItemClickListener(this);
        lv_seek.setRefreshListener(this);
        // Whenever the adapter is empty, the history list is shown in place of results.
        lv_seek.setEmptyView(lv_history);
    }

    private void seek(String info) {
        lv_history.setVisibility(View.GONE);
        String encode = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run.
            encode = URLEncoder.encode(info, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, String> params = Http.getParams(getContext());
        params.put("keyword", encode);
        params.put("pageNo", currentPage + "");
        Http.get(getContext(), URL, params, HttpSeekText.class, this);
    }

    private List<UniversalItemBean> dealDownLoadData(HttpSeekText result) {
        List<UniversalItemBean> beans = new ArrayList<>();
        // Header tags and counts describe the whole search, so they are rebuilt only for the first
        // page; later pages only add articles.
        if (currentPage == 0) {
            nodeList.clear();
            List<HttpSeekText.TagsMapBean> tagsMap = result.getTagsMap();
            if (tagsMap != null && tagsMap.size() > 0) {
                nodeList.addAll(tagsMap);
                tfl.setVisibility(View.VISIBLE);
                ll.setVisibility(View.VISIBLE);
                nodeAdapter.notifyDataChanged();
                tvNodeNumber.setText(tagsMap.size() + " 个");
                tvSeekNode.setText(seekInfo);
            } else {
                tfl.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                // Without the tag section, the related-articles block gets 12dp side and 10dp
                // vertical padding.
                llRelationEssay.setPadding(CommonUtils.dip2px(getContext(), 12), CommonUtils.dip2px(getContext(), 10),
                        CommonUtils.dip2px(getContext(), 12), CommonUtils.dip2px(getContext(), 10));
            }
            tvEssayNumber.setText(result.getArticlePage().getCount() + " 篇");
            tvEssayNode.setText(seekInfo);
        }
        nextPage = result.getArticlePage().isNext();
        // Adopting the server's index keeps later next-page requests in step with the page that
        // was actually returned.
        currentPage = result.getArticlePage().getIndex();
        // The loading footer is shown only while more pages exist.
        ListViewUtils.addOrRemoveFootView(lv_seek, nextPage);
        List<HttpListArticleItemBean> list = result.getArticlePage().getResult();
        DataUtils.dealListArticleItem(beans, list, null);
        return beans;
    }

    private void initAdapter() {
        // Three view types, matching the three item classes created below.
        adapter = new CommonAdapter<UniversalItemBean>(datum, 3) {
            @Override
            @NonNull
            public AdapterItem createItem(Object o) {
                AdapterItem<UniversalItemBean> item;
                // Item types must be Strings from UniversalItemBean.getItemType; any value other
                // than the two names falls back to the three-photo layout.
                String type = (String) o;
                switch (type) {
                    case "EssayListNormalItem":
                        item = new EssayListNormalItem();
                        break;
                    case "AudioItem":
                        item = new AudioItem();
                        break;
                    default:
                        item = new EssayListThreePhoto();
                        break;
                }
                return item;
            }

            @Override
            public Object getItemType(UniversalItemBean universalEssayListItemBean) {
                return universalEssayListItemBean.getItemType();
            }
        };
        lv_seek.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if (position >= 1 && position - 1 < datum.size()) {
            UniversalItemBean universalEssayListItemBean = datum.get(position - 1);
            String essayId = universalEssayListItemBean.getEssayId();
            // Type 2 opens video details and every other type opens the article page, each given
            // the essay id.
            if (universalEssayListItemBean.getType() == 2) {
                toActivity(VideoDetailsActivity.class, essayId);
            } else {
                toActivity(EssayInfoActivity.class, essayId);
            }
        }
    }

    @OnClick({R.id.tv_activity_seek, R.id.iv_back})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_activity_seek:
                showSRL();
                break;
        }
    }

    @Override
    public void canRefreshListener() {
        // canNextDown blocks a second page request while one is pending. currentPage is advanced
        // first and rolled back in onFailure, so a failed page 2 returns to 1 and is retried next
        // time.
        if (canNextDown && nextPage) {
            canNextDown = false;
            currentPage++;
            seek(seekInfo);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the box drops the results, which brings the history list back as the empty
        // view.
        if (TextUtils.isEmpty(s) && datum != null) {
            datum.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onRefresh() {
        seek();
    }

    @Override
    public void onSuccess(HttpSeekText httpSeekText, String text) {
        int headerViewsCount = lv_seek.getHeaderViewsCount();
        // The header is attached only once, on the first successful response.
        if (headerViewsCount == 0) {
            lv_seek.addHeaderView(viewHead);
            llHead.setVisibility(View.VISIBLE);
        }
        // Page index 0 means a fresh search, so older results are replaced instead of appended to.
        if (httpSeekText.getArticlePage().getIndex() == 0) {
            datum.clear();
        }
        datum.addAll(dealDownLoadData(httpSeekText));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        // Undoes the increment made in canRefreshListener so the same page is requested again;
        // page 0 stays at 0.
        if (currentPage > 0) {
            currentPage--;
        }
    }

    @Override
    public void onFinish() {
        // Re-enables next-page loading and stops the refresh spinner.
        canNextDown = true;
        srl.setRefreshing(false);
    }
}
