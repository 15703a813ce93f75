// Plain stand-in for the Mapbox Maps SDK 6.x (its renderer is native code that cannot run here): the location component's camera modes.
package com.mapbox.mapboxsdk.location.modes;

public final class CameraMode {
    public static final int NONE = 8;
    public static final int TRACKING = 24;

    private CameraMode() {
    }
}
