/*
 * Adds or removes a single load-more footer on a GGTListView. The footer view is remembered in the
 * list's tag under the id ll_load_more_foot, so repeated calls never add a second footer or remove
 * one that is not there.
 */
package com.syrira.kf.myapplication.utils;

import android.view.LayoutInflater;
import android.view.View;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.view.GGTListView;

/**
 * Function：分页列表的“加载更多”底部布局
 */
public class ListViewUtils {

    /**
     * @param hasNextPage 有下一页时显示，否则移除
     */
    public static void addOrRemoveFootView(GGTListView lv, boolean hasNextPage) {
        // The tag is the only record of the footer; null means no footer is attached.
        View footView = (View) lv.getTag(R.id.ll_load_more_foot);
        if (hasNextPage && footView == null) {
            footView = LayoutInflater.from(lv.getContext()).inflate(R.layout.view_load_more_foot, lv, false);
            // The false flag marks the footer as not selectable, so the list does not report it as
            // a clickable item.
            lv.addFooterView(footView, null, false);
            lv.setTag(R.id.ll_load_more_foot, footView);
        } else if (!hasNextPage && footView != null) {
            lv.removeFooterView(footView);
            // Clearing the tag lets a later call with hasNextPage true inflate a new footer.
            lv.setTag(R.id.ll_load_more_foot, null);
        }
    }
}
