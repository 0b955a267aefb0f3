/*
 * Holds the list of feedback options, each an id and tagName pair. The class only stores and
 * returns values.
 */
package com.syrira.kf.myapplication.bean;

import java.util.List;

public class HttpFeedbackOption {
    private List<OptionsMapListBean> optionsMapList;

    public List<OptionsMapListBean> getOptionsMapList() {
        return optionsMapList;
    }

    public void setOptionsMapList(List<OptionsMapListBean> optionsMapList) {
        this.optionsMapList = optionsMapList;
    }

    /**
     * Same id/tagName shape as HttpCustomNode.NodeListBean but a distinct type, so the two cannot
     * be passed for each other.
     */
    public static class OptionsMapListBean {
        private String id;
        private String tagName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
