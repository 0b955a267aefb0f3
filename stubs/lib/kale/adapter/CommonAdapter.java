// Replacement of kale CommonAdapter for this project: only the members the app calls.
package kale.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kale.adapter.item.AdapterItem;

/**
 * A BaseAdapter over the caller's live list: each row view is built by an AdapterItem
 * that createItem makes for the row's type.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final List<T> data;
    private final int viewTypeCount;
    private final List<Object> types = new ArrayList<>();
    private final Map<View, AdapterItem> items = new WeakHashMap<>();

    public CommonAdapter(List<T> data, int viewTypeCount) {
        this.data = data;
        this.viewTypeCount = viewTypeCount;
    }

    public abstract AdapterItem createItem(Object type);

    /** The type of an element; one type for all unless overridden. */
    public Object getItemType(T t) {
        return -1;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    /** Types are numbered in the order they are first seen; types past viewTypeCount are not recycled. */
    @Override
    public int getItemViewType(int position) {
        Object type = getItemType(data.get(position));
        int index = types.indexOf(type);
        if (index < 0) {
            types.add(type);
            index = types.size() - 1;
        }
        return index < viewTypeCount ? index : IGNORE_ITEM_VIEW_TYPE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T t = data.get(position);
        AdapterItem item = convertView == null ? null : items.get(convertView);
        if (item == null) {
            item = createItem(getItemType(t));
            convertView = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
            item.bindViews(convertView);
            item.setViews();
            items.put(convertView, item);
        }
        item.handleData(t, position);
        return convertView;
    }
}
