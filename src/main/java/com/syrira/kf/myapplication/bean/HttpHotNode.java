/*
 * Holds a list of keyword strings and only stores and returns it.
 */
package com.syrira.kf.myapplication.bean;

import java.util.List;

public class HttpHotNode {
    private List<String> keywordList;

    public List<String> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }
}
