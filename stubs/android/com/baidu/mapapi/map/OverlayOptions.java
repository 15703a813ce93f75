// Plain stand-in for the Baidu map SDK (not served by any registry; the real one renders with native code): the description of something to put on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
