// Plain stand-in for the Mapbox Maps SDK 6.x (its renderer is native code that cannot run here): the map controller. It keeps the camera and markers that its MapView shows and
// reports drags and marker taps through the app's listeners.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final LocationComponent locationComponent = new LocationComponent();
    private final Projection projection;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 1);
    final List<Marker> markers = new ArrayList<>();
    final List<OnMoveListener> moveListeners = new ArrayList<>();
    OnMarkerClickListener markerClickListener;

    MapboxMap(MapView view) {
        this.view = view;
        projection = new Projection(view);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    public Projection getProjection() {
        return projection;
    }

    public String getStyleUrl() {
        // A fixed value whatever style was meant; the Mapbox SDK returns the URL of the style it
        // loaded.
        return "mapbox://styles/mapbox/streets-v10";
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.getCameraPosition(cameraPosition);
        view.requestLayout();
    }

    public void addOnMoveListener(OnMoveListener listener) {
        moveListeners.add(listener);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = options.getMarker();
        markers.add(marker);
        view.syncMarkers();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.syncMarkers();
    }

    public interface OnMoveListener {
        void onMoveBegin(MoveGestureDetector detector);

        void onMove(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
