/*
 * Fills one message-center row for a like or comment notice with its title, time and content,
 * taken from the result bean as given. The views are bound by ButterKnife in bindViews, which must
 * run before handleData, and taps are handled by the page that hosts the list.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.HttpMessageCenter;

import kale.adapter.item.AdapterItem;

/**
 * 消息中心 点赞/评论 消息，点击由 FragmentMessageCenter 打开问答详情
 */
public class MessageCenterPraiseOrCommentItem implements AdapterItem<HttpMessageCenter.NoticePageBean.ResultBean> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.item_message_center_praise_or_comment;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(HttpMessageCenter.NoticePageBean.ResultBean resultBean, int position) {
        tvTitle.setText(resultBean.getTitle());
        tvTime.setText(resultBean.getTime());
        tvInfo.setText(resultBean.getContent());
    }
}
