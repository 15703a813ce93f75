/*
 * Gson record holding only a country name string, which is null when absent.
 */
package com.melmevia.peer.entitys;

public class CountryEntity {

    private String country;

    public String getCountry() {
        return country;
    }
}
