/*
 * Fills one row of the book-listening list with a cover image, the essay title, the author and a
 * short comment from a UniversalItemBean. The cover loads through ImageUtils.downLoadNormalPhoto
 * and the text fields are set as given. The views are bound by ButterKnife in bindViews, which
 * must happen before handleData.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.ImageUtils;

import kale.adapter.item.AdapterItem;

/**
 * 听书列表的条目，点击由 ModuleArticleMoreActivity 打开书籍详情
 */
public class PostBookListItem implements AdapterItem<UniversalItemBean> {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.item_post_book_list;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(UniversalItemBean bean, int position) {
        ImageUtils.downLoadNormalPhoto(ivCover, bean.getEssayPhoto());
        tvTitle.setText(bean.getEssayTitle());
        tvAuthor.setText(bean.getAuthor());
        tvInfo.setText(bean.getShortComment());
    }
}
