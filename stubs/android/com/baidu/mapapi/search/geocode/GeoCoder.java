// Plain stand-in for the Baidu map SDK (not served by any registry; the real one renders with native code): the geocoding search, which the app only creates and destroys.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /**
     * destroy does nothing in this stub, while the Baidu GeoCoder frees its search there.
     */
    public void destroy() {
    }
}
