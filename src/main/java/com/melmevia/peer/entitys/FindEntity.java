/*
 * Gson target for a reply of four lists and a count text: datalist1, datalist3 and datalist4 share
 * the Datalist1Bean shape, while datalist2 uses Datalist2Bean. Lists stay null when absent.
 */
package com.melmevia.peer.entitys;

import java.util.List;

public class FindEntity {

    private String count_text;
    private List<Datalist1Bean> datalist1;
    private List<Datalist2Bean> datalist2;
    private List<Datalist1Bean> datalist3;
    private List<Datalist1Bean> datalist4;

    public String getCount_text() {
        return count_text;
    }

    public List<Datalist1Bean> getDatalist1() {
        return datalist1;
    }

    public List<Datalist2Bean> getDatalist2() {
        return datalist2;
    }

    public List<Datalist1Bean> getDatalist3() {
        return datalist3;
    }

    public List<Datalist1Bean> getDatalist4() {
        return datalist4;
    }

    /**
     * An item with id, name, logo, tips and join_status; only join_status has a setter, so it
     * alone can change after parsing.
     */
    public static class Datalist1Bean {
        private String id;
        private String name;
        private String logo;
        private String tips;
        private String join_status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getTips() {
            return tips;
        }

        public String getJoin_status() {
            return join_status;
        }

        public void setJoin_status(String join_status) {
            this.join_status = join_status;
        }
    }

    /**
     * Same fields as CountrysEntity; cnum is an int rather than a string, so it defaults to 0 when
     * missing.
     */
    public static class Datalist2Bean {
        private String name;
        private String tips;
        private int cnum;

        public String getName() {
            return name;
        }

        public String getTips() {
            return tips;
        }

        public int getCnum() {
            return cnum;
        }
    }
}
