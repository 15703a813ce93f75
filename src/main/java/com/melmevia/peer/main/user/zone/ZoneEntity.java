/*
 * Zone list data: hotlist holds the common entries, and datalist groups the rest by first_charter,
 * with each group's entries in first_list.
 */
package com.melmevia.peer.main.user.zone;

import com.melmevia.peer.main.user.selectState.model.CityEntity;
import java.util.List;

public class ZoneEntity {

    private List<CityEntity> hotlist;
    private List<DatalistBean> datalist;

    public List<CityEntity> getHotlist() {
        return hotlist;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * One group: its index letter and the entries under it.
     */
    public static class DatalistBean {
        private String first_charter;
        private List<CityEntity> first_list;

        public String getFirst_charter() {
            return first_charter;
        }

        public List<CityEntity> getFirst_list() {
            return first_list;
        }
    }
}
