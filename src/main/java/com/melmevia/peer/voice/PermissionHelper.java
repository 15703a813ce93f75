/*
 * Checks runtime permissions and, if any is missing, asks for them through a headless fragment
 * added to the activity, then tells the listener the result. requestPermissions answers at once
 * when all are already granted. Otherwise it may toast the rationale and adds a RequestFragment,
 * which makes the request in onStart and removes itself when the result arrives.
 */
package com.melmevia.peer.voice;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.melmevia.peer.utils.ToastUtil;

/**
 * Asks for runtime permissions and answers through a listener; the answer comes to a small
 * fragment of its own, so the activity does not have to forward the result.
 */
public class PermissionHelper {
    /**
     * Must be a FragmentActivity, because the request fragment is added through its support
     * fragment manager.
     */
    private final Activity mActivity;

    public interface PermissionListener {
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }

    public PermissionHelper(Activity activity) {
        this.mActivity = activity;
    }

    public void requestPermissions(String rationale, PermissionListener listener, String... permissions) {
        // All of the permissions must be granted; an empty array counts as granted and is answered
        // at once.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.doAfterGrand(permissions);
            return;
        }
        for (String permission : permissions) {
            // Shows the rationale at most once, for the first permission the user has denied
            // before.
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                ToastUtil.showShortToast(rationale);
                break;
            }
        }
        // The fields are set before the fragment is added, so onStart finds them. They are not
        // saved with the fragment's state, so a recreated fragment asks for nothing.
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = permissions;
        ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction().add(fragment, "PermissionHelper").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        PermissionListener listener;
        String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                // The request is made in onStart, when the fragment is attached. permissions is
                // then cleared so that a later onStart does not ask again. The result does not
                // check the request code.
                requestPermissions(permissions, 1);
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (listener != null) {
                if (granted) {
                    listener.doAfterGrand(permissions);
                } else {
                    listener.doAfterDenied(permissions);
                }
            }
            // The fragment removes itself, so the next request adds a fresh fragment under the
            // same tag.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
