// Plain stand-in for the Mapbox Maps SDK 6.x (its renderer is native code that cannot run here): turns the camera and view size into the visible region (flat projection).
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

public class Projection {
    private final MapView view;

    Projection(MapView view) {
        this.view = view;
    }

    public VisibleRegion getVisibleRegion() {
        double scale = view.pixelsPerDegree();
        LatLng centre = view.map.getCameraPosition().target;
        double halfLat = view.getHeight() / 2.0 / scale;
        double halfLng = view.getWidth() / 2.0 / scale;
        return new VisibleRegion(LatLngBounds.from(centre.getLatitude() + halfLat, centre.getLongitude() + halfLng,
                centre.getLatitude() - halfLat, centre.getLongitude() - halfLng));
    }
}
