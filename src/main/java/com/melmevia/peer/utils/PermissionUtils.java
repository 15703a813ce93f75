/*
 * Each public method passes a permission and its hint string resource to show(). show() checks
 * whether the permission is already granted and, only if it is not, builds a one-button
 * AlertDialog with that hint.
 */
package com.melmevia.peer.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.melmevia.peer.R;

/**
 * Tells the user why a permission is needed, just before the permission dispatcher asks for it.
 * Nothing is shown once the permission is granted.
 */
public class PermissionUtils {

    public static void showCameraDialog(Activity activity) {
        show(activity, Manifest.permission.CAMERA, R.string.permission_camera_hint);
    }

    public static void showAccessFineLocationDialog(Activity activity) {
        show(activity, Manifest.permission.ACCESS_FINE_LOCATION, R.string.permission_access_fine_location_hint);
    }

    public static void showRecordAudioDialog(Activity activity) {
        show(activity, Manifest.permission.RECORD_AUDIO, R.string.permission_recode_audio_hint);
    }

    /**
     * hint is a string resource id and goes straight to setMessage.
     */
    private static void show(Activity activity, String permission, int hint) {
        // If the permission is already granted, this returns without a dialog, so callers may call
        // it every time.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The positive button has no listener, so tapping it only dismisses the dialog and nothing
        // waits for the answer.
        new AlertDialog.Builder(activity)
                .setTitle("权限说明")
                .setMessage(hint)
                .setPositiveButton("知道了", null)
                .show();
    }
}
