// Plain stand-in for the Mapbox Maps SDK 6.x (its renderer is native code that cannot run here): the snapshotter. It draws the map view last shown (MapView.getLastShown), scaled to
// the asked size, into a bitmap, and hands it over on the main thread; region and style are kept but not drawn.
package com.mapbox.mapboxsdk.snapshotter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;

public class MapSnapshotter {
    private final Handler main = new Handler(Looper.getMainLooper());
    private int width;
    private int height;
    private LatLngBounds region;

    public MapSnapshotter(Context context, Options options) {
        width = options.width;
        height = options.height;
        region = options.region;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRegion(LatLngBounds region) {
        this.region = region;
    }

    public void start(final SnapshotReadyCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                MapView view = MapView.getLastShown();
                // With no map view shown yet, or one not laid out, the snapshot stays a blank
                // transparent bitmap, where the Mapbox SDK would render the region in the style.
                if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                    canvas.scale((float) bitmap.getWidth() / view.getWidth(),
                            (float) bitmap.getHeight() / view.getHeight());
                    view.draw(canvas);
                }
                callback.onSnapshotReady(new MapSnapshot(bitmap));
            }
        });
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(MapSnapshot snapshot);
    }

    public static class Options {
        final int width;
        final int height;
        LatLngBounds region;
        String styleUrl;

        public Options(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public Options withRegion(LatLngBounds region) {
            this.region = region;
            return this;
        }

        public Options withStyle(String styleUrl) {
            this.styleUrl = styleUrl;
            return this;
        }
    }
}
