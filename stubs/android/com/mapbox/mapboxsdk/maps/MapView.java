// Plain stand-in for the Mapbox Maps SDK 6.x (its renderer is native code that cannot run here): the map view. It draws no tiles: a plain background with the markers as tappable
// images placed by a flat projection of the camera; a finger drag pans the camera and is reported as a move gesture.
// The map is handed out on the main thread whether or not onCreate was called.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mapbox.android.gestures.AndroidGesturesManager;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static WeakReference<MapView> lastShown = new WeakReference<>(null);

    final MapboxMap map = new MapboxMap(this);
    private final List<Marker> shownMarkers = new ArrayList<>();
    private MoveGestureDetector moveDetector;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE4EEF0);
    }

    /** The map view that last handed out its map, for the snapshotter. */
    public static MapView getLastShown() {
        return lastShown.get();
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        lastShown = new WeakReference<>(this);
        // Always posted, so onMapReady runs after getMapAsync returns; the Mapbox SDK calls it at
        // once when its map is already ready.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /**
     * Empty here; the Mapbox SDK drives its renderer's lifecycle from these calls.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        // Only the markers are dropped and the map stays usable afterwards; the Mapbox SDK
        // destroys its native map here.
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Screen pixels per degree at the camera's zoom (512 dp per world width at zoom 0). */
    double pixelsPerDegree() {
        return 512 * getResources().getDisplayMetrics().density * Math.pow(2, map.getCameraPosition().zoom) / 360;
    }

    /** Rebuilds the marker children from the map's markers. */
    void syncMarkers() {
        removeAllViews();
        shownMarkers.clear();
        for (final Marker marker : map.markers) {
            ImageView image = new ImageView(getContext());
            if (marker.getIcon() != null) {
                image.setImageBitmap(marker.getIcon().getBitmap());
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (map.markerClickListener != null) {
                        // The listener's result is ignored; in the Mapbox SDK a false result also
                        // selects the marker and opens its info window.
                        map.markerClickListener.onMarkerClick(marker);
                    }
                }
            });
            addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            shownMarkers.add(marker);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        double scale = pixelsPerDegree();
        LatLng centre = map.getCameraPosition().target;
        for (int i = 0; i < shownMarkers.size(); i++) {
            View child = getChildAt(i);
            LatLng at = shownMarkers.get(i).getPosition();
            int x = (int) (getWidth() / 2 + (at.getLongitude() - centre.getLongitude()) * scale);
            int y = (int) (getHeight() / 2 - (at.getLatitude() - centre.getLatitude()) * scale);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h, x - w / 2 + w, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (moveDetector == null) {
            moveDetector = new AndroidGesturesManager(getContext()).getMoveGestureDetector();
        }
        // Only one-finger panning is handled; pinch zoom, rotate and tilt, which the SDK's
        // gestures drive, do nothing here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                for (MapboxMap.OnMoveListener listener : new ArrayList<>(map.moveListeners)) {
                    listener.onMoveBegin(moveDetector);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                double scale = pixelsPerDegree();
                LatLng centre = map.getCameraPosition().target;
                map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(
                        centre.getLatitude() + (event.getY() - lastY) / scale,
                        centre.getLongitude() - (event.getX() - lastX) / scale)));
                lastX = event.getX();
                lastY = event.getY();
                for (MapboxMap.OnMoveListener listener : new ArrayList<>(map.moveListeners)) {
                    listener.onMove(moveDetector);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (MapboxMap.OnMoveListener listener : new ArrayList<>(map.moveListeners)) {
                    listener.onMoveEnd(moveDetector);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
