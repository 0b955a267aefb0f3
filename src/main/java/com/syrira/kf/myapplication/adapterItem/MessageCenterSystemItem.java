/*
 * Fills a system notice row of the message center with its title, time and content. A "check the
 * details" link appears only when the notice has an access URL. handleData stores that URL in the
 * link's tag, and the ButterKnife click handler reads the tag back and opens it through ToolUtils,
 * so the link opens the URL of the notice currently bound.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.HttpMessageCenter;
import com.syrira.kf.myapplication.utils.ToolUtils;

import kale.adapter.item.AdapterItem;

public class MessageCenterSystemItem implements AdapterItem<HttpMessageCenter.NoticePageBean.ResultBean> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_check_the_details)
    TextView tvCheckTheDetails;

    @Override
    public int getLayoutResId() {
        return R.layout.lv_item_message_center_system;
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
        // A null or empty URL hides both the divider line and the link, and GONE removes them from
        // the layout.
        if (TextUtils.isEmpty(resultBean.getAccessUrl())) {
            vLine.setVisibility(View.GONE);
            tvCheckTheDetails.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
            tvCheckTheDetails.setVisibility(View.VISIBLE);
            // The tag carries the URL to onGGTClick. It is set only when the link is visible, so a
            // click happens only while the tag holds the current notice's URL.
            tvCheckTheDetails.setTag(resultBean.getAccessUrl());
        }
    }

    @OnClick(R.id.tv_check_the_details)
    void onGGTClick(View view) {
        // The tag is cast back to the String stored in handleData.
        ToolUtils.toWidthWeb(view.getContext(), (String) view.getTag());
    }
}
