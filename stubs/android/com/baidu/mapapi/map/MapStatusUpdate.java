// Plain stand-in for the Baidu map SDK (not served by any registry; the real one renders with native code): a camera change handed to BaiduMap.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
