/*
 * Gates opening the map on the fine-location permission using the PermissionsDispatcher helpers.
 * openMapWithPermissionCheck opens the map at once if the permission is held. Otherwise it either
 * hands the activity a PermissionRequest for a rationale or asks the system directly. The activity
 * must forward the system's answer to onRequestPermissionsResult, which routes it to openMap,
 * onCameraNeverAskAgain or onCameraDenied.
 */
package com.melmevia.peer.main.tab2.findTeamForMap;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FindTeamForMapBoxActivityPermissionsDispatcher {

    private static final String[] PERMISSION_OPENMAP = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    /**
     * Request code that ties the system's answer back to this check; onRequestPermissionsResult
     * ignores every other code.
     */
    private static final int REQUEST_OPENMAP = 5;

    private FindTeamForMapBoxActivityPermissionsDispatcher() {
    }

    static void openMapWithPermissionCheck(FindTeamForMapBoxActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENMAP)) {
            target.openMap();
        } else {
            // A rationale is due only after an earlier denial where the user did not choose never
            // to be asked; on a first request the system dialog is shown directly.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENMAP)) {
                target.showRationaleForCamera(new FindTeamForMapBoxActivityOpenMapPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_OPENMAP, REQUEST_OPENMAP);
            }
        }
    }

    static void onRequestPermissionsResult(FindTeamForMapBoxActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENMAP:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openMap();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENMAP)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class FindTeamForMapBoxActivityOpenMapPermissionRequest implements PermissionRequest {
        /**
         * Weak so a pending rationale does not keep a finished activity alive; proceed and cancel
         * do nothing once the activity is collected.
         */
        private final WeakReference<FindTeamForMapBoxActivity> weakTarget;

        private FindTeamForMapBoxActivityOpenMapPermissionRequest(FindTeamForMapBoxActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        /**
         * Called from the rationale UI to send the same system request again, so its answer still
         * arrives with REQUEST_OPENMAP.
         */
        @Override
        public void proceed() {
            FindTeamForMapBoxActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_OPENMAP, REQUEST_OPENMAP);
        }

        @Override
        public void cancel() {
            FindTeamForMapBoxActivity target = weakTarget.get();
            if (target == null) return;
            target.onCameraDenied();
        }
    }
}
