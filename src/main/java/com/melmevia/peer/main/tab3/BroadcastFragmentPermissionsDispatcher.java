/*
 * Gates BroadcastFragment.allowPermission behind the fine location permission.
 * allowPermissionWithPermissionCheck runs it at once if the permission is already granted.
 * Otherwise it either hands the fragment a request object for its rationale or asks the system
 * directly. The system's answer comes back through onRequestPermissionsResult, which the fragment
 * forwards here.
 */
package com.melmevia.peer.main.tab3;

import android.Manifest;
import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BroadcastFragmentPermissionsDispatcher {
  /**
   * Request code used to recognise this request's result; any other code is ignored.
   */
  private static final int REQUEST_ALLOWPERMISSION = 0;
  private static final String[] PERMISSION_ALLOWPERMISSION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

  private BroadcastFragmentPermissionsDispatcher() {
  }

  static void allowPermissionWithPermissionCheck(BroadcastFragment target) {
    FragmentActivity targetActivity = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(targetActivity, PERMISSION_ALLOWPERMISSION)) {
      target.allowPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ALLOWPERMISSION)) {
        // The rationale UI decides whether to call proceed or cancel on the request object.
        target.showRationaleForCamera(new BroadcastFragmentAllowPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_ALLOWPERMISSION, REQUEST_ALLOWPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(BroadcastFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ALLOWPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.allowPermission();
      } else {
        // A denial with no rationale to show counts as never-ask-again and goes to
        // onCameraNeverAskAgain; otherwise onCameraDenied runs.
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

  private static final class BroadcastFragmentAllowPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the fragment alive; proceed and cancel do
     * nothing once it is gone.
     */
    private final WeakReference<BroadcastFragment> weakTarget;

    private BroadcastFragmentAllowPermissionPermissionRequest(BroadcastFragment target) {
      this.weakTarget = new WeakReference<BroadcastFragment>(target);
    }

    @Override
    public void proceed() {
      BroadcastFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_ALLOWPERMISSION, REQUEST_ALLOWPERMISSION);
    }

    @Override
    public void cancel() {
      BroadcastFragment target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
