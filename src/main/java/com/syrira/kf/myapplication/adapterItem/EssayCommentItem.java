/*
 * Shows one comment of an essay in a list row and lets a logged-in user like it. bindViews caches
 * the row's views and context, and handleData must follow it to fill them from an EssayInfoBean,
 * showing or hiding the reply area and divider by the constructor flags. A tap on the like area
 * sends a logged-out user to the login screen. Otherwise setPraise marks the bean as liked, adds
 * one to its count and redraws, and setPraiseStyle posts the like, undoing the change if the
 * request fails. On success it sets an OK result carrying the row position on the activity, if one
 * was supplied.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.LoginActivity;
import com.syrira.kf.myapplication.mybean.EssayInfoBean;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.CommonUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ImageUtils;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;

import java.util.Map;

import kale.adapter.item.AdapterItem;

public class EssayCommentItem implements AdapterItem<EssayInfoBean>, View.OnClickListener {
    /**
     * Endpoint name passed to Http.post for the like request.
     */
    private static final String PRAISEURL = "praise";

    private Context context;
    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_time;
    private LinearLayout ll_comment_click_praise;
    private LinearLayout ll_comment_click_comment;
    private ImageView iv_praise;

    private TextView tv_praiseNumber;
    private TextView tv_commentNumber;
    private TextView tv_info;
    private EssayInfoBean essay_Info_bean;
    private View viewLine;
    /**
     * When false, handleData hides the reply-count area instead of filling it.
     */
    private boolean flagShowComment;
    /**
     * When false, the divider view of the row is hidden.
     */
    private boolean flagShowLine;
    /**
     * Optional; without setActivityAndPosition it stays null and a successful like reports no
     * result.
     */
    private Activity activity;
    private int position;
    private String essayId;
    /**
     * Sent unchanged as cType in the like request.
     */
    private String commentLayer;

    public EssayCommentItem(boolean flagShowComment, boolean flagShowLine, String commentLayer) {
        this.flagShowComment = flagShowComment;
        this.flagShowLine = flagShowLine;
        this.commentLayer = commentLayer;
    }

    public void setActivityAndPosition(Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.commend_listview_info;
    }

    @Override
    public void bindViews(View view) {
        iv_head = view.findViewById(R.id.civ_activity_comment_head);
        tv_name = view.findViewById(R.id.tv_activity_comment_user_name);
        tv_time = view.findViewById(R.id.tv_activity_comment_time);
        ll_comment_click_praise = view.findViewById(R.id.ll_comment_click_praise);
        ll_comment_click_comment = view.findViewById(R.id.ll_comment_click_comment);
        iv_praise = view.findViewById(R.id.iv_comment_praise);
        tv_praiseNumber = view.findViewById(R.id.tv_comment_praise_number);
        tv_commentNumber = view.findViewById(R.id.tv_comment_reply_number);
        tv_info = view.findViewById(R.id.tv_activity_commend_info);
        viewLine = view.findViewById(R.id.viewLine);
        // The context is kept for colours and the HTTP call in setPraiseStyle, so handleData and
        // clicks rely on bindViews having run first.
        context = view.getContext();
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(EssayInfoBean essay_Info_bean, int i) {
        this.essay_Info_bean = essay_Info_bean;
        // Saved for the like request, which sends it as oId.
        essayId = essay_Info_bean.getEssayId();
        if (flagShowComment) {
            ll_comment_click_comment.setVisibility(View.VISIBLE);
            ll_comment_click_comment.setTag(essay_Info_bean.getCommentId());
            // A count of exactly "0" shows a text label in place of a number; any other count
            // string is shown unchanged.
            if (essay_Info_bean.getCommentNumber().equals("0")) {
                tv_commentNumber.setText("评论");
            } else {
                tv_commentNumber.setText(essay_Info_bean.getCommentNumber());
            }
        } else {
            ll_comment_click_comment.setVisibility(View.GONE);
        }
        if (flagShowLine) {
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
        }
        ImageUtils.downLoadCircleImageView(iv_head, essay_Info_bean.getCommentPortrait());
        tv_name.setText(essay_Info_bean.getCommentName());
        tv_time.setText(essay_Info_bean.getCommentTime());
        // Null or empty comment text clears the view instead of being converted, so no earlier
        // text stays visible.
        if (!TextUtils.isEmpty(essay_Info_bean.getCommentInfo())) {
            tv_info.setText(ToolUtils.toHtml(essay_Info_bean.getCommentInfo()));
        } else {
            tv_info.setText("");
        }
        // Passing false draws the current like state without sending any request.
        setPraiseStyle(essay_Info_bean, false);
        // Only the like area is routed to onClick; the listener is set again on every bind.
        ll_comment_click_praise.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comment_click_praise:
                // Not logged in: open the login screen and leave the like state untouched.
                if (!LoginUtils.isLogin(v.getContext())) {
                    ActivityUtils.toActivity(v.getContext(), LoginActivity.class);
                } else {
                    setPraise();
                }
                break;
            default:
                break;
        }

    }

    private void setPraise() {
        // An already-liked comment is ignored, so repeated taps send no second request. Example:
        // count "4" with status false becomes "5" with status true, then the request is sent.
        if (!essay_Info_bean.isCommentPraiseStatus()) {
            essay_Info_bean.setCommentPraiseStatus(true);
            essay_Info_bean.setCommentPraiseNumber((Integer.valueOf(essay_Info_bean.getCommentPraiseNumber()) + 1) + "");
            // Passing true makes setPraiseStyle also post the like to the server.
            setPraiseStyle(essay_Info_bean, true);
        }
    }

    /**
     * Redraws the count and icon from the bean. With flag true it also sends the like request, so
     * only setPraise passes true.
     */
    private void setPraiseStyle(EssayInfoBean essay_Info_bean, boolean flag) {
        String praiseNumber = essay_Info_bean.getCommentPraiseNumber();
        if (praiseNumber.equals("0")) {
            tv_praiseNumber.setText("点赞");
        } else {
            tv_praiseNumber.setText(praiseNumber);
        }
        if (essay_Info_bean.isCommentPraiseStatus()) {
            tv_praiseNumber.setTextColor(CommonUtils.getColor(context, R.color.respond_praise));
            iv_praise.setImageResource(R.drawable.like_change);
        } else {
            iv_praise.setImageResource(R.drawable.like);
            tv_praiseNumber.setTextColor(CommonUtils.getColor(context, R.color.text_color_9));
        }
        if (flag) {
            // The request body is the base params from Http.getParams plus the essay id as oId,
            // the constructor's layer as cType and the comment id as cId.
            Map<String, String> params = Http.getParams(context);
            params.put("falg", "1");
            params.put("oType", "1");
            params.put("oId", essayId);
            params.put("cType", commentLayer);
            params.put("cId", essay_Info_bean.getCommentId());
            Http.post(context, PRAISEURL, params, new Http.CallBack<String>() {

                @Override
                public void onFinish() {

                }

                @Override
                public void onFailure() {
                    // Rolls back the optimistic update: a count of "5" returns to "4" and the icon
                    // reverts. Passing false keeps the rollback from sending another request.
                    essay_Info_bean.setCommentPraiseStatus(false);
                    essay_Info_bean.setCommentPraiseNumber((Integer.valueOf(essay_Info_bean.getCommentPraiseNumber()) - 1) + "");
                    setPraiseStyle(essay_Info_bean, false);
                }

                @Override
                public void onSuccess(String t, String msg) {
                    // With an activity set, the row position goes into the result intent with
                    // RESULT_OK; otherwise success changes nothing further.
                    if (activity != null) {
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        activity.setResult(Activity.RESULT_OK, intent);
                    }
                }
            });
        }
    }
}
