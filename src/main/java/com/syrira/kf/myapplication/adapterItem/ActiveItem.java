/*
 * Binds one row of the activity list, showing its title and loading the cover image from the
 * bean's cover address. bindViews binds the views with ButterKnife and must run before handleData
 * fills them. setViews does nothing, and taps are handled by the list's page.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.http_bean.HttpActiveBean;
import com.syrira.kf.myapplication.utils.ImageUtils;

import kale.adapter.item.AdapterItem;

/**
 * 活动列表的条目，点击由 ActiveActivity 打开活动链接
 */
public class ActiveItem implements AdapterItem<HttpActiveBean.MorePageBean.ArticlePageBean.HttpActiveItemBean> {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutResId() {
        return R.layout.item_active;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(HttpActiveBean.MorePageBean.ArticlePageBean.HttpActiveItemBean bean, int position) {
        tvTitle.setText(bean.getTitle());
        ImageUtils.downLoadNormalPhoto(ivCover, bean.getCoverImgStr());
    }
}
