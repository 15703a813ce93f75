// Plain stand-in for the Mapbox Maps SDK 6.x (its renderer is native code that cannot run here): the description of a marker.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MarkerOptions {
    private LatLng position;
    private Icon icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public Marker getMarker() {
        // A missing position still builds a marker here, where the Mapbox SDK throws
        // InvalidMarkerPositionException.
        return new Marker(position, icon);
    }
}
