/*
 * Gates MainActivity.allowPermission behind four runtime permissions: fine location, external
 * storage read and write, and camera. allowPermissionWithPermissionCheck either calls it at once,
 * passes the activity a request object to show a rationale, or asks the system directly. The
 * activity must then forward its permission result to onRequestPermissionsResult, which routes to
 * allowPermission, onCameraNeverAskAgain or onCameraDenied.
 */
package com.melmevia.peer;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    /**
     * Must match the code passed to requestPermissions, or onRequestPermissionsResult drops the
     * answer.
     */
    private static final int REQUEST_ALLOWPERMISSION = 8;

    private static final String[] PERMISSION_ALLOWPERMISSION = new String[]{
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };

    private MainActivityPermissionsDispatcher() {
    }

    static void allowPermissionWithPermissionCheck(MainActivity target) {
        // Passes only when every listed permission is held; with location granted but camera
        // missing, the whole array is requested again.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ALLOWPERMISSION)) {
            target.allowPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ALLOWPERMISSION)) {
                target.showRationaleForCamera(new MainActivityPermissionsDispatcher.MainActivityAllowPermissionPermissionRequest(target));
            } else {
                // The literal 8 equals REQUEST_ALLOWPERMISSION, so the answer still reaches the
                // case below.
                ActivityCompat.requestPermissions(target, PERMISSION_ALLOWPERMISSION, 8);
            }

        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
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
            // Results for other request codes are ignored.
            default:
        }
    }

    private static final class MainActivityAllowPermissionPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale prompt does not keep the activity alive; proceed and
         * cancel do nothing once it is gone.
         */
        private final WeakReference<MainActivity> weakTarget;

        private MainActivityAllowPermissionPermissionRequest(MainActivity target) {
            weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_ALLOWPERMISSION, REQUEST_ALLOWPERMISSION);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onCameraDenied();
        }
    }
}
