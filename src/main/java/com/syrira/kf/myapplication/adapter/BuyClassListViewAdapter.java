/*
 * Supplies BuyClassBean rows to CommonAdapter, passing the list and row layout id up unchanged.
 */
package com.syrira.kf.myapplication.adapter;

import android.content.Context;

import com.syrira.kf.myapplication.dealBeans.BuyClassBean;

import java.util.List;

public class BuyClassListViewAdapter extends CommonAdapter<BuyClassBean> {
    public BuyClassListViewAdapter(Context context, List<BuyClassBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void setContentView(BaseViewHolder holder, BuyClassBean buyClassBean) {
    }
}
