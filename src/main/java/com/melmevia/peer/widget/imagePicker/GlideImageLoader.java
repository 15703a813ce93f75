/*
 * Loads an image path or URL into an ImageView with Glide, tied to the given activity, showing
 * ic_default_image while loading and when loading fails.
 */
package com.melmevia.peer.widget.imagePicker;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmevia.peer.R;

/**
 * Loads the picker's pictures (file paths or URLs) with Glide.
 */
public class GlideImageLoader {

    public void displayImage(Activity activity, String path, ImageView imageView) {
        Glide.with(activity).load(path)
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_image).error(R.drawable.ic_default_image))
                .into(imageView);
    }
}
