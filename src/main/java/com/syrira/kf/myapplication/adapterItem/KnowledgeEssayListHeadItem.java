/*
 * Fills a header row of an essay list with a picture and a title taken from a UniversalItemBean.
 * The adapter framework inflates knowledge_essay_list_head and binds the two views through
 * ButterKnife in bindViews. handleData then hands the essay photo to ImageUtils for the image view
 * and sets the title text.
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

public class KnowledgeEssayListHeadItem implements AdapterItem<UniversalItemBean> {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    public int getLayoutResId() {
        return R.layout.knowledge_essay_list_head;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(UniversalItemBean universalEssayListItemBean, int position) {
        ImageUtils.downLoadNormalPhoto(iv, universalEssayListItemBean.getEssayPhoto());
        tv.setText(universalEssayListItemBean.getEssayTitle());
    }



}
