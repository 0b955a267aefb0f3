package com.syrira.kf.myapplication.bean;

import com.syrira.kf.myapplication.bean.http_bean.HttpListArticleItemBean;

import java.util.List;

public class HttpEssayListBean {
    private ArticlePageBean articlePage;

    public ArticlePageBean getArticlePage() {
        return articlePage;
    }

    public void setArticlePage(ArticlePageBean articlePage) {
        this.articlePage = articlePage;
    }

    public static class ArticlePageBean {
        private int index;
        private boolean next;
        private List<HttpListArticleItemBean> result;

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

        public List<HttpListArticleItemBean> getResult() {
            return result;
        }

        public void setResult(List<HttpListArticleItemBean> result) {
            this.result = result;
        }
    }
}
