/*
 * Shows one of the user's essay comments: a round avatar, the time, the problem title as plain
 * text, and the body passed through ToolUtils.toHtml before display. The views are bound by
 * ButterKnife in bindViews before handleData runs, setViews is empty, and taps are handled by the
 * hosting page.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.mybean.UniversalProblemBean;
import com.syrira.kf.myapplication.utils.ImageUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;

import kale.adapter.item.AdapterItem;

/**
 * 我的文章评论，点击由 MyReadResponseActivity 打开文章
 */
public class MyEssayCommentItem implements AdapterItem<UniversalProblemBean> {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutResId() {
        return R.layout.item_my_essay_comment;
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
        ImageUtils.downLoadCircleImageView(ivHead, bean.getUserPhotoUrl());
        tvTime.setText(bean.getTime());
        tvInfo.setText(ToolUtils.toHtml(bean.getProblemInfo()));
        tvTitle.setText(bean.getProblemTitle());
    }
}
