/*
 * Holds a person's profile as nine string values plus three option lists for industry, position
 * and experience, each made of ListBean id and tag-name pairs. All members are plain fields behind
 * getters and setters with no validation, so any field may be null when read. ListBean implements
 * the pickerview IPickerViewData interface, which lets these lists be handed to a pickerview
 * option picker that calls getPickerViewText to get each row's label.
 */
package com.syrira.kf.myapplication.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class HttpPersonalDetails {
    private String nickname;
    private String gender;
    private String province;
    private String city;
    private String company;
    private String summary;
    private String industry;
    private String position;
    private String experience;
    /**
     * The three lists share one element type; each setter stores the caller's list reference, and
     * each getter returns that same object.
     */
    private List<ListBean> industryList;
    private List<ListBean> positionList;
    private List<ListBean> experienceList;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public List<ListBean> getIndustryList() {
        return industryList;
    }

    public void setIndustryList(List<ListBean> industryList) {
        this.industryList = industryList;
    }

    public List<ListBean> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<ListBean> positionList) {
        this.positionList = positionList;
    }

    public List<ListBean> getExperienceList() {
        return experienceList;
    }

    public void setExperienceList(List<ListBean> experienceList) {
        this.experienceList = experienceList;
    }

    /**
     * Here id is a String, unlike the int id of HttpSeekText.TagsMapBean, so ids from the two
     * types can be compared only after conversion.
     */
    public static class ListBean implements IPickerViewData {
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

        /**
         * Returns tagName unchanged, so a row whose tagName is unset yields null as its text.
         */
        @Override
        public String getPickerViewText() {
            return tagName;
        }
    }
}
