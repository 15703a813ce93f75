/*
 * Rounded-corner image that falls back to a 6dp corner radius when app:radius is missing or not
 * positive.
 */
package com.melmevia.peer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image with rounded corners: 6dp unless app:radius says otherwise.
 */
public class RoundedImageView extends RadianImageView {

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (radius <= 0) {
            // Converts dp to pixels: density 3 gives 18px.
            radius = 6 * getResources().getDisplayMetrics().density;
        }
    }
}
