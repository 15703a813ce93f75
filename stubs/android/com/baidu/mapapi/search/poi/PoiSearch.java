// Plain stand-in for the Baidu map SDK (not served by any registry; the real one renders with native code): the POI search, which the app only creates and destroys.
package com.baidu.mapapi.search.poi;

public class PoiSearch {

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    /**
     * destroy does nothing in this stub, while the Baidu PoiSearch frees its search there.
     */
    public void destroy() {
    }
}
