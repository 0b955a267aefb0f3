/*
 * Pairs a single CommentBean with a page of further comments in commentPage. Rows of that page are
 * CommentPageBean.ResultBean, which extends CommentBean and adds no members, so the lone comment
 * and every row share the same ten fields and accessors. Code written against CommentBean
 * therefore accepts both the top comment and each row of the page.
 */
package com.syrira.kf.myapplication.bean;

public class HttpRespondCommendInfo {
    private CommentBean comment;
    private CommentPageBean commentPage;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public CommentPageBean getCommentPage() {
        return commentPage;
    }

    public void setCommentPage(CommentPageBean commentPage) {
        this.commentPage = commentPage;
    }

    public static class CommentBean {
        private String id;
        private String content;
        private String nickname;
        private String userId;
        private String userImage;
        private String position;
        /**
         * praiseNum and replyNum are strings, so changing a count means parsing it, changing the
         * number and storing a new string through the setter.
         */
        private String praiseNum;
        private String replyNum;
        private String time;
        /**
         * Defaults to false when unset; as the only boolean field, it has no null case.
         */
        private boolean userPraiseStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(String replyNum) {
            this.replyNum = replyNum;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isUserPraiseStatus() {
            return userPraiseStatus;
        }

        public void setUserPraiseStatus(boolean userPraiseStatus) {
            this.userPraiseStatus = userPraiseStatus;
        }
    }

    public static class CommentPageBean extends PageBean<CommentPageBean.ResultBean> {
        /**
         * Adds nothing to CommentBean: an instance of it passes anywhere a CommentBean is
         * expected, but a plain CommentBean cannot be stored in this page's result list.
         */
        public static class ResultBean extends CommentBean {
        }
    }
}
