// Plain stand-in for the Mapbox Maps SDK 6.x (its renderer is native code that cannot run here): the user-location layer. It draws nothing; its settings are kept.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.location.modes.CameraMode;

public final class LocationComponent {
    private LocationComponentOptions options;
    private boolean enabled;
    private int cameraMode = CameraMode.NONE;

    public void activateLocationComponent(Context context, LocationComponentOptions options) {
        // Starts no location updates, unlike Mapbox's activation, which does.
        this.options = options;
    }

    public void setLocationComponentEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }
}
