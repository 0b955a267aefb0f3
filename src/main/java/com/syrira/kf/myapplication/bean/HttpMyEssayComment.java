/*
 * Holds one page of comments along with their articles. CommentPageBean binds PageBean's type
 * argument to ResultBean and adds a stored count. Each ResultBean carries the article's id, title
 * and type string alongside the comment text, the time and an image string.
 */
package com.syrira.kf.myapplication.bean;

public class HttpMyEssayComment {
    private CommentPageBean commentPage;

    public CommentPageBean getCommentPage() {
        return commentPage;
    }

    public void setCommentPage(CommentPageBean commentPage) {
        this.commentPage = commentPage;
    }

    public static class CommentPageBean extends PageBean<CommentPageBean.ResultBean> {
        /**
         * Stored as given, not derived from the number of results on the page.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public static class ResultBean {
            private String articleId;
            private String articleTitle;
            /**
             * Article type is a String here, whereas HttpEssayInfo.ArticleMapBean.type is an int,
             * so comparing the two needs a conversion.
             */
            private String articleType;
            private String commentContent;
            /**
             * Time is plain text, with no parsing or format rule in this class.
             */
            private String time;
            private String userImage;

            public String getArticleId() {
                return articleId;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public String getArticleTitle() {
                return articleTitle;
            }

            public void setArticleTitle(String articleTitle) {
                this.articleTitle = articleTitle;
            }

            public String getArticleType() {
                return articleType;
            }

            public void setArticleType(String articleType) {
                this.articleType = articleType;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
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
