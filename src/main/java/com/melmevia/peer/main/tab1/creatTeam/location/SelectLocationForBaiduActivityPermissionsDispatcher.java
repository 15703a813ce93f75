/*
 * Routes the fine-location check for the map picker. openMapWithPermissionCheck opens the map at
 * once if permission is held, shows the activity's rationale dialog when the system asks for one,
 * or else requests the permission with code 11. The activity passes its permission result to
 * onRequestPermissionsResult, which opens the map on a grant and otherwise calls the
 * never-ask-again or denied handler.
 */
package com.melmevia.peer.main.tab1.creatTeam.location;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SelectLocationForBaiduActivityPermissionsDispatcher {

    /**
     * Results with any other request code are ignored below.
     */
    private static final int REQUEST_OPENMAP = 11;

    private static final String[] PERMISSION_OPENMAP = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    private SelectLocationForBaiduActivityPermissionsDispatcher() {
    }

    static void openMapWithPermissionCheck(SelectLocationForBaiduActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENMAP)) {
            target.openMap();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENMAP)) {
            target.showRationaleForCamera(new SelectLocationForBaiduActivityOpenMapPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENMAP, REQUEST_OPENMAP);
        }
    }

    static void onRequestPermissionsResult(SelectLocationForBaiduActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENMAP:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openMap();
                } else {
                    // After a denial, the lack of a rationale means the user chose not to be asked
                    // again, so the settings dialog is shown instead of the plain denial toast.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENMAP)) {
                        target.onCameraNeverAskAgain();
                    } else {
                        target.onCameraDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class SelectLocationForBaiduActivityOpenMapPermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending rationale dialog does not keep the activity alive; once
         * the activity is gone, proceed and cancel do nothing.
         */
        private final WeakReference<SelectLocationForBaiduActivity> weakTarget;

        private SelectLocationForBaiduActivityOpenMapPermissionRequest(SelectLocationForBaiduActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SelectLocationForBaiduActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_OPENMAP, REQUEST_OPENMAP);
        }

        @Override
        public void cancel() {
            SelectLocationForBaiduActivity target = weakTarget.get();
            if (target == null) return;
            target.onCameraDenied();
        }
    }
}
