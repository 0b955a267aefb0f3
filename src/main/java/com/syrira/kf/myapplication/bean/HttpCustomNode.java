/*
 * Carries the option lists for a customize form, together with the current picks. The five lists
 * for experience, position, industry, towTagsList and tagsMap are each made of id/tagName pairs.
 * The picks in CustomizeInfoMapBean are strings: experience and position hold one value each,
 * while industry and customizeTag can hold several. Nothing here validates a pick against the
 * option lists.
 */
package com.syrira.kf.myapplication.bean;

import java.util.List;

public class HttpCustomNode {
    private List<NodeListBean> experienceList;
    private List<NodeListBean> positionList;
    private List<NodeListBean> industryList;
    private List<NodeListBean> towTagsList;
    private List<NodeListBean> tagsMap;
    private CustomizeInfoMapBean customizeInfoMap;

    public List<NodeListBean> getExperienceList() {
        return experienceList;
    }

    public void setExperienceList(List<NodeListBean> experienceList) {
        this.experienceList = experienceList;
    }

    public List<NodeListBean> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<NodeListBean> positionList) {
        this.positionList = positionList;
    }

    public List<NodeListBean> getIndustryList() {
        return industryList;
    }

    public void setIndustryList(List<NodeListBean> industryList) {
        this.industryList = industryList;
    }

    public List<NodeListBean> getTowTagsList() {
        return towTagsList;
    }

    public void setTowTagsList(List<NodeListBean> towTagsList) {
        this.towTagsList = towTagsList;
    }

    public List<NodeListBean> getTagsMap() {
        return tagsMap;
    }

    public void setTagsMap(List<NodeListBean> tagsMap) {
        this.tagsMap = tagsMap;
    }

    public CustomizeInfoMapBean getCustomizeInfoMap() {
        return customizeInfoMap;
    }

    public void setCustomizeInfoMap(CustomizeInfoMapBean customizeInfoMap) {
        this.customizeInfoMap = customizeInfoMap;
    }

    /**
     * Shared element type for all five lists; id is a String here, unlike the int ids in
     * HttpKnowledgeTree.
     */
    public static class NodeListBean {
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

    /**
     * Matching a pick to a NodeListBean is left to callers; nothing here links these strings to
     * ids or tag names.
     */
    public static class CustomizeInfoMapBean {
        private String experience;
        private String position;
        /**
         * A list, so several industries can be stored, in contrast to the single-string experience
         * and position above.
         */
        private List<String> industry;
        private List<String> customizeTag;

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public List<String> getIndustry() {
            return industry;
        }

        public void setIndustry(List<String> industry) {
            this.industry = industry;
        }

        public List<String> getCustomizeTag() {
            return customizeTag;
        }

        public void setCustomizeTag(List<String> customizeTag) {
            this.customizeTag = customizeTag;
        }
    }
}
