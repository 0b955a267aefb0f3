/*
 * Holds a module name and a nested page of activity items, reached through
 * getMorePage().getArticlePage().getResult(); each step returns null when unset, so callers must
 * check every level. The innermost rows carry only a title, a cover image string and a url, fewer
 * fields than the shared article row type.
 */
package com.syrira.kf.myapplication.bean.http_bean;

import com.syrira.kf.myapplication.bean.PageBean;

public class HttpActiveBean {
    private String moduleName;
    private MorePageBean morePage;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public MorePageBean getMorePage() {
        return morePage;
    }

    public void setMorePage(MorePageBean morePage) {
        this.morePage = morePage;
    }

    /**
     * A wrapper with a single field that adds one level between the module and its page.
     */
    public static class MorePageBean {
        private ArticlePageBean articlePage;

        public ArticlePageBean getArticlePage() {
            return articlePage;
        }

        public void setArticlePage(ArticlePageBean articlePage) {
            this.articlePage = articlePage;
        }

        /**
         * A type of its own, distinct from the ArticlePageBean in HttpSeekText: it has no count
         * field and a different row type.
         */
        public static class ArticlePageBean extends PageBean<ArticlePageBean.HttpActiveItemBean> {
            public static class HttpActiveItemBean {
                private String title;
                private String coverImgStr;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCoverImgStr() {
                    return coverImgStr;
                }

                public void setCoverImgStr(String coverImgStr) {
                    this.coverImgStr = coverImgStr;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
