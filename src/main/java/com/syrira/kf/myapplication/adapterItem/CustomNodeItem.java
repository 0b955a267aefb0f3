/*
 * Binds one industry choice row. The node's name goes into a TextView, and the marker image shows
 * only for custom nodes. bindViews injects the views through ButterKnife and must run before
 * handleData.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.BeanCustomNode;

import kale.adapter.item.AdapterItem;

public class CustomNodeItem implements AdapterItem<BeanCustomNode> {
    @BindView(R.id.tv_custom_industry)
    TextView tvCustomIndustry;
    @BindView(R.id.iv_custom_industry)
    ImageView ivCustomIndustry;
    @BindView(R.id.fl)
    FrameLayout fl;

    @Override
    public int getLayoutResId() {
        return R.layout.custem_industry_item;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(BeanCustomNode childBean, int position) {
        tvCustomIndustry.setText(childBean.getName());
        // Visibility is set both ways, so a recycled row does not keep the previous node's marker.
        if (childBean.isCustom()) {
            ivCustomIndustry.setVisibility(View.VISIBLE);
        } else {
            ivCustomIndustry.setVisibility(View.GONE);
        }
    }
}
