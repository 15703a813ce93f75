// Plain stand-in for the Umeng share SDK (not served by any registry; the share platforms are not rebuilt): an image given by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
