/*
 * Gates opening the map behind the fine-location permission for FindTeamForBaiduMapActivity.
 * openMapWithPermissionCheck calls openMap at once if the permission is held. Otherwise it either
 * hands the activity a pending request so it can show its rationale, or asks the system directly.
 * The activity must forward its permission results to onRequestPermissionsResult, which matches
 * request code 4 and calls openMap, onCameraNeverAskAgain or onCameraDenied.
 */
package com.melmevia.peer.main.tab2.findTeamForMap;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FindTeamForBaiduMapActivityPermissionsDispatcher {
    private static final String[] PERMISSION_OPENMAP = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Request code for the location prompt; the literal 4 used in the request calls and in the
     * result switch must stay equal to it.
     */
    private static final int REQUEST_OPENMAP = 4;

    private FindTeamForBaiduMapActivityPermissionsDispatcher() {
    }

    static void openMapWithPermissionCheck(FindTeamForBaiduMapActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENMAP)) {
            target.openMap();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENMAP)) {
            target.showRationaleForCamera(new FindTeamForBaiduMapActivityOpenMapPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENMAP, 4);
        }

    }

    static void onRequestPermissionsResult(FindTeamForBaiduMapActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 4:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openMap();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENMAP)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraDenied();
                }
                return;
            default:
        }
    }

    private static final class FindTeamForBaiduMapActivityOpenMapPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so an open rationale dialog does not keep a finished activity alive; proceed
         * and cancel do nothing once the activity is collected.
         */
        private final WeakReference<FindTeamForBaiduMapActivity> weakTarget;

        private FindTeamForBaiduMapActivityOpenMapPermissionRequest(FindTeamForBaiduMapActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            FindTeamForBaiduMapActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, FindTeamForBaiduMapActivityPermissionsDispatcher.PERMISSION_OPENMAP, 4);
            }
        }

        @Override
        public void cancel() {
            FindTeamForBaiduMapActivity target = this.weakTarget.get();
            if (target != null) {
                target.onCameraDenied();
            }
        }
    }
}
