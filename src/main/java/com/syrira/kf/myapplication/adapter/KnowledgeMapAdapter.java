/*
 * Shows a tree built from TreeBean data as a flat list of Node rows. It builds on
 * TreeListViewAdapter, which holds the visible nodes (getmNode) and the expand or collapse step.
 * Subclasses pick the AdapterItem that draws each node. A click on a view whose tag is a row
 * position toggles that row's node.
 */
package com.syrira.kf.myapplication.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syrira.kf.myapplication.bean.Node;
import com.syrira.kf.myapplication.bean.TreeBean;

import java.util.List;

import kale.adapter.item.AdapterItem;

public abstract class KnowledgeMapAdapter extends TreeListViewAdapter implements View
        .OnClickListener {

    public KnowledgeMapAdapter(Context context, List<TreeBean> datas, int
            defaultExpandLevel) throws IllegalAccessException {
        super(context, datas, defaultExpandLevel);

    }

    @Override
    public int getViewTypeCount() {
        // Two row types, so Node.getType must return 0 or 1, the range ListView accepts for
        // getItemViewType.
        return 2;
    }

    public abstract AdapterItem<Node> getItem(Node node);


    @Override
    public int getItemViewType(int position) {
        Node node = getmNode().get(position);
        // ListView only passes back a convertView of the same type, so the holder in its tag
        // matches what getItem chose for that type.
        return node.getType();
    }

    @Override
    public View getConvertView(Node node,int position, View convertView,
                               ViewGroup parent) {
        AdapterItem<Node> viewHolder;
        if (convertView == null) {
            // getItem runs only for a new row. A recycled row reuses the holder from its tag and
            // only gets new data.
            viewHolder = getItem(node);
            convertView = mInflater.inflate(viewHolder.getLayoutResId(), parent,false);
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AdapterItem<Node>) convertView.getTag();
        }

        viewHolder.handleData(node, position);
        return convertView;

    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an Integer row position may use this listener, since the tag is
        // unboxed to int.
        int position = (int) v.getTag();
        expandOrCollapse(position);
    }


}
