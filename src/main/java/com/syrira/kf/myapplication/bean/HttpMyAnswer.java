/*
 * Holds one page of answer entries. CommentPageBean binds PageBean's type argument to ResultBean.
 * Each ResultBean stores a topic's id and title, a comment count, a nickname and an image string.
 * Unlike HttpEssayInfo.CommentPageBean, it adds no total or count fields of its own.
 */
package com.syrira.kf.myapplication.bean;

public class HttpMyAnswer {
    private CommentPageBean commentPage;

    public CommentPageBean getCommentPage() {
        return commentPage;
    }

    public void setCommentPage(CommentPageBean commentPage) {
        this.commentPage = commentPage;
    }

    public static class CommentPageBean extends PageBean<CommentPageBean.ResultBean> {
        public static class ResultBean {
            private String topicId;
            private String topicTitle;
            /**
             * Comment count is a String, so numeric use needs parsing first.
             */
            private String commentCount;
            private String nickname;
            /**
             * Image reference kept as a String; loading it is up to the caller.
             */
            private String userImage;

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public String getTopicTitle() {
                return topicTitle;
            }

            public void setTopicTitle(String topicTitle) {
                this.topicTitle = topicTitle;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUserImage() {
                return userImage;
            }

            public void setUserImage(String userImage) {
                this.userImage = userImage;
            }
        }
    }
}
