/*
 * Gson target for paged list replies. Fields are filled by name, and any missing part stays null
 * (or 0 for the page counts), so callers must check data and datalist before use.
 */
package com.melmevia.peer.base;

import java.util.List;

/**
 * List envelope: {code, message, data: {datalist: [..], page: {tp, tr}, count_text}}.
 */
public class BaseListEntity<T> {
    private int code;
    private String message;
    private DataBean<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean<T> getData() {
        return data;
    }

    /**
     * Generic so that one envelope serves every list type; Gson needs the full parameterized type
     * to fill datalist with T rather than with maps.
     */
    public static class DataBean<T> {
        private List<T> datalist;
        private PageBean page;
        private String count_text;

        public List<T> getDatalist() {
            return datalist;
        }

        public PageBean getPage() {
            return page;
        }

        public String getCount_text() {
            return count_text;
        }
    }

    public static class PageBean {
        /** total pages */
        private int tp;
        /** total rows */
        private int tr;

        public int getTp() {
            return tp;
        }

        public int getTr() {
            return tr;
        }
    }
}
