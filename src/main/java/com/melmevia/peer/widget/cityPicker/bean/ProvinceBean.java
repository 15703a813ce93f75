/*
 * Province parsed by Gson from the area data. cityList holds its cities, and toString returns the
 * name shown in the picker's list.
 */
package com.melmevia.peer.widget.cityPicker.bean;

import java.util.List;

/**
 * 省，cityList 为其下的市
 */
public class ProvinceBean {

    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
