/*
 * BaseActivity passes one to ProgressDialogHandler, which calls it only for cancelable dialogs.
 */
package com.melmevia.peer.base;

/**
 * Told when the user cancels a progress dialog, so the running request can be dropped.
 */
public interface ProgressCancelListener {

    void onCancelProgress();
}
