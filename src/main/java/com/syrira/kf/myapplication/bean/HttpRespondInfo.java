/*
 * Pairs one topic header with a page of comments. The header's type is named ArticleMapBean, while
 * the field and its accessors use the name topicMap, so callers reach it through getTopicMap.
 * Comment rows are this class's own CommentPageBean.ResultBean, a standalone type with eight
 * fields that does not extend HttpRespondCommendInfo.CommentBean, so rows from the two classes
 * cannot be passed to each other's code. All members are plain fields behind getters and setters,
 * and any of them may be null, 0 or false when unset.
 */
package com.syrira.kf.myapplication.bean;

public class HttpRespondInfo {
    private ArticleMapBean topicMap;
    private CommentPageBean commentPage;

    public ArticleMapBean getTopicMap() {
        return topicMap;
    }

    public void setTopicMap(ArticleMapBean topicMap) {
        this.topicMap = topicMap;
    }

    public CommentPageBean getCommentPage() {
        return commentPage;
    }

    public void setCommentPage(CommentPageBean commentPage) {
        this.commentPage = commentPage;
    }

    /**
     * Has no id field, unlike the topic rows in HttpProblemList; the header holds only text, a
     * count, a time and author fields.
     */
    public static class ArticleMapBean {
        private String title;
        private String content;
        private String commentNum;
        private String createTime;
        private String nickname;
        private String userImage;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

    /**
     * Has the same simple name as HttpRespondCommendInfo.CommentPageBean, so a file that imports
     * both must write one of them with its outer class name.
     */
    public static class CommentPageBean extends PageBean<CommentPageBean.ResultBean> {
        public static class ResultBean {
            /**
             * Unlike CommentBean, this row has no userId or time, so code that reads those fields
             * must use the other comment type.
             */
            private String id;
            private String content;
            private String nickname;
            private String position;
            private String praiseNum;
            private String replyNum;
            private String userImage;
            /**
             * False when unset; the praise and reply counts beside it are strings that the caller
             * must parse before any arithmetic.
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

            public String getUserImage() {
                return userImage;
            }

            public void setUserImage(String userImage) {
                this.userImage = userImage;
            }

            public boolean isUserPraiseStatus() {
                return userPraiseStatus;
            }

            public void setUserPraiseStatus(boolean userPraiseStatus) {
                this.userPraiseStatus = userPraiseStatus;
            }
        }
    }
}
