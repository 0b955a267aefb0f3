/*
 * Fills the header of a question detail list with the title rendered from HTML, the asker's
 * avatar, name and time, the description passed through ToolUtils.toHtml, and the answer count
 * with a fixed suffix. It takes the same UniversalProblemBean type as the list rows. Views are
 * bound in bindViews before handleData.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.text.Html;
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
 * 问答详情的头部：问题标题、描述、提问人
 */
public class RespondInfoHeadItem implements AdapterItem<UniversalProblemBean> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_respond_number)
    TextView tvRespondNumber;

    @Override
    public int getLayoutResId() {
        return R.layout.item_respond_info_head;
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
        // The title goes through Html.fromHtml while the description below uses ToolUtils.toHtml,
        // so each field is converted its own way.
        tvTitle.setText(Html.fromHtml(bean.getProblemTitle()));
        ImageUtils.downLoadCircleImageView(ivHead, bean.getUserPhotoUrl());
        tvName.setText(bean.getUserName());
        tvTime.setText(bean.getTime());
        tvInfo.setText(ToolUtils.toHtml(bean.getProblemInfo()));
        // Example: a respond number of 12 shows as "12 人回答".
        tvRespondNumber.setText(bean.getRespondNumber() + " 人回答");
    }
}
