/*
 * Base adapter for ListView and GridView that wraps a list and one item layout. Each subclass
 * fills its rows in setContentView through the BaseViewHolder made for that row, and the row id is
 * the position.
 */
package com.syrira.kf.myapplication.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView / GridView 通用适配器，基于 BaseViewHolder
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> datas;
    private int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // The list is held by reference, not copied, so changes to the caller's list show up after
        // notifyDataSetChanged.
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //BaseViewHolder 只在创建时记录位置，位置不同的复用视图重新创建
        if (convertView != null && ((BaseViewHolder) convertView.getTag()).getPosition() != position) {
            convertView = null;
        }
        BaseViewHolder holder = BaseViewHolder.getViewHolder(convertView, context, layoutId, parent, position);
        // The subclass fills the holder's views with the item at this position before the row is
        // returned.
        setContentView(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void setContentView(BaseViewHolder holder, T item);
}
