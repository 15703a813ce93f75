/*
 * City parsed by Gson from the area data. Its cityList holds districts, and toString gives the
 * name the picker's list shows.
 */
package com.melmevia.peer.widget.cityPicker.bean;

import java.util.List;

/**
 * 市，cityList 为其下的区/县
 */
public class CityBean {

    private String name;
    private List<DistrictBean> cityList;

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
