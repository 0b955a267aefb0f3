/*
 * Mutable row model shared by article-like lists. itemType selects the adapter item that draws the
 * row, and type gives the content kind: FragmentCollection, for example, opens the video page for
 * type 2 and the article page otherwise. The other fields hold what the row shows. Rows can nest
 * through articleList, which holds child rows of the same class. The setters store whatever object
 * they are given, lists included, by reference.
 */
package com.syrira.kf.myapplication.mybean;

import java.util.ArrayList;
import java.util.List;

/** A row of every article-like list; itemType picks the adapter item, type the content (1 article .. 5 book). */
public class UniversalItemBean {
    /**
     * Compared as a String, so readers must use equals.
     */
    private String itemType;
    /**
     * Content kind as an int. The default 0 lies outside the 1..5 range named in the class
     * comment, so a row whose type was never set matches no kind.
     */
    private int type;
    private String essayId;
    private String essayTitle;
    private String essayPhoto;
    private String essayNode;
    private String essayTime;
    private String essaySource;
    /**
     * Read count kept as text, for example "120", so no arithmetic can be done on it without
     * parsing.
     */
    private String essayReadNumber;
    private String audioTime;
    private String customTime;
    /**
     * Display switch read together with customTime. It is false until set.
     */
    private boolean showCustomTime;
    private String customInfo;
    private boolean showTopNode;
    private List<String> photos;
    private int sourceType;
    /**
     * tagId is numeric, while tagName and tagLayer are text.
     */
    private int tagId;
    private String tagName;
    private String tagLayer;
    /**
     * False until set.
     */
    private boolean pay;
    private String shortComment;
    private String summary;
    private String author;
    /**
     * moduleId, moduleName and moduleImage describe a module the row belongs to. They are null
     * until set.
     */
    private String moduleId;
    private String moduleName;
    private String moduleImage;
    /**
     * flagMore, flagSetting and showHeadDivider are display switches, all false for a freshly
     * built row.
     */
    private boolean flagMore;
    private boolean flagSetting;
    private boolean showHeadDivider;
    /**
     * Child rows of the same class, stored by reference. The value is null until set, so a row
     * without children returns null rather than an empty list.
     */
    private List<UniversalItemBean> articleList;
    /**
     * urlList, audioIdList and musicNameList are declared as ArrayList rather than List, so only
     * ArrayList instances can be passed to their setters.
     */
    private ArrayList<String> urlList;
    private ArrayList<String> audioIdList;
    private ArrayList<String> musicNameList;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEssayId() {
        return essayId;
    }

    public void setEssayId(String essayId) {
        this.essayId = essayId;
    }

    public String getEssayTitle() {
        return essayTitle;
    }

    public void setEssayTitle(String essayTitle) {
        this.essayTitle = essayTitle;
    }

    public String getEssayPhoto() {
        return essayPhoto;
    }

    public void setEssayPhoto(String essayPhoto) {
        this.essayPhoto = essayPhoto;
    }

    public String getEssayNode() {
        return essayNode;
    }

    public void setEssayNode(String essayNode) {
        this.essayNode = essayNode;
    }

    public String getEssayTime() {
        return essayTime;
    }

    public void setEssayTime(String essayTime) {
        this.essayTime = essayTime;
    }

    public String getEssaySource() {
        return essaySource;
    }

    public void setEssaySource(String essaySource) {
        this.essaySource = essaySource;
    }

    public String getEssayReadNumber() {
        return essayReadNumber;
    }

    public void setEssayReadNumber(String essayReadNumber) {
        this.essayReadNumber = essayReadNumber;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public String getCustomTime() {
        return customTime;
    }

    public void setCustomTime(String customTime) {
        this.customTime = customTime;
    }

    public boolean isShowCustomTime() {
        return showCustomTime;
    }

    public void setShowCustomTime(boolean showCustomTime) {
        this.showCustomTime = showCustomTime;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public boolean isShowTopNode() {
        return showTopNode;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagLayer() {
        return tagLayer;
    }

    public void setTagLayer(String tagLayer) {
        this.tagLayer = tagLayer;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public String getShortComment() {
        return shortComment;
    }

    public void setShortComment(String shortComment) {
        this.shortComment = shortComment;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleImage(String moduleImage) {
        this.moduleImage = moduleImage;
    }

    public boolean isFlagMore() {
        return flagMore;
    }

    public void setFlagMore(boolean flagMore) {
        this.flagMore = flagMore;
    }

    public boolean isFlagSetting() {
        return flagSetting;
    }

    public void setFlagSetting(boolean flagSetting) {
        this.flagSetting = flagSetting;
    }

    public boolean isShowHeadDivider() {
        return showHeadDivider;
    }

    public void setShowHeadDivider(boolean showHeadDivider) {
        this.showHeadDivider = showHeadDivider;
    }

    public List<UniversalItemBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<UniversalItemBean> articleList) {
        this.articleList = articleList;
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(ArrayList<String> urlList) {
        this.urlList = urlList;
    }

    public ArrayList<String> getAudioIdList() {
        return audioIdList;
    }

    public void setAudioIdList(ArrayList<String> audioIdList) {
        this.audioIdList = audioIdList;
    }

    public ArrayList<String> getMusicNameList() {
        return musicNameList;
    }

    public void setMusicNameList(ArrayList<String> musicNameList) {
        this.musicNameList = musicNameList;
    }
}
