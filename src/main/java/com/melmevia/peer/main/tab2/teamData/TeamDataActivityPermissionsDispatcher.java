/*
 * Gates photo taking in TeamDataActivity behind the two external-storage permissions.
 * takePhotosWithPermissionCheck does one of three things: it calls takePhotos at once, hands a
 * rationale request to the activity, or asks the system. The activity must forward the system's
 * answer to onRequestPermissionsResult, which matches it by request code.
 */
package com.melmevia.peer.main.tab2.teamData;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TeamDataActivityPermissionsDispatcher {
    /**
     * Used for both the request and the result check; if the two differ, results hit the default
     * branch and are dropped.
     */
    private static final int REQUEST_TAKEPHOTOS = 14;

    private static final String[] PERMISSION_TAKEPHOTOS = new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};


    private TeamDataActivityPermissionsDispatcher() {
    }

    static void takePhotosWithPermissionCheck(TeamDataActivity target) {
        String[] PERMISSIONS = PERMISSION_TAKEPHOTOS;
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.takePhotos();
        } else {
            // True after an earlier denial that did not block further prompts; the activity then
            // calls proceed or cancel on the request object.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                target.showRationaleForCamera(new TeamDataActivityTakePhotosPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_TAKEPHOTOS);
            }
        }
    }
    
    static void onRequestPermissionsResult(TeamDataActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TAKEPHOTOS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhotos();
                } else {
                    // After a denial, no rationale means the user blocked further prompts, and
                    // that case is reported apart from a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOS)) {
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

    private static final class TeamDataActivityTakePhotosPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a finished activity alive; once it is
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<TeamDataActivity> weakTarget;

        private TeamDataActivityTakePhotosPermissionRequest(TeamDataActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            TeamDataActivity target = (TeamDataActivity)this.weakTarget.get();
            if(target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target,PERMISSION_TAKEPHOTOS,REQUEST_TAKEPHOTOS);
        }

        public void cancel() {
            TeamDataActivity target = (TeamDataActivity)this.weakTarget.get();
            if(target == null) {
                return;
            }
           target.onCameraDenied();
        }
    }
}
