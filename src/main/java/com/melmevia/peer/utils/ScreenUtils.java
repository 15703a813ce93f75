/*
 * Reads sizes and density from Resources.getSystem(), so these methods need no Context.
 */
package com.melmevia.peer.utils;

import android.content.res.Resources;

/**
 * Screen sizes and dp conversion without a Context.
 */
public class ScreenUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to nearest: 1.5 dp at density 2 gives 3 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Looks up the framework's "navigation_bar_height" dimension by name, and returns 0 when
        // the platform does not define it.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
