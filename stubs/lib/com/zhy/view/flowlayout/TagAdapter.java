// Replacement of hongyang FlowLayout (TagAdapter) for this project: only the members the app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Makes one tag view per element of the caller's live list. */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of the layout this adapter is set on from the current list. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }
}
