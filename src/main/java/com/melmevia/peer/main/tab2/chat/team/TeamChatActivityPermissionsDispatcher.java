/*
 * Runs TeamChatActivity.takePhotos only once the CAMERA permission is granted. If the permission
 * is already held, takePhotosWithPermissionCheck runs it at once. Otherwise it shows the
 * activity's rationale when the system says one is due, or asks directly. The activity must
 * forward its permission results to onRequestPermissionsResult, which calls takePhotos on a grant
 * and otherwise calls one of two denial callbacks. The rationale request holds the activity
 * weakly, so proceed and cancel do nothing once it has been collected.
 */
package com.melmevia.peer.main.tab2.chat.team;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TeamChatActivityPermissionsDispatcher {
  /**
   * The request code that onRequestPermissionsResult matches; results under any other code fall to
   * default and are ignored.
   */
  private static final int REQUEST_TAKEPHOTOS = 13;

  private static final String[] PERMISSION_TAKEPHOTOS = new String[]{"android.permission.CAMERA"};

  private TeamChatActivityPermissionsDispatcher() {
  }

  static void takePhotosWithPermissionCheck(TeamChatActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTOS)) {
      target.takePhotos();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOS)) {
        target.showRationaleForCamera(new TeamChatActivityTakePhotosPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
      }
    }
  }

  static void onRequestPermissionsResult(TeamChatActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPHOTOS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.takePhotos();
      } else {
        // After a denial, a false rationale flag means the user chose not to be asked again, so
        // that case gets its own callback.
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

  private static final class TeamChatActivityTakePhotosPermissionRequest implements PermissionRequest {
    private final WeakReference<TeamChatActivity> weakTarget;

    private TeamChatActivityTakePhotosPermissionRequest(TeamChatActivity target) {
      this.weakTarget = new WeakReference<TeamChatActivity>(target);
    }

    @Override
    public void proceed() {
      TeamChatActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
    }

    @Override
    public void cancel() {
      TeamChatActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
