/*
 * Lists notices of one kind, chosen by the "message" argument, page by page from "user/notice". A
 * pull, or the first display, reloads page 0. GGTListView's canRefreshListener requests the next
 * page when the server reported one. Each response sets currentPage and nextPage from the server,
 * then either replaces the list (page 0) or appends to it, and shows or hides the footer.
 * flag_can_downLoad blocks a second page request until onFinish.
 */
package com.syrira.kf.myapplication.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.RespondInfoActivity;
import com.syrira.kf.myapplication.adapterItem.MessageCenterPraiseOrCommentItem;
import com.syrira.kf.myapplication.adapterItem.MessageCenterSystemItem;
import com.syrira.kf.myapplication.bean.HttpMessageCenter;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ListViewUtils;
import com.syrira.kf.myapplication.utils.TypeConstant;
import com.syrira.kf.myapplication.view.GGTListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class FragmentMessageCenter extends BaseFragment implements GGTListView.CanRefreshListener, AdapterView.OnItemClickListener,Http.CallBack<HttpMessageCenter>{

    @BindView(R.id.lv_fragment_message_center)
    GGTListView lv;
    @BindView(R.id.srl_fragment_message_center)
    SwipeRefreshLayout srl;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Sent as pageNo. It is incremented before a page request, rolled back on failure, and
     * overwritten with the server's index on success.
     */
    private int currentPage;
    private boolean nextPage;
    private SwipeRefreshLayout.OnRefreshListener listener;
    private List<HttpMessageCenter.NoticePageBean.ResultBean> resultBeanList;
    private CommonAdapter adapter;
    private int type;
    public static final String URL = "user/notice";
    /**
     * Set to false when a page request is attempted and set back to true only in onFinish.
     */
    private boolean flag_can_downLoad = true;

    private void init() {
        ivEmpty.setImageResource(R.drawable.my_empty_message);
        tvEmpty.setText("暂无内容");
        // The arguments bundle must be set before the view is initialised. getInt gives 0 when the
        // key is absent.
        type = getArguments().getInt("message");
        lv.setRefreshListener(this);
        lv.setOnItemClickListener(this);
        resultBeanList = new ArrayList<>();
        adapter = new CommonAdapter<HttpMessageCenter.NoticePageBean.ResultBean>(resultBeanList,1){
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                // Every row uses the item type chosen by the fragment's type, not by the row's
                // data.
                return  type == TypeConstant.MESSAGE_CENTER_SYSTEM ? new MessageCenterSystemItem() : new MessageCenterPraiseOrCommentItem();
            }
        };
        // System notices are drawn with no dividers.
        if(type == TypeConstant.MESSAGE_CENTER_SYSTEM) lv.setDividerHeight(0);
        lv.setAdapter(adapter);
        initSwipefreshLayout();
    }

    private void initSwipefreshLayout() {
        listener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes onSuccess replace the list instead of appending.
                currentPage = 0;
                downLoadData();
            }
        };
        srl.setOnRefreshListener(listener);
        srl.setColorSchemeResources(R.color.globalBlue,R.color.colorAccent);
        initDown();
    }

    private void downLoadData() {
        Map<String,String> params = Http.getParams(getContext());
        params.put("pageNo",""+currentPage);
        params.put("type",""+type);
        Http.get(getContext(),URL,params,HttpMessageCenter.class,this);
    }



    private void initDown() {
        srl.post(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                listener.onRefresh();
            }
        });
    }

    @Override
    public void canRefreshListener() {
        if(flag_can_downLoad){
            flag_can_downLoad = false;
            // With no next page the counter is left alone. Only onFinish makes the listener usable
            // again.
            if(nextPage){
                currentPage++;
                downLoadData();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // System notices do not open anything. The bounds check ignores rows beyond the loaded
        // data, such as a footer.
        if(type != TypeConstant.MESSAGE_CENTER_SYSTEM && position < resultBeanList.size()){
            HttpMessageCenter.NoticePageBean.ResultBean resultBean = resultBeanList.get(position);
            toActivity(RespondInfoActivity.class,resultBean.getObjectId());
        }
    }

    @Override
    protected void initAllView(Bundle savedInstanceState) {
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_center;
    }

    @Override
    protected String getFragmentName() {
        return "消息中心";
    }

    @Override
    public void onFailure() {
        // Undoes the increment from canRefreshListener so the next scroll asks for the same page
        // again. For example, if page 2 fails the counter goes back to 1, and the next request is
        // for 2. Page 0 is never decremented.
        if(currentPage > 0) currentPage--;
    }

    @Override
    public void onFinish() {
        flag_can_downLoad = true;
        srl.setRefreshing(false);
    }

    @Override
    public void onSuccess(HttpMessageCenter httpMessageCenter, String text) {
        // Clearing only for page 0 keeps earlier pages when later ones arrive.
        if(currentPage == 0) resultBeanList.clear();
        resultBeanList.addAll(dealData(httpMessageCenter));
        adapter.notifyDataSetChanged();
    }

    private Collection<? extends HttpMessageCenter.NoticePageBean.ResultBean> dealData(HttpMessageCenter httpMessageCenter) {
        // The server's page index replaces the local counter, so the next increment follows the
        // server's numbering.
        currentPage = httpMessageCenter.getNoticePage().getIndex();
        nextPage = httpMessageCenter.getNoticePage().isNext();
        // The footer is shown or hidden to match whether another page exists.
        ListViewUtils.addOrRemoveFootView(lv,nextPage);
        return httpMessageCenter.getNoticePage().getResult();
    }
}
