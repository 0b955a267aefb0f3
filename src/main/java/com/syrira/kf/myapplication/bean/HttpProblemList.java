/*
 * Wraps one page of topic rows: topicPage is a PageBean whose result list holds ResultBean
 * entries, each with an id, title, comment count, creation time, author nickname and author image.
 * The page index and next flag come from PageBean, so this class only fixes the row type.
 */
package com.syrira.kf.myapplication.bean;

public class HttpProblemList {
    private TopicPageBean topicPage;

    public TopicPageBean getTopicPage() {
        return topicPage;
    }

    public void setTopicPage(TopicPageBean topicPage) {
        this.topicPage = topicPage;
    }

    /**
     * The type argument names this class's own nested ResultBean, so the full name of a row type
     * is HttpProblemList.TopicPageBean.ResultBean.
     */
    public static class TopicPageBean extends PageBean<TopicPageBean.ResultBean> {
        public static class ResultBean {
            private String id;
            private String title;
            /**
             * commentNum and createTime are strings that are read back as stored; any counting or
             * date math needs parsing by the caller.
             */
            private String commentNum;
            private String createTime;
            private String nickname;
            private String userImage;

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
    }
}
