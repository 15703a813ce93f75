// Plain stand-in for the Baidu map SDK (not served by any registry; the real one renders with native code): a marker image (a bitmap, or a drawable resource decoded when first needed).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    public Bitmap getBitmap() {
        // Before any MapView has set the factory's context, a resource image gives null here; the
        // SDK decodes it already in fromResource.
        if (bitmap == null && BitmapDescriptorFactory.context != null) {
            bitmap = BitmapFactory.decodeResource(BitmapDescriptorFactory.context.getResources(), resId);
        }
        return bitmap;
    }

    Bitmap getBitmap(Context context) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }
}
