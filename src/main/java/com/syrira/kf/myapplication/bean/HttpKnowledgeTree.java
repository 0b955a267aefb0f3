/*
 * Models a two-level tag tree. Each top-level TagsMapBean has an int id, a tagName and a list of
 * NextTagsMapBean children. The children carry an id and tagName but no list of their own, so the
 * tree ends at the second level. ModuleMapsBean is a separate image/name pair.
 */
package com.syrira.kf.myapplication.bean;

import java.util.List;

public class HttpKnowledgeTree {
    private List<TagsMapBean> tagsMap;

    public List<TagsMapBean> getTagsMap() {
        return tagsMap;
    }

    public void setTagsMap(List<TagsMapBean> tagsMap) {
        this.tagsMap = tagsMap;
    }

    public static class TagsMapBean {
        private int id;
        private String tagName;
        /**
         * Stays null until set, and the getter returns whatever was stored, so callers iterating
         * the children must handle null.
         */
        private List<NextTagsMapBean> nextTagsMap;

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

        public List<NextTagsMapBean> getNextTagsMap() {
            return nextTagsMap;
        }

        public void setNextTagsMap(List<NextTagsMapBean> nextTagsMap) {
            this.nextTagsMap = nextTagsMap;
        }

        /**
         * Leaf node: it has no child list, so the tree has exactly two levels.
         */
        public static class NextTagsMapBean {
            private int id;
            private String tagName;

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
        }
    }

    public static class ModuleMapsBean {
        private String image;
        private String name;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
