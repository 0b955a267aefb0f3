/*
 * Shows one node of an expandable knowledge tree list and forwards icon clicks to the owning
 * KnowledgeMapAdapter. bindViews binds the label and icon and keeps the row's Context for color
 * lookups. handleData draws the node. The click handler tells the adapter to expand or collapse
 * the node at the position stored on the icon.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapter.KnowledgeMapAdapter;
import com.syrira.kf.myapplication.bean.Node;
import com.syrira.kf.myapplication.utils.CommonUtils;

import kale.adapter.item.AdapterItem;

public class KnowledgeNormalItem implements AdapterItem<Node>, View.OnClickListener {
    /**
     * Set by the constructor; onClick calls expandOrCollapse on it.
     */
    private KnowledgeMapAdapter adapter;
    /**
     * Taken from the row view in bindViews. handleData needs it to resolve colors, so bindViews
     * must run first.
     */
    private Context context;
    @BindView(R.id.id_treenode_label)
    TextView idTreenodeLabel;
    @BindView(R.id.id_treenode_icon)
    ImageView idTreenodeIcon;

    public KnowledgeNormalItem(KnowledgeMapAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_knowledge_tree_info;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
        context = view.getContext();
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(Node node, int position) {
        // An icon value of -1 hides the icon but keeps its space; the click listener is attached
        // only in the visible branch.
        if (node.getIcon() == -1) {
            idTreenodeIcon.setVisibility(View.INVISIBLE);
        } else {
            idTreenodeIcon.setVisibility(View.VISIBLE);
            idTreenodeIcon.setImageResource(node.getIcon());
            // The position is stored as the tag so one listener can tell which node was clicked.
            // It is rewritten on each bind, so a recycled row reports its current position.
            idTreenodeIcon.setTag(position);
            idTreenodeIcon.setOnClickListener(this);
        }

        idTreenodeLabel.setText(node.getName());

        // Only an expanded node at level 0 is drawn in globalBlue; every other node uses
        // text_color_4.
        if (node.isExpand() && node.getLevel() == 0) {
            idTreenodeLabel.setTextColor(CommonUtils.getColor(context, R.color.globalBlue));
        } else {
            idTreenodeLabel.setTextColor(CommonUtils.getColor(context, R.color.text_color_4));
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer position stored in handleData.
        adapter.expandOrCollapse((Integer) v.getTag());
    }
}
