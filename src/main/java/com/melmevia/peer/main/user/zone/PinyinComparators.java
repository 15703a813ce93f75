/*
 * Orders the country/region groups by their first_charter heading before display, with "@" and "#"
 * handled ahead of the plain string comparison.
 */
package com.melmevia.peer.main.user.zone;

import java.util.Comparator;

public class PinyinComparators implements Comparator<ZoneEntity.DatalistBean> {

    @Override
    public int compare(ZoneEntity.DatalistBean o1, ZoneEntity.DatalistBean o2) {
        //按首字母排序，"@" 排在最前，"#" 排在最后
        if (o1.getFirst_charter().equals("@") || o2.getFirst_charter().equals("#")) {
            return -1;
        } else if (o1.getFirst_charter().equals("#") || o2.getFirst_charter().equals("@")) {
            return 1;
        } else {
            // Case-sensitive string order, e.g. "B" against "C" gives a negative value, so "B"
            // sorts first.
            return o1.getFirst_charter().compareTo(o2.getFirst_charter());
        }
    }
}
