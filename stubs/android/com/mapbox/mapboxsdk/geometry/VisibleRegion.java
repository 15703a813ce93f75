// Plain stand-in for the Mapbox Maps SDK 6.x (its renderer is native code that cannot run here): the part of the world a map shows.
package com.mapbox.mapboxsdk.geometry;

public class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
