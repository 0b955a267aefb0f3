/*
 * Carries a two-part result: a list of ad entries, each with an int type plus title, image and
 * link strings, and a list of content modules, each pairing a ModuleMapBean description with its
 * own list of HttpListArticleItemBean rows. Every class here is a plain holder of private fields
 * behind getters and setters, with no checks and no derived values. Setters store the given list
 * reference and getters hand back that same object, so a caller that changes a returned list
 * changes the bean's state. Fields left unset stay null, 0 or false.
 */
package com.syrira.kf.myapplication.bean;

import com.syrira.kf.myapplication.bean.http_bean.HttpListArticleItemBean;

import java.util.List;

public class HttpPersonalCustom {
    /**
     * Null until setAdContentMapList runs, so callers must treat an empty list and an unset field
     * as two separate cases.
     */
    private List<AdContentMapListBean> adContentMapList;
    private List<ModuleContentListBean> moduleContentList;

    public List<AdContentMapListBean> getAdContentMapList() {
        return adContentMapList;
    }

    public void setAdContentMapList(List<AdContentMapListBean> adContentMapList) {
        this.adContentMapList = adContentMapList;
    }

    public List<ModuleContentListBean> getModuleContentList() {
        return moduleContentList;
    }

    public void setModuleContentList(List<ModuleContentListBean> moduleContentList) {
        this.moduleContentList = moduleContentList;
    }

    public static class AdContentMapListBean {
        /**
         * A raw int code that this class gives no meaning to; it reads 0 when unset.
         */
        private int type;
        private String title;
        private String image;
        private String link;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    public static class ModuleContentListBean {
        private ModuleMapBean moduleMap;
        /**
         * Uses the same shared row type as the article page in HttpSeekText, so the same item type
         * appears in both results.
         */
        private List<HttpListArticleItemBean> articleList;

        public ModuleMapBean getModuleMap() {
            return moduleMap;
        }

        public void setModuleMap(ModuleMapBean moduleMap) {
            this.moduleMap = moduleMap;
        }

        public List<HttpListArticleItemBean> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<HttpListArticleItemBean> articleList) {
            this.articleList = articleList;
        }

        public static class ModuleMapBean {
            private String id;
            private String name;
            private String image;
            /**
             * dataSource, dataType and setType are raw int codes that are returned unchanged; this
             * class gives them no meaning, and each reads 0 when unset.
             */
            private int dataSource;
            private int dataType;
            private int setType;
            private boolean isMore;
            private boolean isSet;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getDataSource() {
                return dataSource;
            }

            public void setDataSource(int dataSource) {
                this.dataSource = dataSource;
            }

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public int getSetType() {
                return setType;
            }

            public void setSetType(int setType) {
                this.setType = setType;
            }

            /**
             * The flag accessors keep the field's own is-prefix, giving isIsMore and setIsMore
             * (and isIsSet and setIsSet), so under JavaBeans naming the properties are called
             * isMore and isSet.
             */
            public boolean isIsMore() {
                return isMore;
            }

            public void setIsMore(boolean isMore) {
                this.isMore = isMore;
            }

            public boolean isIsSet() {
                return isSet;
            }

            public void setIsSet(boolean isSet) {
                this.isSet = isSet;
            }
        }
    }
}
