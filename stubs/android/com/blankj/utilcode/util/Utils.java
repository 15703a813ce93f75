// Stands in for AndroidUtilCode's com.blankj.utilcode.util.Utils (the only served version takes an Application and
// needs androidx): keeps the application context.
package com.blankj.utilcode.util;

import android.content.Context;

public final class Utils {
    private static Context app;

    private Utils() {
    }

    public static void init(Context context) {
        // In this stub init only keeps the application context; AndroidUtilCode's init also
        // registers activity lifecycle callbacks.
        app = context.getApplicationContext();
    }
}
