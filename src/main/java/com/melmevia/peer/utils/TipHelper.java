/*
 * Vibrates the device for the given time, and does nothing when no vibrator service is returned.
 */
package com.melmevia.peer.utils;

import android.content.Context;
import android.os.Vibrator;

public class TipHelper {

    /** Vibrates for the given milliseconds (needs the VIBRATE permission). */
    public static void Vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // The one-argument vibrate(long) is deprecated from API 26 but still vibrates for the
            // given time.
            vibrator.vibrate(milliseconds);
        }
    }
}
