/*
 * Lists the user's article comments as a paged list under a header that shows the total comment
 * count. Refresh and scroll-to-end both call downLoadData for page currentPage. onSuccess resets
 * the rows on page 0 and appends otherwise, and dealData copies the paging state, the total and
 * the row fields from the response. flagCanDown allows one load-more request at a time until
 * onFinish, and onFailure steps the page back so a retry asks for the same page. A tap opens a
 * video or article screen depending on the row's type.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.MyEssayCommentItem;
import com.syrira.kf.myapplication.bean.HttpMyEssayComment;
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

public class MyReadResponseActivity extends BaseActivity implements GGTListView.CanRefreshListener, SwipeRefreshLayout.OnRefreshListener, Http.CallBack<HttpMyEssayComment>, AdapterView.OnItemClickListener {
    private static final String URL = "user/commentList";
    private CommonAdapter<UniversalProblemBean> adapter;
    private List<UniversalProblemBean> data = new ArrayList<>();
    private boolean flagCanDown = true;
    private int currentPage;
    private boolean nextPage;
    /**
     * This label and the container below live in the header view; initView finds them and dealData
     * fills them.
     */
    private TextView tvNumber;
    private LinearLayout ll;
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
        return "我的文章评论";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_read_response;
    }

    private void downLoadData() {
        Map<String, String> params = Http.getParams(getContext());
        params.put("type", "1");
        params.put("pageNo", currentPage + "");
        Http.get(getContext(), URL, params, HttpMyEssayComment.class, this);
    }

    private void initView() {
        ivEmpty.setImageResource(R.drawable.my_empty_essay_comment);
        tvEmpty.setText("您还没有评论文章");
        // Inflated with no parent, then added as a list header before setAdapter, so it sits above
        // the rows.
        View headView = LayoutInflater.from(this).inflate(R.layout.my_essay_comment_head, null);
        ll = (LinearLayout) headView.findViewById(R.id.ll_head);
        tvNumber = (TextView) headView.findViewById(R.id.tv_number);
        adapter = new CommonAdapter<UniversalProblemBean>(data, 1) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new MyEssayCommentItem();
            }
        };
        // Adding the header shifts every row position by one, which onItemClick offsets.
        lv.addHeaderView(headView);
        lv.setAdapter(adapter);
        lv.setRefreshListener(this);
        lv.setOnItemClickListener(this);
        srl.setColorSchemeResources(R.color.globalBlue, R.color.colorAccent);
        srl.setOnRefreshListener(this);
        // Gives the same deferred start as a pull gesture: the spinner turns on and page 0 is
        // requested once the view has been laid out.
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
        // Example: after page 2 with nextPage true, currentPage becomes 3 and page 3 is requested;
        // a failure moves it back to 2, and onFinish re-enables the next attempt.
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

    private Collection<? extends UniversalProblemBean> dealData(HttpMyEssayComment result) {
        List<UniversalProblemBean> beans = new ArrayList<>();
        currentPage = result.getCommentPage().getIndex();
        nextPage = result.getCommentPage().isNext();
        // This is the total comment count across all pages, not the size of this page.
        tvNumber.setText(result.getCommentPage().getCount() + "");
        // Set visible on every successful response, together with the count just written.
        ll.setVisibility(View.VISIBLE);
        // The empty hint follows the overall total, so it shows whenever the server reports zero
        // comments, whichever page this is.
        if (tvNumber.getText().toString().equals("0")) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
        ListViewUtils.addOrRemoveFootView(lv, nextPage);
        List<HttpMyEssayComment.CommentPageBean.ResultBean> list = result.getCommentPage().getResult();
        for (HttpMyEssayComment.CommentPageBean.ResultBean listBean : list) {
            UniversalProblemBean bean = new UniversalProblemBean();
            bean.setId(listBean.getArticleId());
            bean.setUserPhotoUrl(listBean.getUserImage());
            bean.setTime(listBean.getTime());
            bean.setType(listBean.getArticleType());
            bean.setProblemTitle(listBean.getArticleTitle());
            bean.setProblemInfo(listBean.getCommentContent());
            beans.add(bean);
        }
        return beans;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so tapping it does nothing; row n maps to data entry n - 1.
        if (position > 0) {
            UniversalProblemBean bean = data.get(position - 1);
            // Type "2" opens the video screen; any other value, null included, opens the article
            // screen, both keyed by the article id.
            if (bean.getType() != null && bean.getType().equals("2")) {
                toActivity(VideoDetailsActivity.class, bean.getId());
            } else {
                toActivity(EssayInfoActivity.class, bean.getId());
            }
        }
    }

    @Override
    public void onSuccess(HttpMyEssayComment result, String text) {
        // Logs the raw response text alongside the parsed result.
        LogUtils.showLog(this, text);
        // Page 0 replaces the rows; later pages append.
        if (result.getCommentPage().getIndex() == 0) {
            data.clear();
        }
        data.addAll(dealData(result));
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
