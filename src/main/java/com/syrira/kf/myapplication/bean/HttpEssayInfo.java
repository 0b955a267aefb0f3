/*
 * Models the detail payload of one article. It holds the article itself in ArticleMapBean, a page
 * of its comments in CommentPageBean, a list of similar articles, and four boolean status flags.
 * The nested classes only store values, and no getter computes or validates anything. Counts and
 * times arrive in mixed forms: praiseNum is an int on the article but a String on each comment,
 * and readNum, releaseTime and price are Strings. Callers therefore parse or format these
 * themselves.
 */
package com.syrira.kf.myapplication.bean;

import java.util.List;

public class HttpEssayInfo {
    private ArticleMapBean articleMap;
    private CommentPageBean commentPage;
    /**
     * Despite the Map in its name this is a List, holding id, title and cover string for each
     * similar article.
     */
    private List<SimilarArticleMapBean> similarArticleMap;
    /**
     * The four status flags sit on the outer object rather than on ArticleMapBean, so code that
     * holds only the article record does not see them.
     */
    private boolean payStatus;
    private boolean collectStatus;
    private boolean articlePraise;
    private boolean articleNotSavor;

    public ArticleMapBean getArticleMap() {
        return articleMap;
    }

    public void setArticleMap(ArticleMapBean articleMap) {
        this.articleMap = articleMap;
    }

    public CommentPageBean getCommentPage() {
        return commentPage;
    }

    public void setCommentPage(CommentPageBean commentPage) {
        this.commentPage = commentPage;
    }

    public List<SimilarArticleMapBean> getSimilarArticleMap() {
        return similarArticleMap;
    }

    public void setSimilarArticleMap(List<SimilarArticleMapBean> similarArticleMap) {
        this.similarArticleMap = similarArticleMap;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }

    public boolean isArticlePraise() {
        return articlePraise;
    }

    public void setArticlePraise(boolean articlePraise) {
        this.articlePraise = articlePraise;
    }

    public boolean isArticleNotSavor() {
        return articleNotSavor;
    }

    public void setArticleNotSavor(boolean articleNotSavor) {
        this.articleNotSavor = articleNotSavor;
    }

    /**
     * Full article record. type and sourceType are raw ints with no constants defined here, and
     * sourceTypeStr is stored separately, not derived from sourceType.
     */
    public static class ArticleMapBean {
        private String id;
        private String title;
        private String summary;
        private String content;
        private String author;
        /**
         * Read count kept as a String, so it cannot be used in arithmetic without parsing.
         */
        private String readNum;
        private String releaseTime;
        private String tagName;
        private int type;
        private int sourceType;
        private String sourceTypeStr;
        /**
         * An int here, while ResultBean.praiseNum on comments is a String, so code that bumps a
         * count locally must handle both types.
         */
        private int praiseNum;
        /**
         * audioUrl and playTime are stored independently; nothing here checks that one is present
         * when the other is.
         */
        private String audioUrl;
        private String playTime;
        /**
         * Spelled coverImageStr here but coverImgStr in SimilarArticleMapBean, so copying between
         * the two needs explicit mapping.
         */
        private String coverImageStr;
        private String articleUrl;
        /**
         * Price is a String; parse it before comparing or summing.
         */
        private String price;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getReadNum() {
            return readNum;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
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

        public String getSourceTypeStr() {
            return sourceTypeStr;
        }

        public void setSourceTypeStr(String sourceTypeStr) {
            this.sourceTypeStr = sourceTypeStr;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public String getCoverImageStr() {
            return coverImageStr;
        }

        public void setCoverImageStr(String coverImageStr) {
            this.coverImageStr = coverImageStr;
        }

        public String getArticleUrl() {
            return articleUrl;
        }

        public void setArticleUrl(String articleUrl) {
            this.articleUrl = articleUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Adds total and count to PageBean and fixes its type argument to ResultBean. Both counts are
     * plain stored ints, not computed from the page's contents.
     */
    public static class CommentPageBean extends PageBean<CommentPageBean.ResultBean> {
        private int total;
        private int count;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * One comment row. praiseNum and replyNum are Strings and userPraiseStatus is the only
         * flag, so toggling a praise locally means changing both the flag and the text count.
         */
        public static class ResultBean {
            private String id;
            private String content;
            private String nickname;
            private String userImage;
            private String time;
            private String praiseNum;
            private String replyNum;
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

            public String getUserImage() {
                return userImage;
            }

            public void setUserImage(String userImage) {
                this.userImage = userImage;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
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

            public boolean isUserPraiseStatus() {
                return userPraiseStatus;
            }

            public void setUserPraiseStatus(boolean userPraiseStatus) {
                this.userPraiseStatus = userPraiseStatus;
            }
        }
    }

    /**
     * Holds only id, title and cover string, a subset of what ArticleMapBean stores.
     */
    public static class SimilarArticleMapBean {
        private String id;
        private String title;
        private String coverImgStr;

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

        public String getCoverImgStr() {
            return coverImgStr;
        }

        public void setCoverImgStr(String coverImgStr) {
            this.coverImgStr = coverImgStr;
        }
    }
}
