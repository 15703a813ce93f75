/*
 * Runs the location permission check for LocationActivity. openMapWithPermissionCheck calls
 * openMap directly when ACCESS_FINE_LOCATION is held; otherwise it shows the rationale or requests
 * the permission. onRequestPermissionsResult then maps the system answer to openMap,
 * onCameraNeverAskAgain or onCameraDenied.
 */
package com.melmevia.peer.main.tab2;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LocationActivityPermissionsDispatcher {
  /**
   * Links the request to its result in the switch below; any other request code falls to default
   * and is ignored.
   */
  private static final int REQUEST_OPENMAP = 6;

  private static final String[] PERMISSION_OPENMAP = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private LocationActivityPermissionsDispatcher() {
  }

  static void openMapWithPermissionCheck(LocationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENMAP)) {
      target.openMap();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENMAP)) {
        target.showRationaleForCamera(new LocationActivityOpenMapPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_OPENMAP, REQUEST_OPENMAP);
      }
    }
  }

  static void onRequestPermissionsResult(LocationActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENMAP:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openMap();
        } else {
          // After a denial, a false rationale flag is taken to mean the user chose not to be asked
          // again.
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

  private static final class LocationActivityOpenMapPermissionRequest implements PermissionRequest {
    /**
     * The weak reference keeps a pending rationale dialog from holding the activity; if the
     * activity has been collected, proceed and cancel do nothing.
     */
    private final WeakReference<LocationActivity> weakTarget;

    private LocationActivityOpenMapPermissionRequest(LocationActivity target) {
      this.weakTarget = new WeakReference<LocationActivity>(target);
    }

    @Override
    public void proceed() {
      LocationActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_OPENMAP, REQUEST_OPENMAP);
    }

    @Override
    public void cancel() {
      LocationActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
