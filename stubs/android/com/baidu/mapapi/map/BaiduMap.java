// Plain stand-in for the Baidu map SDK (not served by any registry; the real one renders with native code): the map controller. It keeps the camera, markers and info window that its MapView shows, and reports camera
// changes, marker taps, touches, load and snapshots through the app's listeners on the main thread.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    MapStatus status = new MapStatus.Builder().build();
    final List<Marker> markers = new ArrayList<>();
    InfoWindow infoWindow;
    MyLocationData myLocationData;
    boolean myLocationEnabled;
    OnMapStatusChangeListener statusListener;
    OnMarkerClickListener markerClickListener;
    OnMapTouchListener touchListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        // Kept only: MapView draws no location dot from it, unlike the SDK.
        myLocationData = data;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The camera jumps just as with setMapStatus; the SDK animates the move.
        setMapStatus(update);
    }

    /** Moves the camera at once; the listener hears start, change and finish on the main thread. */
    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus newStatus = update.status;
        status = newStatus;
        view.requestLayout();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onMapStatusChangeStart(newStatus);
                    statusListener.onMapStatusChange(newStatus);
                    statusListener.onMapStatusChangeFinish(newStatus);
                }
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /** The map is ready once its view is attached, so the callback runs then (or at once if it already is). */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        view.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    /** Draws the map view as it stands into a bitmap. */
    public void snapshot(final SnapshotReadyCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSnapshotReady(BitmapDescriptorFactory.draw(view));
            }
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        // Only markers work: any other OverlayOptions fails this cast with ClassCastException,
        // while the SDK also draws polylines, circles and other overlays.
        Marker marker = new Marker((MarkerOptions) options);
        markers.add(marker);
        view.syncOverlays();
        return marker;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.syncOverlays();
    }

    public void clear() {
        markers.clear();
        infoWindow = null;
        view.syncOverlays();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
