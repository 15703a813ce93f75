// Plain stand-in for the Baidu map SDK (not served by any registry; the real one renders with native code): the map view. It draws no tiles: a plain background with the markers as tappable
// images and the info window placed by a flat projection of the camera, and a finger drag pans the camera.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final List<View> pinViews = new ArrayList<>();
    private final List<LatLng> pinPositions = new ArrayList<>();
    private final List<Integer> pinOffsets = new ArrayList<>();
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEDE9E0);
        BitmapDescriptorFactory.context = context.getApplicationContext();
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing, as this view draws no zoom buttons; the SDK shows or hides them here.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * Empty, like onPause, since nothing renders in the background here; the SDK resumes and
     * pauses its map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    /** Rebuilds the marker and info-window children from the map's state. */
    void syncOverlays() {
        removeAllViews();
        pinViews.clear();
        pinPositions.clear();
        pinOffsets.clear();
        for (final Marker marker : map.markers) {
            ImageView image = new ImageView(getContext());
            if (marker.icon != null) {
                image.setImageBitmap(marker.icon.getBitmap(getContext()));
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (map.markerClickListener != null) {
                        map.markerClickListener.onMarkerClick(marker);
                    }
                }
            });
            pin(image, marker.position, 0);
        }
        InfoWindow window = map.infoWindow;
        if (window != null) {
            if (window.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.view.getParent()).removeView(window.view);
            }
            pin(window.view, window.position, window.yOffset);
        }
        requestLayout();
    }

    private void pin(View view, LatLng position, int yOffset) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pinViews.add(view);
        pinPositions.add(position);
        pinOffsets.add(yOffset);
    }

    /** Screen pixels per degree at the camera's zoom (256 dp per world width at zoom 0). */
    private double pixelsPerDegree() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.status.zoom) / 360;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        double scale = pixelsPerDegree();
        LatLng centre = map.status.target;
        for (int i = 0; i < pinViews.size(); i++) {
            View child = pinViews.get(i);
            LatLng at = pinPositions.get(i);
            int x = (int) (getWidth() / 2 + (at.longitude - centre.longitude) * scale);
            int y = (int) (getHeight() / 2 - (at.latitude - centre.latitude) * scale) + pinOffsets.get(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h, x - w / 2 + w, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        if (!map.getUiSettings().scrollGestures) {
            return true;
        }
        BaiduMap.OnMapStatusChangeListener listener = map.statusListener;
        // Only a one-finger drag moves the camera. A pinch leaves the zoom unchanged, unlike the
        // SDK's zoom gestures.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                if (listener != null) {
                    listener.onMapStatusChangeStart(map.status);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                double scale = pixelsPerDegree();
                LatLng centre = map.status.target;
                LatLng target = new LatLng(centre.latitude + (event.getY() - lastY) / scale,
                        centre.longitude - (event.getX() - lastX) / scale);
                map.status = new MapStatus.Builder().target(target).zoom(map.status.zoom).build();
                lastX = event.getX();
                lastY = event.getY();
                requestLayout();
                if (listener != null) {
                    listener.onMapStatusChange(map.status);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onMapStatusChangeFinish(map.status);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
