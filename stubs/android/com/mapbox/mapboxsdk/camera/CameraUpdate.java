// Plain stand-in for the Mapbox Maps SDK 6.x (its renderer is native code that cannot run here): a camera change; a NaN zoom keeps the zoom.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final double zoom;

    CameraUpdate(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public CameraPosition getCameraPosition(CameraPosition current) {
        return new CameraPosition(target, Double.isNaN(zoom) ? current.zoom : zoom);
    }
}
