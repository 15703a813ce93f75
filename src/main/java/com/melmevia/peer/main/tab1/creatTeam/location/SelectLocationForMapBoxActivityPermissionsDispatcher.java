/*
 * Gates the activity's openMap on the fine location permission. When the permission is held,
 * openMap runs at once; otherwise the activity's rationale dialog is shown or the permission is
 * requested directly. The result returns through onRequestPermissionsResult and leads to openMap,
 * the denied toast or the settings dialog. Request code 12 ties each request to its result.
 */
package com.melmevia.peer.main.tab1.creatTeam.location;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SelectLocationForMapBoxActivityPermissionsDispatcher {
  private static final int REQUEST_OPENMAP = 12;

  private static final String[] PERMISSION_OPENMAP = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private SelectLocationForMapBoxActivityPermissionsDispatcher() {
  }

  static void openMapWithPermissionCheck(@NonNull SelectLocationForMapBoxActivity target) {
    // A permission already held skips any dialog.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENMAP)) {
      target.openMap();
    } else {
      // If the system asks for an explanation, the request waits for the user's choice in the
      // rationale dialog.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENMAP)) {
        target.showRationaleForCamera(new SelectLocationForMapBoxActivityOpenMapPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_OPENMAP, REQUEST_OPENMAP);
      }
    }
  }

  /**
   * Results with any other request code are ignored.
   */
  static void onRequestPermissionsResult(@NonNull SelectLocationForMapBoxActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENMAP:
      // Success needs every entry in grantResults to be granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openMap();
      } else {
        // After a refusal, a missing rationale flag means the user chose not to be asked again.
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

  private static final class SelectLocationForMapBoxActivityOpenMapPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending dialog does not keep a finished activity alive; once the reference
     * is cleared, proceed and cancel do nothing.
     */
    private final WeakReference<SelectLocationForMapBoxActivity> weakTarget;

    private SelectLocationForMapBoxActivityOpenMapPermissionRequest(SelectLocationForMapBoxActivity target) {
      this.weakTarget = new WeakReference<SelectLocationForMapBoxActivity>(target);
    }

    @Override
    public void proceed() {
      SelectLocationForMapBoxActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_OPENMAP, REQUEST_OPENMAP);
    }

    @Override
    public void cancel() {
      SelectLocationForMapBoxActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
