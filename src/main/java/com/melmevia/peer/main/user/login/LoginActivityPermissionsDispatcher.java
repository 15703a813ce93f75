/*
 * Gates LoginActivity.allowPermission behind five runtime permissions: fine location, external
 * storage read and write, camera and audio recording. allowPermissionWithPermissionCheck calls it
 * immediately when all are granted, otherwise hands the activity a rationale request or asks the
 * system with code 7. LoginActivity must pass its permission callback to
 * onRequestPermissionsResult, which calls allowPermission when every result is granted and
 * otherwise onCameraNeverAskAgain or onCameraDenied.
 */
package com.melmevia.peer.main.user.login;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
    /**
     * Request code that onRequestPermissionsResult matches; other codes are left to the activity.
     */
    private static final int REQUEST_ALLOWPERMISSION = 7;

    private static final String[] PERMISSION_ALLOWPERMISSION = new String[]{
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"
    };

    private LoginActivityPermissionsDispatcher() {
    }

    static void allowPermissionWithPermissionCheck(LoginActivity target) {
        // Needs all five permissions; holding four of them still falls into the request path.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ALLOWPERMISSION)) {
            target.allowPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ALLOWPERMISSION)) {
                // Shown instead of the system dialog when the library reports that a rationale
                // should be given first.
                target.showRationaleForCamera(new LoginActivityPermissionsDispatcher.LoginActivityAllowPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_ALLOWPERMISSION, REQUEST_ALLOWPERMISSION);
            }

        }
    }

    static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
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
            // Unknown request codes are ignored.
            default:
        }
    }

    private static final class LoginActivityAllowPermissionPermissionRequest implements PermissionRequest {
        /**
         * A weak reference lets the activity be collected while a rationale prompt is pending.
         */
        private final WeakReference<LoginActivity> weakTarget;

        private LoginActivityAllowPermissionPermissionRequest(LoginActivity target) {
            weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            LoginActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_ALLOWPERMISSION, REQUEST_ALLOWPERMISSION);
        }

        @Override
        public void cancel() {
            LoginActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Declining the rationale is reported the same way as a denial in the system dialog.
            target.onCameraDenied();
        }
    }
}
