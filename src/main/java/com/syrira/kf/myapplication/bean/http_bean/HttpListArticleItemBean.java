/*
 * Holds one list row that several results share: HttpPersonalCustom modules and HttpSeekText pages
 * both hold lists of it. It mixes article fields with audio-style fields such as playTime, author
 * and audioUrl, and has parallel text and image fields, title beside name, and coverImgStr beside
 * cover and image. Nothing here links the parallel fields or picks one, so the code that displays
 * a row chooses which to read and must cope with the others being null.
 */
package com.syrira.kf.myapplication.bean.http_bean;

public class HttpListArticleItemBean {
    private String id;
    private String title;
    private String summary;
    private String coverImgStr;
    /**
     * tagName and tagLayer are strings, while tagId is an int that reads 0 when unset, so a tag id
     * of 0 cannot be told apart from a missing one.
     */
    private String tagName;
    private int tagId;
    private String tagLayer;
    /**
     * readNum is a string, so a count shown or sorted as a number needs parsing first.
     */
    private String readNum;
    /**
     * type and sourceType are raw int codes that are returned unchanged; the sourceStr string
     * beside them has no link to sourceType in this class.
     */
    private int type;
    private int sourceType;
    private String sourceStr;
    /**
     * releaseTime, collectTime and playTime are strings that are never parsed here, so any date or
     * duration math is up to the caller.
     */
    private String releaseTime;
    private String collectTime;
    private String shortComment;
    private String playTime;
    /**
     * False when unset, so a row without this flag reads false through isPay.
     */
    private boolean pay;
    private String name;
    private String cover;
    private String image;
    private String author;
    private String audioUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCoverImgStr() {
        return coverImgStr;
    }

    public void setCoverImgStr(String coverImgStr) {
        this.coverImgStr = coverImgStr;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagLayer() {
        return tagLayer;
    }

    public void setTagLayer(String tagLayer) {
        this.tagLayer = tagLayer;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceStr() {
        return sourceStr;
    }

    public void setSourceStr(String sourceStr) {
        this.sourceStr = sourceStr;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getShortComment() {
        return shortComment;
    }

    public void setShortComment(String shortComment) {
        this.shortComment = shortComment;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
