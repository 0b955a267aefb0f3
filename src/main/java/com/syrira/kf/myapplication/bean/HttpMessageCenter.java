/*
 * Holds one page of notices. NoticePageBean fixes PageBean's type argument to ResultBean. Each
 * ResultBean carries an objectId, title, time, content and accessUrl. Values are stored as given,
 * and time is a String that is not parsed here.
 */
package com.syrira.kf.myapplication.bean;

public class HttpMessageCenter {
    private NoticePageBean noticePage;

    public NoticePageBean getNoticePage() {
        return noticePage;
    }

    public void setNoticePage(NoticePageBean noticePage) {
        this.noticePage = noticePage;
    }

    public static class NoticePageBean extends PageBean<NoticePageBean.ResultBean> {
        public static class ResultBean {
            /**
             * objectId and accessUrl are stored independently; which one is used to open a notice
             * is decided outside this class.
             */
            private String objectId;
            private String title;
            private String time;
            private String content;
            private String accessUrl;

            public String getObjectId() {
                return objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAccessUrl() {
                return accessUrl;
            }

            public void setAccessUrl(String accessUrl) {
                this.accessUrl = accessUrl;
            }
        }
    }
}
