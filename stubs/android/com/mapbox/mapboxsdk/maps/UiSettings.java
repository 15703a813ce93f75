// Plain stand-in for the Mapbox Maps SDK 6.x (its renderer is native code that cannot run here): the map's control and gesture switches, kept as set.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
    boolean compass = true;
    boolean logo = true;
    boolean tiltGestures = true;
    boolean rotateGestures = true;
    boolean attribution = true;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setLogoEnabled(boolean enabled) {
        logo = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setAttributionEnabled(boolean enabled) {
        attribution = enabled;
    }
}
