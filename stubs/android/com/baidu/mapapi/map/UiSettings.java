// Plain stand-in for the Baidu map SDK (not served by any registry; the real one renders with native code): the map's gesture switches (scrolling is what MapView honours).
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean scrollGestures = true;
    boolean rotateGestures = true;
    boolean overlookingGestures = true;

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGestures = enabled;
    }
}
