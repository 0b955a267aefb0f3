/*
 * Wraps one page of article list items. The empty ArticlePageBean subclass binds PageBean's type
 * argument to HttpListArticleItemBean.
 */
package com.syrira.kf.myapplication.bean;

import com.syrira.kf.myapplication.bean.http_bean.HttpListArticleItemBean;


public class HttpEssayListBean {
    private ArticlePageBean articlePage;

    public ArticlePageBean getArticlePage() {
        return articlePage;
    }

    public void setArticlePage(ArticlePageBean articlePage) {
        this.articlePage = articlePage;
    }

    public static class ArticlePageBean extends PageBean<HttpListArticleItemBean> {
    }
}
