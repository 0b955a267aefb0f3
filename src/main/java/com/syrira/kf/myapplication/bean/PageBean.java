/*
 * A generic page holder that the other result beans subclass to fix T to their row type; unset
 * fields read 0, false and null.
 */
package com.syrira.kf.myapplication.bean;

import java.util.List;

/**
 * 分页数据：index当前页（从0开始），next是否有下一页，result本页内容
 */
public class PageBean<T> {
    private int index;
    private boolean next;
    private List<T> result;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}
