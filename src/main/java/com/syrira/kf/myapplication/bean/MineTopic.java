/*
 * Holds one paged list of posts as a tree of plain mutable beans. The top level carries an error
 * number, a device flag and tpl_data, which holds the paging counters and a list of entries. Each
 * entry carries its author details and a list of pictures. Every field is written only through its
 * setter and read back unchanged through its getter, with no validation, derived values or
 * defaults beyond Java's own.
 */
package com.syrira.kf.myapplication.bean;

import com.syrira.kf.myapplication.e.m;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * xUtils reads this annotation when a request's declared result type is MineTopic, and uses the
 * named class as the response parser for it.
 */
@HttpResponse(parser = m.class)
public class MineTopic {

    /**
     * Stays 0 until setErrno is called; nothing in this bean interprets the value.
     */
    private int errno;
    private boolean device;
    /**
     * Null until setTpl_data runs, so callers must null-check it before reading paging or list
     * data.
     */
    private TplDataEntity tpl_data;

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setDevice(boolean device) {
        this.device = device;
    }

    public void setTpl_data(TplDataEntity tpl_data) {
        this.tpl_data = tpl_data;
    }

    public int getErrno() {
        return errno;
    }

    public boolean isDevice() {
        return device;
    }

    public TplDataEntity getTpl_data() {
        return tpl_data;
    }
    /**
     * These paging counters are stored independently with no cross-check, so current_page may
     * exceed total_page and total_num need not match the list size.
     */
    public static class TplDataEntity {

        private int current_page;
        private int total_page;
        private int total_num;
        /**
         * setList keeps the caller's reference rather than a copy, so later changes to that list
         * show through getList; the field is null when unset.
         */
        private List<ListEntity> list;

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public int getTotal_num() {
            return total_num;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One entry of the list; its counts, status and times are kept as raw Strings, so any
         * numeric or date use needs parsing by the caller.
         */
        public static class ListEntity {

            private String id;
            private String uid;
            private String reply_id;
            private String content;
            /**
             * Held as text, so Integer.parseInt("12") yields 12, but null or non-digit text throws
             * NumberFormatException; the same holds for reply_num.
             */
            private String praise_num;
            private String reply_num;
            private String status;
            /**
             * A String, not a boolean, so a check must use equals against the expected text
             * instead of a true/false test.
             */
            private String is_del;
            private String create_time;
            private String update_time;
            private UserInfoEntity user_info;
            /**
             * The only boolean in an entry; it reads false when never set.
             */
            private boolean praise_status;
            /**
             * Null when unset and possibly empty, so iterate only after a null check.
             */
            private List<PicListEntity> pic_list;

            public void setId(String id) {
                this.id = id;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setPraise_num(String praise_num) {
                this.praise_num = praise_num;
            }

            public void setReply_num(String reply_num) {
                this.reply_num = reply_num;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setIs_del(String is_del) {
                this.is_del = is_del;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setUser_info(UserInfoEntity user_info) {
                this.user_info = user_info;
            }

            public void setPraise_status(boolean praise_status) {
                this.praise_status = praise_status;
            }

            public void setPic_list(List<PicListEntity> pic_list) {
                this.pic_list = pic_list;
            }

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getReply_id() {
                return reply_id;
            }

            public String getContent() {
                return content;
            }

            public String getPraise_num() {
                return praise_num;
            }

            public String getReply_num() {
                return reply_num;
            }

            public String getStatus() {
                return status;
            }

            public String getIs_del() {
                return is_del;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public UserInfoEntity getUser_info() {
                return user_info;
            }

            public boolean isPraise_status() {
                return praise_status;
            }

            public List<PicListEntity> getPic_list() {
                return pic_list;
            }

            /**
             * Author details for one entry; all three fields are Strings that stay null until set.
             */
            public static class UserInfoEntity {

                private String avatar;
                private String nickname;
                private String position;

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getPosition() {
                    return position;
                }
            }

            /**
             * One picture record; setPic_list stores the given list of these as-is.
             */
            public static class PicListEntity {

                private String id;
                private String img;
                private String tp_id;
                private String create_time;
                /**
                 * Width and height default to 0 when unset. An aspect ratio therefore needs a zero
                 * check on width, because int division by 0 throws ArithmeticException. It also
                 * needs a cast, because height 300 over width 400 gives 0 in int math but 0.75 as
                 * float.
                 */
                private int width;
                private int height;

                public void setId(String id) {
                    this.id = id;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setTp_id(String tp_id) {
                    this.tp_id = tp_id;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public String getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public String getTp_id() {
                    return tp_id;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }
            }
        }
    }
}
