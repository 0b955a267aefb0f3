/*
 * Holds search output: a list of tag entries and one page of shared HttpListArticleItemBean rows
 * that also carries a count. All members are plain fields behind getters and setters, with no
 * checks.
 */
package com.syrira.kf.myapplication.bean;

import com.syrira.kf.myapplication.bean.http_bean.HttpListArticleItemBean;

import java.util.List;

public class HttpSeekText {
    /**
     * A List despite the word Map in its name; it is null until set.
     */
    private List<TagsMapBean> tagsMap;
    private ArticlePageBean articlePage;

    public List<TagsMapBean> getTagsMap() {
        return tagsMap;
    }

    public void setTagsMap(List<TagsMapBean> tagsMap) {
        this.tagsMap = tagsMap;
    }

    public ArticlePageBean getArticlePage() {
        return articlePage;
    }

    public void setArticlePage(ArticlePageBean articlePage) {
        this.articlePage = articlePage;
    }

    public static class TagsMapBean {
        /**
         * Here id is an int, while ListBean in HttpPersonalDetails keeps its id as a String.
         */
        private int id;
        private String tagName;
        private String layer;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getLayer() {
            return layer;
        }

        public void setLayer(String layer) {
            this.layer = layer;
        }
    }

    public static class ArticlePageBean extends PageBean<HttpListArticleItemBean> {
        /**
         * A separate int beside the inherited result list; nothing here ties it to the size of
         * result, so the two can differ.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
