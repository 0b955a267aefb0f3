/*
 * Mutable holder for one block of the article page. One class carries the fields of every block
 * kind, and any field that no setter call touches keeps its Java default (null, 0 or false). Apart
 * from the getters and setters, the only logic is addResponseNumber, which raises the reply count
 * in place without rebuilding the block.
 */
package com.syrira.kf.myapplication.mybean;

import com.syrira.kf.myapplication.bean.HttpEssayInfo;

import java.util.List;

/** A block of the article page; type is "head", "text", "img", "EssayInfoMusicItem", "bottom", "comment" or "list". */
public class EssayInfoBean {
    /**
     * Block kind, one of the strings named in the class comment. It is a String, so comparisons
     * must use equals.
     */
    private String type;
    private String essayId;
    private String title;
    private String author;
    /**
     * time, readNumber and the other text values are kept exactly as set; nothing in this class
     * parses them.
     */
    private String time;
    private String readNumber;
    private int sourceType;
    /**
     * False until set, like every boolean here.
     */
    private boolean book;
    private String info;
    private String pic;
    /**
     * height and width are ints that stay 0 until set, so code that uses them as a size must
     * handle 0.
     */
    private int height;
    private int width;
    private String musicUrl;
    private String audioTime;
    /**
     * Article praise uses ints for both the count and the status. The comment fields below use a
     * String count and a boolean status, so the two groups must be read differently.
     */
    private int praiseNumber;
    private int praiseStatus;
    /**
     * The only field changed by logic in this class, through addResponseNumber.
     */
    private int bottomReadResponseNumber;
    /**
     * setRelation stores the given list itself, not a copy, so later changes to that list show
     * through here. The value is null until set.
     */
    private List<HttpEssayInfo.SimilarArticleMapBean> relation;
    private String originalLink;
    /**
     * Fields for a comment block. Its counts are strings and its praise status is a boolean.
     */
    private String commentId;
    private String commentInfo;
    private String commentName;
    private String commentPortrait;
    private String commentTime;
    private String commentPraiseNumber;
    private String commentNumber;
    private boolean commentPraiseStatus;
    private String userId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEssayId() {
        return essayId;
    }

    public void setEssayId(String essayId) {
        this.essayId = essayId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReadNumber() {
        return readNumber;
    }

    public void setReadNumber(String readNumber) {
        this.readNumber = readNumber;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isBook() {
        return book;
    }

    public void setBook(boolean book) {
        this.book = book;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public int getBottomReadResponseNumber() {
        return bottomReadResponseNumber;
    }

    public void setBottomReadResponseNumber(int bottomReadResponseNumber) {
        this.bottomReadResponseNumber = bottomReadResponseNumber;
    }

    public List<HttpEssayInfo.SimilarArticleMapBean> getRelation() {
        return relation;
    }

    public void setRelation(List<HttpEssayInfo.SimilarArticleMapBean> relation) {
        this.relation = relation;
    }

    public void setOriginalLink(String originalLink) {
        this.originalLink = originalLink;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(String commentInfo) {
        this.commentInfo = commentInfo;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentPortrait() {
        return commentPortrait;
    }

    public void setCommentPortrait(String commentPortrait) {
        this.commentPortrait = commentPortrait;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentPraiseNumber() {
        return commentPraiseNumber;
    }

    public void setCommentPraiseNumber(String commentPraiseNumber) {
        this.commentPraiseNumber = commentPraiseNumber;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public boolean isCommentPraiseStatus() {
        return commentPraiseStatus;
    }

    public void setCommentPraiseStatus(boolean commentPraiseStatus) {
        this.commentPraiseStatus = commentPraiseStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Adds one in place, for example 7 becomes 8. Nothing here refreshes any view.
     */
    public void addResponseNumber() {
        bottomReadResponseNumber++;
    }
}
