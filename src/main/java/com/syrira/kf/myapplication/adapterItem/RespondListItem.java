/*
 * Draws one answer or one reply and handles its like button. The constructor flag picks the mode:
 * true shows the comment count and sends cType 1, false hides it and sends cType 2. A like updates
 * the bean and the icon at once, then posts to the praise endpoint, and the change is undone only
 * if the request fails. A user who is not logged in is sent to the login screen, and a row that is
 * already liked ignores the tap, so this item never sends an unlike.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.LoginActivity;
import com.syrira.kf.myapplication.mybean.UniversalProblemBean;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.CommonUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ImageUtils;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;

import java.util.Map;

import kale.adapter.item.AdapterItem;

/**
 * 问答的回答（flag = true，显示评论数）或回答下的回复（flag = false）。
 * 条目点击由所在页面处理，这里只处理点赞
 */
public class RespondListItem implements AdapterItem<UniversalProblemBean> {
    private static final String PRAISEURL = "praise";
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_node)
    TextView tvNode;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tv_praise_number)
    TextView tvPraiseNumber;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    /**
     * Set once per item instance, so an instance always draws its rows in the same mode.
     */
    private boolean flag;
    /**
     * The most recently bound bean; the like handler and setPraiseStyle read it, and it changes
     * when the item is reused for another row.
     */
    private UniversalProblemBean bean;

    public RespondListItem(boolean flag) {
        this.flag = flag;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_respond_list;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(UniversalProblemBean bean, int position) {
        this.bean = bean;
        ImageUtils.downLoadCircleImageView(ivHead, bean.getUserPhotoUrl());
        tvName.setText(bean.getUserName());
        tvNode.setText(bean.getNode());
        tvInfo.setText(ToolUtils.toHtml(bean.getProblemInfo()));
        if (flag) {
            llComment.setVisibility(View.VISIBLE);
            // A comment count of the string 0 shows the word 评论 in its place; any other value is
            // shown as is.
            tvCommentNumber.setText("0".equals(bean.getCommentNumber()) ? "评论" : bean.getCommentNumber());
        } else {
            llComment.setVisibility(View.GONE);
        }
        setPraiseStyle();
    }

    private void setPraiseStyle() {
        String praiseNumber = bean.getPraiseNumber();
        // Example: a count of 0 shows 点赞, and a count of 5 shows 5; the icon and color then follow
        // the liked flag.
        tvPraiseNumber.setText("0".equals(praiseNumber) ? "点赞" : praiseNumber);
        if (bean.isFlagIsPraise()) {
            ivPraise.setImageResource(R.drawable.like_change);
            tvPraiseNumber.setTextColor(CommonUtils.getColor(tvPraiseNumber.getContext(), R.color.respond_praise));
        } else {
            ivPraise.setImageResource(R.drawable.like);
            tvPraiseNumber.setTextColor(CommonUtils.getColor(tvPraiseNumber.getContext(), R.color.text_color_9));
        }
    }

    /**
     * Sets the liked flag and moves the stored count by one. Example: 4 becomes 5 on like, and a
     * failed request brings it back to 4. The view is refreshed only if this item still shows that
     * bean; otherwise only the data changes.
     */
    private void changePraise(UniversalProblemBean praised, boolean isPraise) {
        praised.setFlagIsPraise(isPraise);
        praised.setPraiseNumber((Integer.valueOf(praised.getPraiseNumber()) + (isPraise ? 1 : -1)) + "");
        if (praised == bean) {
            setPraiseStyle();
        }
    }

    @OnClick(R.id.ll_praise)
    void onGGTClick(View view) {
        if (!LoginUtils.isLogin(view.getContext())) {
            ActivityUtils.toActivity(view.getContext(), LoginActivity.class);
        } else if (!bean.isFlagIsPraise()) {
            // Captured before the request so that a failure reverts the bean that was liked, even
            // if the item has since been bound to another row.
            final UniversalProblemBean praised = bean;
            // Updated before the request is sent so the tap shows at once.
            changePraise(praised, true);
            Map<String, String> params = Http.getParams(view.getContext());
            params.put("falg", "1");
            params.put("oType", "2");
            params.put("oId", praised.getTopicId());
            // cType follows the mode: 1 for an answer item, 2 for a reply item.
            params.put("cType", flag ? "1" : "2");
            params.put("cId", praised.getId());
            Http.post(view.getContext(), PRAISEURL, params, new Http.CallBack<String>() {
                @Override
                public void onSuccess(String s, String text) {

                }

                @Override
                public void onFailure() {
                    changePraise(praised, false);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }
}
