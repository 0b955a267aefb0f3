/*
 * Shows a paged list of comments on an article and lets a logged-in user post a new one through a
 * dialog. Pages arrive either from this fragment's own "article" requests or as HttpEssayInfo
 * events on EventBus, and both go through onEventMainThread. The list is cleared when page index 0
 * arrives and extended by later pages. currentPage is raised before each request, lowered again on
 * failure and overwritten by the index in each response. flag_DownFinish allows only one request
 * at a time, and flag_CanNext stops paging once the server reports no next page. A successful post
 * is appended to the list locally without reloading.
 */
package com.syrira.kf.myapplication.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.EssayCommentItem;
import com.syrira.kf.myapplication.bean.HttpEssayInfo;
import com.syrira.kf.myapplication.bean.HttpUserInfo;
import com.syrira.kf.myapplication.mybean.EssayInfoBean;
import com.syrira.kf.myapplication.utils.AlertUtils;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ListViewUtils;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.TimeUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;
import com.syrira.kf.myapplication.view.GGTListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentVideoComment extends BaseFragment implements
        TextWatcher, GGTListView.CanRefreshListener, Http.CallBack<HttpEssayInfo>, View.OnClickListener {
    private CommonAdapter<EssayInfoBean> adapter;

    private static final String URL = "article";
    /**
     * Set from each response's page index; canRefreshListener raises it by one before requesting
     * the next page.
     */
    private int currentPage;
    /**
     * False while a page request is in flight; onFinish sets it back to true.
     */
    private boolean flag_DownFinish = true;
    private boolean flag_CanNext = true;
    private List<EssayInfoBean> essayDatum = new ArrayList<>();
    /**
     * The article id, taken from the first page; it is sent with every page request and comment
     * post.
     */
    private String aid;

    @BindView(R.id.lv)
    GGTListView lv;

    private EditText et;
    private Dialog dialog;
    private static final String URL_COMMENT = "publishComment";
    private TextView tvSubmit;
    /**
     * True while the dialog's text box is non-empty; decides whether cancelling asks for
     * confirmation.
     */
    private boolean flagHaveInfo;

    @Override
    protected void initAllView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Every row uses the same EssayCommentItem, whatever the bean.
        adapter = new CommonAdapter<EssayInfoBean>(essayDatum, 1) {
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                return new EssayCommentItem(false, false, "1");
            }
        };
        lv.setAdapter(adapter);
        lv.setRefreshListener(this);

        setDialogInfo();
    }

    private void downLoadData() {
        Map<String, String> params = Http.getParams(getContext());
        params.put("id", aid);
        params.put("pageNo", currentPage + "");
        Http.get(getContext(), URL, params, HttpEssayInfo.class, this);
    }

    /**
     * Also fed directly by onSuccess, so a bus event and a paging response are handled the same
     * way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEssayInfo httpEssayInfo) {
        HttpEssayInfo.CommentPageBean commentPage = httpEssayInfo.getCommentPage();
        currentPage = commentPage.getIndex();

        // Only page 0 carries the article id used for later requests.
        if (currentPage == 0) {
            aid = httpEssayInfo.getArticleMap().getId();
        }

        flag_CanNext = commentPage.isNext();
        // The footer is added or removed to match whether another page exists.
        ListViewUtils.addOrRemoveFootView(lv, flag_CanNext);

        setCommentInfo(httpEssayInfo);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_comment;
    }

    @Override
    protected String getFragmentName() {
        return "视频评论";
    }

    /**
     * Each server comment is copied into an EssayInfoBean of type "comment" that also carries the
     * article id.
     */
    private void setCommentInfo(HttpEssayInfo essayInfo) {
        HttpEssayInfo.CommentPageBean commentPage = essayInfo.getCommentPage();
        currentPage = commentPage.getIndex();

        // Page 0 replaces the list; any other index appends, e.g. index 2 adds to pages 0 and 1.
        if (currentPage == 0) essayDatum.clear();

        List<HttpEssayInfo.CommentPageBean.ResultBean> result = commentPage.getResult();
        for (HttpEssayInfo.CommentPageBean.ResultBean commentInfo : result) {
            EssayInfoBean essayBean = new EssayInfoBean();
            essayBean.setType("comment");
            essayBean.setCommentPortrait(commentInfo.getUserImage());
            essayBean.setCommentName(commentInfo.getNickname());
            essayBean.setCommentTime(commentInfo.getTime());
            essayBean.setCommentPraiseStatus(commentInfo.isUserPraiseStatus());
            essayBean.setCommentPraiseNumber(commentInfo.getPraiseNum());
            essayBean.setCommentNumber(commentInfo.getReplyNum());
            essayBean.setCommentInfo(commentInfo.getContent());
            essayBean.setCommentId(commentInfo.getId());
            essayBean.setEssayId(aid);
            essayDatum.add(essayBean);
        }
    }

    @Override
    public void canRefreshListener() {
        // Both guards must hold, so scrolling during a load or after the last page sends nothing.
        if (flag_DownFinish && flag_CanNext) {
            flag_DownFinish = false;
            // Raised before the request so pageNo names the next page; after page 0, this asks for
            // pageNo=1.
            currentPage++;
            downLoadData();
        }
    }

    @Override
    public void onSuccess(HttpEssayInfo httpEssayInfo, String text) {
        onEventMainThread(httpEssayInfo);
    }

    @Override
    public void onFailure() {
        // Undoes the increment so the same page is asked for again next time, e.g. from 1 back to
        // 0.
        currentPage--;
    }

    @Override
    public void onFinish() {
        // Runs after success or failure, so paging can resume either way.
        flag_DownFinish = true;
    }


    @OnClick(R.id.tv_respond)
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.tv_respond:
                // Posting requires login; otherwise only a toast is shown.
                if (LoginUtils.isLogin(getContext()))
                    dialog.show();
                else
                    ToastUtils.showToast(getContext(), "请先登录后再操作");
                break;
        }
    }

    private void setDialogInfo() {
        @SuppressLint("InflateParams")
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.comment_popupwindow, null);
        et = (EditText) dialogView.findViewById(R.id.et_commend_info);
        et.addTextChangedListener(this);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_activity_commend_cancle);
        tvSubmit = (TextView) dialogView.findViewById(R.id.tv_activity_commend_submit);
        tv_cancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // The dialog is built once and reused for every post.
        dialog = DialogUtils.getCommentDialog(getContext(), dialogView, et);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The submit button uses one text colour when there is input and another when it is empty.
        if (!TextUtils.isEmpty(s))
            tvSubmit.setTextColor(0xff1a9def);
        else
            tvSubmit.setTextColor(0xffacb2b8);

        flagHaveInfo = s.length() > 0;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_commend_cancle:
                // With unsent text the user is asked to confirm before the dialog closes.
                if (flagHaveInfo)
                    AlertUtils.showAlertDialogAndDismiss(getActivity(), "是否退出此次编辑？", dialog);
                else
                    dialog.dismiss();
                break;

            case R.id.tv_activity_commend_submit:
                // Trimmed, so text made only of spaces is rejected with a toast.
                String commendInfo = et.getText().toString().trim();
                if (!TextUtils.isEmpty(commendInfo)) {
                    DialogUtils.showDialog(getContext());
                    commitComment(commendInfo);
                } else
                    ToastUtils.showToast(getContext(), "请填写内容");
                break;

        }
    }

    private void commitComment(final String commendInfo) {
        Map<String, String> params = Http.getParams(getContext());
        params.put("oType", "1");
        params.put("oId", aid);
        params.put("pId", "0");
        params.put("content", commendInfo);
        Http.post(getContext(), URL_COMMENT, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String s, String text) {
                ToastUtils.showToast(getContext(), "评论成功");
                EssayInfoBean essayBean = new EssayInfoBean();
                essayBean.setType("comment");
                HttpUserInfo userInfo = LoginUtils.getUserInfo(getContext());
                essayBean.setCommentPortrait(userInfo.getUserImage());
                essayBean.setCommentName(userInfo.getNickname());
                essayBean.setCommentTime(TimeUtils.getNowTime());
                essayBean.setCommentPraiseStatus(false);
                essayBean.setCommentPraiseNumber("0");
                essayBean.setCommentNumber("0");
                essayBean.setCommentInfo(commendInfo);
                // The new comment's id is read from the "commentId" field of the raw response
                // JSON.
                essayBean.setCommentId(JSONObject.parseObject(text).getString("commentId"));
                essayBean.setEssayId(aid);
                // Added at the end of the list locally, so the new comment shows without reloading
                // the page.
                essayDatum.add(essayBean);
                adapter.notifyDataSetChanged();
                // The box is emptied, which calls onTextChanged and resets the submit colour and
                // flagHaveInfo.
                et.setText("");
                dialog.dismiss();
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {
                DialogUtils.cancelDialog();
            }
        });
    }
}
