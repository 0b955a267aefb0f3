/*
 * Shows one article comment and its replies in a pull-to-refresh list and lets a signed-in user
 * reply. initView reads the article and comment ids from the intent and wires the adapter and
 * reply dialog, then showSRL calls onRefresh, which resets the page to 0 and calls
 * downLoadComment. dealData turns each response into rows, a head row for the parent comment on
 * page 0 plus one row per reply, and updates the paging fields. Reaching the list end loads the
 * next page. Tapping a row sets replyId and opens the dialog, whose submit button posts via
 * submitComment and reloads from page 0.
 */
package com.syrira.kf.myapplication.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.EssayCommentItem;
import com.syrira.kf.myapplication.bean.HttpRespondCommendInfo;
import com.syrira.kf.myapplication.mybean.EssayInfoBean;
import com.syrira.kf.myapplication.utils.AlertUtils;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ListViewUtils;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;
import com.syrira.kf.myapplication.view.GGTListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class EssayCommentInfoActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher, AdapterView.OnItemClickListener, GGTListView.CanRefreshListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.lv_activity_comment_info)
    GGTListView lv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Rows backing the adapter. downLoadComment clears them when page 0 arrives and otherwise
     * appends, so a refresh replaces the list and scrolling extends it.
     */
    private List<EssayInfoBean> datum = new ArrayList<>();
    private CommonAdapter<EssayInfoBean> adapter;
    /**
     * Id of the comment being shown, read from the "cid" extra. It is sent as cId when loading and
     * as the default parent id when replying.
     */
    private String pid;
    /**
     * Page index of the last request. dealData sets it from the server's page index,
     * canRefreshListener advances it and a failed load steps it back.
     */
    private int currentPage;
    private boolean nextPage;
    /**
     * Blocks a second next-page request while one is in flight: canRefreshListener clears it and
     * onFinish sets it again whatever the outcome.
     */
    private boolean flagCanNextDown = true;
    private static final String URL = "comment";
    /**
     * Article id from the "aid" extra, stored on every row and sent as oId when replying.
     */
    private String aid;
    private EditText et_commend_info;
    private static final String URL_REPLY = "publishComment";
    private TextView tv_submit;
    private Dialog dialogComment;
    /**
     * True while the reply box has any text, so cancelling asks for confirmation instead of
     * closing at once.
     */
    private boolean flagHaveInfo;
    /**
     * A null value means the reply goes to the shown comment itself, pid.
     */
    private String replyId;//回复评论的评论id
    /**
     * Read from the "position" extra (0 if absent) and handed only to the head row.
     */
    private int position;  //评论item的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected String getActivityName() {
        return "文章评论详情";
    }

    @Override
    public int getLayoutId() {
        // The layout must hold the views with ids lv_activity_comment_info, srl and iv_back, which
        // the view binding looks up as required.
        return R.layout.activity_comment_info;
    }

    /**
     * Fetches page currentPage of replies for comment pid. The callback merges the rows into datum
     * and, on any outcome, stops the spinner and releases the paging lock.
     */
    private void downLoadComment() {
        Map<String, String> params = Http.getParams(getContext());
        params.put("cId", pid);
        params.put("pageNo", currentPage + "");
        Http.get(getContext(), URL, params, HttpRespondCommendInfo.class, new Http.CallBack<HttpRespondCommendInfo>() {

            @Override
            public void onSuccess(HttpRespondCommendInfo httpRespondCommendInfo, String text) {
                // Index 0 means a fresh load, so the old rows are dropped before the new head and
                // replies are added.
                if (httpRespondCommendInfo.getCommentPage().getIndex() == 0)
                    datum.clear();
                datum.addAll(dealData(httpRespondCommendInfo));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                // Rolls back the increment made by canRefreshListener so the same page is retried.
                // With page 2 shown, a scroll raises currentPage to 3; if that request fails it
                // returns to 2, and the next scroll asks for 3 again. The check keeps a failed
                // refresh at 0.
                if (currentPage > 0) {
                    currentPage--;
                }
            }

            @Override
            public void onFinish() {
                // Runs after success and failure alike, so the spinner never stays on and later
                // scrolls can page again.
                flagCanNextDown = true;
                srl.setRefreshing(false);
            }
        });
    }

    private void initView() {
        //接收数据
        Intent intent = getIntent();
        aid = intent.getStringExtra("aid");
        pid = intent.getStringExtra("cid");
        position = intent.getIntExtra("position", 0);
        lv.setRefreshListener(this);
        lv.setOnItemClickListener(this);
        // The adapter has 2 item types keyed by EssayInfoBean.getType(). "head" rows get the
        // header item, which also receives this activity and the position extra. Every other type,
        // meaning the "list" rows from dealData, gets the plain item.
        adapter = new CommonAdapter<EssayInfoBean>(datum, 2) {
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                EssayCommentItem essayCommentItem = null;
                // The type object is the string returned by getItemType below, so the cast holds
                // for rows built by dealData.
                String type = (String) o;
                switch (type) {
                    case "head":
                        essayCommentItem = new EssayCommentItem(true, false, "1");
                        essayCommentItem.setActivityAndPosition(EssayCommentInfoActivity.this,position);
                        break;
                    default:
                        essayCommentItem = new EssayCommentItem(false, false, "2");
                        break;
                }
                return essayCommentItem;
            }

            @Override
            public Object getItemType(EssayInfoBean essayInfoBean) {
                return essayInfoBean.getType();
            }
        };
        lv.setAdapter(adapter);
        srl.setColorSchemeResources(R.color.globalBlue, R.color.colorAccent);
        srl.setOnRefreshListener(this);
        showSRL();
        initDialog();
    }

    /**
     * Posting defers the work until the view is attached, so the spinner shows. onRefresh is
     * called directly because setRefreshing alone does not invoke the refresh listener.
     */
    private void showSRL() {
        srl.post(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                onRefresh();
            }
        });
    }

    /**
     * Built once and reused. The text watcher and both buttons report back to this activity, and
     * onItemClick only sets the hint and shows the dialog.
     */
    private void initDialog() {
        //初始化Dialog
        View dialogView = LayoutInflater.from(this).inflate(R.layout.comment_popupwindow, null);
        et_commend_info = (EditText) dialogView.findViewById(R.id.et_commend_info);
        et_commend_info.addTextChangedListener(this);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_activity_commend_cancle);
        tv_submit = (TextView) dialogView.findViewById(R.id.tv_activity_commend_submit);
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        dialogComment = DialogUtils.getCommentDialog(this, dialogView, et_commend_info);
    }

    @OnClick(R.id.iv_back)
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Handles the dialog's two buttons; the back button goes through onGGTClick instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_commend_cancle:
                if (flagHaveInfo) {
                    AlertUtils.showAlertDialogAndDismiss(this, "是否退出此次编辑？", dialogComment);
                } else {
                    dialogComment.dismiss();
                }
                break;
            case R.id.tv_activity_commend_submit:
                // Text is trimmed first, so input of only spaces counts as empty and is not sent.
                String commendInfo = et_commend_info.getText().toString().trim();
                if (TextUtils.isEmpty(commendInfo)) {
                    ToastUtils.showToast(getContext(), "请填写内容");
                } else {
                    submitComment(commendInfo);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Switches the submit label between two colors depending on whether any text exists, and
     * records the same fact in flagHaveInfo. Clearing the field after a successful post resets
     * both.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            tv_submit.setTextColor(0xff1a9def);
        } else {
            tv_submit.setTextColor(0xffacb2b8);
        }
        flagHaveInfo = s.length() > 0;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Sends a visitor who is not logged in to the login screen and refuses a reply to the user's
     * own comment. Position 0 is the head row, so its reply has no hint and no replyId and goes to
     * the shown comment. Any other row puts that commenter's name in the hint and its comment id
     * in replyId. The position parameter hides the field of the same name here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (LoginUtils.isLogin(getContext())) {
            EssayInfoBean essayInfoBean = datum.get(position);
            if (essayInfoBean.getUserId().equals(LoginUtils.getUserInfo(getContext()).getUserId())) {
                ToastUtils.showToast(getContext(), "无法对自己进行评论哦");
            } else {
                if (position != 0) {
                    String replyNiName = essayInfoBean.getCommentName();
                    et_commend_info.setHint("回复 " + replyNiName + " : ");
                    replyId = essayInfoBean.getCommentId();
                } else {
                    et_commend_info.setHint("");
                    replyId = null;
                }
                dialogComment.show();
            }
        } else {
            toActivity(LoginActivity.class);
        }
    }

    /**
     * Posts a reply under article aid and comment pid, with a progress dialog shown until onFinish
     * on any outcome.
     */
    private void submitComment(String content) {
        DialogUtils.showDialog(this);
        Map<String, String> params = Http.getParams(getContext());
        params.put("oId", aid);// 内容id(如果是评论回复，则填写该评论id)
        params.put("oType", "1");// 文章评论
        params.put("cId", pid);// 文章评论id
        // With no reply row chosen, the shown comment itself is the parent. For example, tapping
        // the head row leaves replyId null, so pId equals pid.
        if (!TextUtils.isEmpty(replyId)) {
            params.put("pId", replyId);// 父评论id
        } else {
            params.put("pId", pid);// 父评论id
        }
        params.put("content", content);// 评论内容
        Http.post(getContext(), URL_REPLY, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String s, String text) {
                // On success the box is cleared and the list reloads from page 0, so the new reply
                // appears.
                dialogComment.dismiss();
                et_commend_info.setText("");
                ToastUtils.showToast(getContext(), "评论成功");
                showSRL();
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

    /**
     * Called by the list at its end. It loads the next page only when the last response said one
     * exists and no page request is pending.
     */
    @Override
    public void canRefreshListener() {
        if (nextPage && flagCanNextDown) {
            flagCanNextDown = false;
            ++currentPage;
            downLoadComment();
        }
    }

    /**
     * Syncs currentPage and nextPage to the response and shows or hides the list footer to match
     * nextPage before building rows.
     */
    private Collection<? extends EssayInfoBean> dealData(HttpRespondCommendInfo result) {
        List<EssayInfoBean> essayDatum = new ArrayList<>();
        currentPage = result.getCommentPage().getIndex();
        nextPage = result.getCommentPage().isNext();
        ListViewUtils.addOrRemoveFootView(lv, nextPage);
        // Only the first page carries the parent comment as a head row, so it is added once, at
        // the top, above the replies.
        if (currentPage == 0) {
            //顶部
            HttpRespondCommendInfo.CommentBean detailBean = result.getComment();
            EssayInfoBean essayBean = new EssayInfoBean();
            essayBean.setType("head");
            essayBean.setCommentPortrait(detailBean.getUserImage());
            essayBean.setCommentName(detailBean.getNickname());
            essayBean.setCommentTime(detailBean.getTime());
            essayBean.setCommentPraiseStatus(detailBean.isUserPraiseStatus());
            essayBean.setCommentPraiseNumber(detailBean.getPraiseNum());
            essayBean.setCommentInfo(detailBean.getContent());
            essayBean.setCommentNumber(detailBean.getReplyNum());
            essayBean.setCommentId(detailBean.getId());
            essayBean.setUserId(detailBean.getUserId());
            essayBean.setEssayId(aid);
            essayDatum.add(essayBean);
        }
        //回复列表
        List<HttpRespondCommendInfo.CommentPageBean.ResultBean> list = result.getCommentPage().getResult();
        // Each reply becomes a "list" row; unlike the head row, no reply count is copied.
        for (HttpRespondCommendInfo.CommentPageBean.ResultBean commentInfo : list) {
            EssayInfoBean essayBean = new EssayInfoBean();
            essayBean.setType("list");
            essayBean.setCommentPortrait(commentInfo.getUserImage());
            essayBean.setUserId(commentInfo.getUserId());
            essayBean.setCommentName(commentInfo.getNickname());
            essayBean.setCommentTime(commentInfo.getTime());
            essayBean.setCommentPraiseStatus(commentInfo.isUserPraiseStatus());
            essayBean.setCommentPraiseNumber(commentInfo.getPraiseNum());
            essayBean.setCommentInfo(commentInfo.getContent());
            essayBean.setCommentId(commentInfo.getId());
            essayBean.setEssayId(aid);
            essayDatum.add(essayBean);
        }
        return essayDatum;
    }

    /**
     * Pull-to-refresh and showSRL both land here. Page 0 makes the response replace all rows.
     */
    @Override
    public void onRefresh() {
        currentPage = 0;
        downLoadComment();
    }
}
