/*
 * Gates PersonActivity.takePhotos behind the camera permission. The activity starts through
 * takePhotosWithPermissionCheck and must forward its permission results to
 * onRequestPermissionsResult. Each check ends in one of four ways: takePhotos, a rationale, a
 * system request, or one of the two denial callbacks.
 */
package com.melmevia.peer.main.tab4.person;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

// This file is used by PersonActivity.java

final class PersonActivityPermissionsDispatcher {
  /**
   * The request code must match the case in onRequestPermissionsResult, or results are dropped.
   */
  private static final int REQUEST_TAKEPHOTOS = 8;

  /**
   * Only the camera permission is requested, although the rationale text also mentions storage.
   */
  private static final String[] PERMISSION_TAKEPHOTOS = new String[] {Manifest.permission.CAMERA};

  /**
   * Static helpers only; no instances.
   */
  private PersonActivityPermissionsDispatcher() {
  }

  /**
   * Three outcomes. If the permission is already granted, takePhotos runs at once. After an
   * earlier denial, the rationale is shown with a request object that the activity answers later.
   * Otherwise the system dialog opens directly.
   */
  static void takePhotosWithPermissionCheck(PersonActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTOS)) {
      target.takePhotos();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOS)) {
        target.showRationaleForCamera(new PersonActivityTakePhotosPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
      }
    }
  }

  /**
   * Any other request code falls through to default and is ignored, so the activity can pass every
   * result here.
   */
  static void onRequestPermissionsResult(PersonActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPHOTOS:
        // verifyPermissions needs every entry granted; here there is only one entry, for the
        // camera.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takePhotos();
        } else {
          // After a denial, no rationale means the user picked never ask again, which leads to the
          // settings prompt.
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

  /**
   * Handed to showRationaleForCamera. proceed repeats the system request with the same code, and
   * cancel reports a denial.
   */
  private static final class PersonActivityTakePhotosPermissionRequest implements PermissionRequest {
    /**
     * A weak reference lets a finished activity be collected while the rationale dialog keeps this
     * request; if it is gone, both calls do nothing.
     */
    private final WeakReference<PersonActivity> weakTarget;

    private PersonActivityTakePhotosPermissionRequest(PersonActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      PersonActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
    }

    @Override
    public void cancel() {
      PersonActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
