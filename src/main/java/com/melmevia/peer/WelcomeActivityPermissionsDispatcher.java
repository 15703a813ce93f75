/*
 * Gates WelcomeActivity.allowPermission behind five runtime permissions: fine location, external
 * storage read and write, camera and audio recording. allowPermissionWithPermissionCheck calls it
 * at once if all are held, otherwise shows a rationale through a request object or asks the
 * system. The activity must forward its permission result to onRequestPermissionsResult, which
 * checks request code 17 and then calls allowPermission, onCameraNeverAskAgain or onCameraDenied.
 */
package com.melmevia.peer;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WelcomeActivityPermissionsDispatcher {
    /**
     * Ties the system's result callback back to this check; both request calls below pass it.
     */
    private static final int REQUEST_ALLOWPERMISSION = 17;

    private static final String[] PERMISSION_ALLOWPERMISSION = new String[]{
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"
    };

    private WelcomeActivityPermissionsDispatcher() {
    }

    static void allowPermissionWithPermissionCheck(WelcomeActivity target) {
        // False if any single permission is missing, for example audio denied while the other four
        // are granted.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ALLOWPERMISSION)) {
            target.allowPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ALLOWPERMISSION)) {
                // The activity decides when to call proceed or cancel on this object, usually
                // after the user answers the rationale.
                target.showRationaleForCamera(new WelcomeActivityPermissionsDispatcher.WelcomeActivityAllowPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_ALLOWPERMISSION, REQUEST_ALLOWPERMISSION);
            }

        }
    }

    static void onRequestPermissionsResult(WelcomeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ALLOWPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.allowPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ALLOWPERMISSION)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraDenied();
                }
                return;
            // Any other request code falls through with no effect.
            default:
        }
    }

    private static final class WelcomeActivityAllowPermissionPermissionRequest implements PermissionRequest {
        /**
         * Weak so a rationale left open does not pin a destroyed activity in memory.
         */
        private final WeakReference<WelcomeActivity> weakTarget;

        private WelcomeActivityAllowPermissionPermissionRequest(WelcomeActivity target) {
            weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            WelcomeActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Repeats the same request as the direct path, so the answer lands in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_ALLOWPERMISSION, REQUEST_ALLOWPERMISSION);
        }

        @Override
        public void cancel() {
            WelcomeActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onCameraDenied();
        }
    }
}
