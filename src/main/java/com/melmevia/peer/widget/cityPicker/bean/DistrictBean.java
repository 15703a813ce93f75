/*
 * District read by Gson; toString yields the name shown in the picker.
 */
package com.melmevia.peer.widget.cityPicker.bean;

/**
 * 区/县
 */
public class DistrictBean {

    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
