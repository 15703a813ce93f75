/*
 * Read-only result made of three parts: a summary object, a list of per-rating rows and a paging
 * object. The summary holds my_star, all_star, status and five fields named one through five. Each
 * row carries a nickname, avatar, logo, creation time and star value. Every value is a string
 * except the single int in the paging object, so callers parse as needed, and any part may be null
 * when it was never filled.
 */
package com.melmevia.peer.entitys;

import java.util.List;

public class ScoreEntity {

    private DataAllBean data_all;
    /**
     * Nothing initialises the list, so it is null rather than empty when absent; check for null
     * before iterating.
     */
    private List<DatalistBean> datalist;
    private PageBean page;

    public DataAllBean getData_all() {
        return data_all;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * Static nested classes get implicit no-arg constructors and need no outer ScoreEntity
     * instance, so each part can be built on its own.
     */
    public static class DataAllBean {
        private String my_star;
        private String all_star;
        private String status;
        private String one;
        private String two;
        private String three;
        private String four;
        private String five;

        public String getMy_star() {
            return my_star;
        }

        public String getAll_star() {
            return all_star;
        }

        public String getStatus() {
            return status;
        }

        public String getOne() {
            return one;
        }

        public String getTwo() {
            return two;
        }

        public String getThree() {
            return three;
        }

        public String getFour() {
            return four;
        }

        public String getFive() {
            return five;
        }
    }

    public static class DatalistBean {
        private String nickname;
        private String avatar;
        private String logo;
        private String create_time;
        private String star;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLogo() {
            return logo;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStar() {
            return star;
        }
    }

    public static class PageBean {
        /**
         * An int, so it reads 0, not null, when the value was never set.
         */
        private int tp;

        public int getTp() {
            return tp;
        }
    }
}
