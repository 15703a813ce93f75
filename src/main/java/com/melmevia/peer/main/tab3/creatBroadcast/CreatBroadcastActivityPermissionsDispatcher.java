/*
 * Runs the camera-permission check for CreatBroadcastActivity before it opens the picture source
 * dialog. If the permission is held, takePhotos runs at once. Otherwise the activity either shows
 * its rationale with a request object, or the system prompt opens with request code 1.
 * onRequestPermissionsResult maps the answer back: granted calls takePhotos, a denial after which
 * no rationale is due counts as never-ask-again, and any other denial calls onCameraDenied.
 */
package com.melmevia.peer.main.tab3.creatBroadcast;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CreatBroadcastActivityPermissionsDispatcher {

  /**
   * Request code matched in onRequestPermissionsResult; any other code is ignored there.
   */
  private static final int REQUEST_TAKEPHOTOS = 1;

  private static final String[] PERMISSION_TAKEPHOTOS = {Manifest.permission.CAMERA};

  private CreatBroadcastActivityPermissionsDispatcher() {
  }

  static void takePhotosWithPermissionCheck(CreatBroadcastActivity target) {
    String[] PERMISSION_TAKEPHOTOS = {Manifest.permission.CAMERA};
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTOS)) {
      target.takePhotos();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOS)) {
        target.showRationaleForCamera(new CreatBroadcastActivityTakePhotosPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
      }
    }
  }

  static void onRequestPermissionsResult(CreatBroadcastActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPHOTOS:
        // verifyPermissions is true only when every returned entry is granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takePhotos();
        } else {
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
   * Holds the activity weakly, so a pending rationale dialog does not keep a closed screen alive;
   * proceed and cancel do nothing if the activity is gone.
   */
  private static final class CreatBroadcastActivityTakePhotosPermissionRequest implements PermissionRequest {
    private final WeakReference<CreatBroadcastActivity> weakTarget;

    private CreatBroadcastActivityTakePhotosPermissionRequest(CreatBroadcastActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      CreatBroadcastActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
    }

    @Override
    public void cancel() {
      CreatBroadcastActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
