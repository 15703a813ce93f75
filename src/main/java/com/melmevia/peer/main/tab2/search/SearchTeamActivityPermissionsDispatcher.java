/*
 * Runs SearchTeamActivity.allowPermission only once the fine-location runtime permission is
 * granted. If the permission is missing, it either asks the activity to show a rationale or
 * requests the permission right away. The activity must pass its permission results to
 * onRequestPermissionsResult, which calls allowPermission, onCameraDenied or
 * onCameraNeverAskAgain. Request code 10 links the request to its result.
 */
package com.melmevia.peer.main.tab2.search;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SearchTeamActivityPermissionsDispatcher {
    /**
     * onRequestPermissionsResult reacts only to this code; results for any other code fall to the
     * default branch and are ignored.
     */
    private static final int REQUEST_ALLOWPERMISSION = 10;

    private static final String[] PERMISSION_ALLOWPERMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    private SearchTeamActivityPermissionsDispatcher() {
    }

    static void allowPermissionWithPermissionCheck(SearchTeamActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ALLOWPERMISSION)) {
            target.allowPermission();
        } else {
            // The rationale callback receives a PermissionRequest, so the flow continues only when
            // the activity calls proceed or cancel on it.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ALLOWPERMISSION)) {
                target.showRationaleForCamera(new SearchTeamActivityAllowPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_ALLOWPERMISSION, REQUEST_ALLOWPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(SearchTeamActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ALLOWPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.allowPermission();
                } else {

                    // After a denial, if the system no longer asks for a rationale, the user has
                    // chosen never to be asked again, so the activity gets onCameraNeverAskAgain
                    // instead of onCameraDenied.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ALLOWPERMISSION)) {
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

    private static final class SearchTeamActivityAllowPermissionPermissionRequest implements PermissionRequest {
        /**
         * Holds the activity weakly so a rationale that is still pending does not keep a finished
         * activity alive; if it has been collected, proceed and cancel do nothing.
         */
        private final WeakReference<SearchTeamActivity> weakTarget;

        private SearchTeamActivityAllowPermissionPermissionRequest(SearchTeamActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SearchTeamActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_ALLOWPERMISSION, REQUEST_ALLOWPERMISSION);
        }

        @Override
        public void cancel() {
            SearchTeamActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.onCameraDenied();
        }
    }
}
