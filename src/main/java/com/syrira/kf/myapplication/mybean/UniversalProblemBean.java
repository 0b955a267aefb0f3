/*
 * Mutable row shared by the question, answer and comment lists. Apart from flagIsPraise, every
 * field is a String, counts included, and each one is null until its setter runs.
 */
package com.syrira.kf.myapplication.mybean;

/** A row of the question, answer and comment lists; type is the item type ("head"/"list") or the article type. */
public class UniversalProblemBean {
    private String id;
    /**
     * A string that holds either an item kind or an article type, so the caller must know which
     * list the row came from before comparing it.
     */
    private String type;
    private String problemTitle;
    private String problemInfo;
    /**
     * respondNumber, commentNumber and praiseNumber are text. Changing a count therefore means
     * parsing and formatting it again: "12" becomes 13 and is stored back as "13".
     */
    private String respondNumber;
    private String commentNumber;
    private String praiseNumber;
    /**
     * The only boolean here, false until set.
     */
    private boolean flagIsPraise;
    private String time;
    /**
     * userId, userName and userPhotoUrl describe the user shown on the row.
     */
    private String userId;
    private String userName;
    private String userPhotoUrl;
    /**
     * node and topicId are plain strings with no checks.
     */
    private String node;
    private String topicId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProblemTitle() {
        return problemTitle;
    }

    public void setProblemTitle(String problemTitle) {
        this.problemTitle = problemTitle;
    }

    public String getProblemInfo() {
        return problemInfo;
    }

    public void setProblemInfo(String problemInfo) {
        this.problemInfo = problemInfo;
    }

    public String getRespondNumber() {
        return respondNumber;
    }

    public void setRespondNumber(String respondNumber) {
        this.respondNumber = respondNumber;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(String praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public boolean isFlagIsPraise() {
        return flagIsPraise;
    }

    public void setFlagIsPraise(boolean flagIsPraise) {
        this.flagIsPraise = flagIsPraise;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
