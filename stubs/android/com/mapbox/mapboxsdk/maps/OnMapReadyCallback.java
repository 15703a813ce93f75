// Plain stand-in for the Mapbox Maps SDK 6.x (its renderer is native code that cannot run here): told when a MapView's map can be used.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
