/*
 * Both methods make and show a Toast in one step and differ only in duration. Because they use the
 * application context, the toast still shows if the calling screen closes.
 */
package com.melmevia.peer.utils;

import android.widget.Toast;

import com.melmevia.peer.App;

/**
 * Toasts with the application context, callable from anywhere on the main thread.
 */
public class ToastUtil {

    public static void showShortToast(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
