/*
 * Gates photo taking behind the camera permission. takePhotosWithPermissionCheck either runs
 * takePhotos at once, hands the activity a rationale request, or asks the system. The activity
 * must forward its permission results to onRequestPermissionsResult, which turns request code 7
 * into taking photos, a plain denial or a never-ask-again callback. The rationale request holds
 * the activity only weakly, so an open rationale dialog does not keep a finished activity alive.
 */
package com.melmevia.peer.main.tab2.chat.member;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MemberChatActivityPermissionsDispatcher {
  /**
   * Must match the code checked in onRequestPermissionsResult, because results with any other code
   * are ignored.
   */
  private static final int REQUEST_TAKEPHOTOS = 7;

  private static final String[] PERMISSION_TAKEPHOTOS = new String[] {"android.permission.CAMERA"};

  private MemberChatActivityPermissionsDispatcher() {
  }

  static void takePhotosWithPermissionCheck(MemberChatActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTOS)) {
      target.takePhotos();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOS)) {
        target.showRationaleForCamera(new MemberChatActivityTakePhotosPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
      }
    }
  }

  static void onRequestPermissionsResult(MemberChatActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPHOTOS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takePhotos();
        } else {
          // After a denial, a false rationale flag means the system will not prompt again, so this
          // is reported as never-ask-again rather than a plain denial.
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

  private static final class MemberChatActivityTakePhotosPermissionRequest implements PermissionRequest {
    private final WeakReference<MemberChatActivity> weakTarget;

    private MemberChatActivityTakePhotosPermissionRequest(MemberChatActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      MemberChatActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
    }

    @Override
    public void cancel() {
      MemberChatActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
