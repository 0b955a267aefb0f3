/*
 * Holds the expanded listing of a module: its name, two int codes for data source and type, and a
 * MorePageBean. MorePageBean pairs a page of HttpListArticleItemBean entries with a dayTime
 * string. Its nested ArticlePageBean is a distinct type from HttpEssayListBean.ArticlePageBean,
 * even though both extend PageBean with the same element type, so neither can be assigned to the
 * other.
 */
package com.syrira.kf.myapplication.bean;

import com.syrira.kf.myapplication.bean.http_bean.HttpListArticleItemBean;


public class HttpModuleArticleMore {
    private String moduleName;
    /**
     * Raw int codes; no constants or range checks are defined here.
     */
    private int moduleDataSource;
    private int moduleDataType;
    private MorePageBean morePage;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleDataSource() {
        return moduleDataSource;
    }

    public void setModuleDataSource(int moduleDataSource) {
        this.moduleDataSource = moduleDataSource;
    }

    public int getModuleDataType() {
        return moduleDataType;
    }

    public void setModuleDataType(int moduleDataType) {
        this.moduleDataType = moduleDataType;
    }

    public MorePageBean getMorePage() {
        return morePage;
    }

    public void setMorePage(MorePageBean morePage) {
        this.morePage = morePage;
    }

    public static class MorePageBean {
        private ArticlePageBean articlePage;
        private String dayTime;

        public ArticlePageBean getArticlePage() {
            return articlePage;
        }

        public void setArticlePage(ArticlePageBean articlePage) {
            this.articlePage = articlePage;
        }

        public String getDayTime() {
            return dayTime;
        }

        public void setDayTime(String dayTime) {
            this.dayTime = dayTime;
        }

        public static class ArticlePageBean extends PageBean<HttpListArticleItemBean> {
        }
    }
}
