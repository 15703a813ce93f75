/*
 * Makes the window draw behind a transparent status bar, and offsets a title bar so its content
 * stays below that bar. with() creates a builder for one activity, and the chained setters only
 * store options. init() then applies them all to the window in one go, ending with setTitleBar. A
 * static weak map remembers which views are already padded across builders, so calling init()
 * again does not add the status bar height twice.
 */
package com.melmevia.peer.utils.barLibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Immersive status bar: the layout is drawn under a transparent status bar and the title bar is
 * pushed down by the status bar's height. Settings are chained and applied by init().
 */
public class ImmersionBar {
    /** title bars already pushed down, so repeated init() calls pad them once */
    private static final Map<View, Boolean> paddedViews = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());

    /**
     * Fixed at with(); init() changes this activity's window.
     */
    private final Activity mActivity;
    private View mTitleBar;
    private boolean mDarkFont;
    /**
     * A value from 0 to 1, scaled to a 0..255 alpha for the status bar color below API 23.
     */
    private float mStatusBarAlpha;
    /**
     * A color resource id, not a color; 0 leaves the navigation bar as it is.
     */
    private int mNavigationBarColor;
    private boolean mKeyboardEnable;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** the view to push below the status bar; null means none */
    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * @param statusAlpha how dark the status bar is drawn where dark icons are not supported
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mStatusBarAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        mNavigationBarColor = colorRes;
        return this;
    }

    /** resize the layout when the soft keyboard shows */
    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    /**
     * May be called more than once. Flags and colors are set again each time, but the title bar is
     * padded only the first time.
     */
    public void init() {
        if (mActivity == null) {
            return;
        }
        Window window = mActivity.getWindow();
        // Clearing the translucent flag and asking to draw bar backgrounds lets setStatusBarColor
        // take effect; while FLAG_TRANSLUCENT_STATUS is set, that color is ignored.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lays content out under the status bar, and LAYOUT_STABLE keeps the
        // insets steady as the bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int statusColor = Color.TRANSPARENT;
        if (mDarkFont) {
            if (Build.VERSION.SDK_INT >= 23) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Before API 23 there are no dark status icons, so the bar gets a black tint
                // instead: alpha 0.2 gives argb(51, 0, 0, 0).
                statusColor = Color.argb((int) (mStatusBarAlpha * 255), 0, 0, 0);
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // setStatusBarColor needs API 21, so this class expects at least that level.
        window.setStatusBarColor(statusColor);
        if (mNavigationBarColor != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(mActivity, mNavigationBarColor));
        }
        if (mKeyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // mTitleBar may be null, in which case nothing is padded.
        setTitleBar(mActivity, mTitleBar);
    }

    public void destroy() {
        // Only drops the title bar reference; the window flags and the padding stay as they were
        // set.
        mTitleBar = null;
    }

    /**
     * Pushes view down by the status bar's height (once), growing a fixed height to match.
     */
    public static void setTitleBar(Activity activity, View view) {
        // Each view is padded once for its whole life. The weak keys let views that are no longer
        // referenced drop out of the map.
        if (activity == null || view == null || paddedViews.containsKey(view)) {
            return;
        }
        paddedViews.put(view, Boolean.TRUE);
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed height grows, because WRAP_CONTENT (-2) grows with the padding on its own
        // and MATCH_PARENT (-1) is negative. For example, a 144 px bar with a 72 px status bar
        // becomes 216 px tall, with 72 px more top padding.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's "status_bar_height" dimension by name, and returns 0 when it is
        // not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
