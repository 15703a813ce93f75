/*
 * Read-only place record filled by Gson: a name, an address text and lat/lng coordinates as
 * doubles, which are 0 when absent.
 */
package com.melmevia.peer.entitys;

public class AddressEntity {

    private String name;
    private String address;
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
