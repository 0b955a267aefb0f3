package com.syrira.kf.myapplication.bean;

import com.syrira.kf.myapplication.bean.http_bean.HttpListArticleItemBean;

import java.util.List;

public class HttpModuleArticleMore {
    private String moduleName;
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
}
