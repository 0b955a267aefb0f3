/*
 * Shared base for list items: it binds annotated view fields with ButterKnife and leaves setViews
 * empty, so a subclass supplies only the layout and handleData.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.view.View;

import butterknife.ButterKnife;

import kale.adapter.item.AdapterItem;

/**
 * AdapterItem 基类：用 ButterKnife 绑定视图
 */
public abstract class BaseAdapterItem<T> implements AdapterItem<T> {

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * 子类需要时可重写，默认不做处理
     */
    @Override
    public void setViews() {
    }
}
