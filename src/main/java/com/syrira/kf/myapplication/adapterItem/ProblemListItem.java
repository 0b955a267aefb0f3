/*
 * Fills one question row with a round avatar, the asker's name, the time, the title and the answer
 * count. The views are bound with ButterKnife, and taps are handled by the page that shows the
 * list.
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

import kale.adapter.item.AdapterItem;

/**
 * 问答列表的条目，点击由列表所在页面打开问答详情
 */
public class ProblemListItem implements AdapterItem<UniversalProblemBean> {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_respond_number)
    TextView tvRespondNumber;

    @Override
    public int getLayoutResId() {
        return R.layout.item_problem_list;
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
        tvName.setText(bean.getUserName());
        tvTime.setText(bean.getTime());
        // The title is parsed with Html.fromHtml, so tags such as b appear as styling rather than
        // as raw text.
        tvTitle.setText(Html.fromHtml(bean.getProblemTitle()));
        // The count is joined as given; for example 3 becomes "3 人回答".
        tvRespondNumber.setText(bean.getRespondNumber() + " 人回答");
    }
}
