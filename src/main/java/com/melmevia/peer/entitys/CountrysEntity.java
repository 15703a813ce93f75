/*
 * Gson record of a name, a tips string and an int count cnum, which is 0 when absent.
 */
package com.melmevia.peer.entitys;

public class CountrysEntity {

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
