/*
 * Fills one module entry of the knowledge map header from a HttpKnowledgeTree.ModuleMapsBean. The
 * adapter framework inflates item_map_head and binds the image and text views through ButterKnife
 * in bindViews. handleData then hands the module image to ImageUtils and shows the module name.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.HttpKnowledgeTree;
import com.syrira.kf.myapplication.utils.ImageUtils;

import kale.adapter.item.AdapterItem;

public class KnowledgeHeadModuleItem implements AdapterItem<HttpKnowledgeTree.ModuleMapsBean> {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    public int getLayoutResId() {
        return R.layout.item_map_head;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(HttpKnowledgeTree.ModuleMapsBean moduleMapsBean, int position) {
        ImageUtils.downLoadNormalPhoto(iv, moduleMapsBean.getImage());
        tv.setText(moduleMapsBean.getName());
    }
}
