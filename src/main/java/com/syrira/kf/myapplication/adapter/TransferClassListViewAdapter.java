/*
 * Fills each transfer-order row from a TransferClassBean. Order id, class name, expiry date, class
 * price and paid amount go into TextViews through BaseViewHolder's chained setters. The row's
 * transfer button gets this adapter as its click listener.
 */
package com.syrira.kf.myapplication.adapter;

import android.content.Context;
import android.view.View;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.dealBeans.TransferClassBean;

import java.util.List;

public class TransferClassListViewAdapter extends CommonAdapter<TransferClassBean> implements View.OnClickListener {
    public TransferClassListViewAdapter(Context context, List<TransferClassBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void setContentView(BaseViewHolder holder, TransferClassBean transferClassBean) {
        // setText hides a view on empty text. The prefixed strings and String.valueOf results are
        // never empty, so only the class name view can be hidden, when getClassName is null or
        // empty.
        holder.setText(R.id.tv_transfer_orderid, new StringBuffer("订单号:").append(String.valueOf(transferClassBean.getOrderId())).toString())
                .setText(R.id.deal_item_classname, transferClassBean.getClassName())
                .setText(R.id.deal_item_classdate, new StringBuffer("有效期至  ").append(transferClassBean.getIndate()).toString())
                .setText(R.id.deal_item_classmoney, new StringBuffer("￥").append(transferClassBean.getClassMoney()).toString())
                .setText(R.id.tv_cost_text, String.valueOf(transferClassBean.getPayMoney()))
                .getViewById(R.id.btn_item_transfer)
                .setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }
}
