// Plain stand-in for the Mapbox Maps SDK 6.x (its renderer is native code that cannot run here): the look and gesture settings of the location component.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

public class LocationComponentOptions {
    private final boolean trackingGesturesManagement;

    LocationComponentOptions(boolean trackingGesturesManagement) {
        this.trackingGesturesManagement = trackingGesturesManagement;
    }

    public static Builder builder(Context context) {
        // The context is unread; Mapbox's builder takes its default look from the context's theme.
        return new Builder();
    }

    public static class Builder {
        private boolean trackingGesturesManagement;

        public Builder trackingGesturesManagement(boolean enabled) {
            trackingGesturesManagement = enabled;
            return this;
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(trackingGesturesManagement);
        }
    }
}
