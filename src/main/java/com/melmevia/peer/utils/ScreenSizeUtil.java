/*
 * Reads the screen width in pixels and converts dp to pixels, both through the given Context's
 * display metrics.
 */
package com.melmevia.peer.utils;

import android.content.Context;

public class ScreenSizeUtil {

    /**
     * widthPixels follows the current orientation, so the value changes on rotation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
