/*
 * Gson target for a detail reply: postlist holds one post's header, datalist the entries listed
 * beneath it, and page the paging counts. Despite its name, postlist is a single object, not a
 * list. Missing parts stay null, and the page counts stay 0.
 */
package com.melmevia.peer.entitys;

import java.util.List;

public class BroadcastListEntity {

    private PostlistBean postlist;
    private List<DatalistBean> datalist;
    private PageBean page;

    public PostlistBean getPostlist() {
        return postlist;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * Header fields of the post; all are read-only strings, time included.
     */
    public static class PostlistBean {
        private String nickname;
        private String user_logo;
        private String time;
        private String contents;
        private String follow_cnt;
        private String like_status;

        public String getNickname() {
            return nickname;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getTime() {
            return time;
        }

        public String getContents() {
            return contents;
        }

        public String getFollow_cnt() {
            return follow_cnt;
        }

        public String getLike_status() {
            return like_status;
        }
    }

    /**
     * Only like and like_status can be changed after parsing; the other fields stay as Gson filled
     * them.
     */
    public static class DatalistBean {
        private String id;
        private String user_id;
        private String name;
        private String logo;
        private String contents;
        private String create_time;
        private String like;
        private String like_status;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getContents() {
            return contents;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getLike_status() {
            return like_status;
        }

        public void setLike_status(String like_status) {
            this.like_status = like_status;
        }
    }

    /**
     * Has the same tp and tr fields as BaseListEntity.PageBean but is a distinct type, so the two
     * cannot be assigned to each other.
     */
    public static class PageBean {
        /**
         * As in BaseListEntity.PageBean, tp is total pages and tr is total rows.
         */
        private int tp;
        private int tr;

        public int getTp() {
            return tp;
        }

        public int getTr() {
            return tr;
        }
    }
}
