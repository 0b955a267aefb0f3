/*
 * Draws one child node of the knowledge map as a single text row showing the node's name. The
 * views are bound by ButterKnife in bindViews before handleData runs, and no per-view setup is
 * done.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.Node;

import kale.adapter.item.AdapterItem;

/**
 * 知识地图的子节点（标签），点击由 FragmentKnowledgeMap 打开文章列表
 */
public class KnowledgeHeadItem implements AdapterItem<Node> {
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    public int getLayoutResId() {
        return R.layout.item_knowledge_head;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(Node node, int position) {
        tvName.setText(node.getName());
    }
}
