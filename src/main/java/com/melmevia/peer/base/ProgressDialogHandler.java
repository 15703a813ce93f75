/*
 * Turns show and dismiss requests from any thread into dialog work on the main thread: the
 * constructor binds the handler to the main looper, so handleMessage always runs there. A show
 * builds the dialog once and reuses it while it exists. A dismiss drops it, so the next show
 * builds a fresh dialog with the same message and settings.
 */
package com.melmevia.peer.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.melmevia.peer.R;

/**
 * Shows (message 1) and dismisses (message 2) the loading dialog on the main thread. A cancel by
 * the user is reported to the ProgressCancelListener.
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private Dialog mDialog;
    private final Context context;
    private final ProgressCancelListener mProgressCancelListener;
    private final boolean cancelable;
    private final String message;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable, String message) {
        // Main looper, so messages posted from io threads are handled on the UI thread.
        super(context.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        this.message = message;
    }

    private void initProgressDialog() {
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.dialogStyle);
            mDialog.setContentView(R.layout.loading_view);
            ((TextView) mDialog.findViewById(R.id.txtTips)).setText(message);
            mDialog.setCancelable(cancelable);
            // Touches outside never cancel the dialog, even when it is cancelable; only the back
            // key does.
            mDialog.setCanceledOnTouchOutside(false);
            if (cancelable) {
                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (mProgressCancelListener != null) {
                            mProgressCancelListener.onCancelProgress();
                        }
                    }
                });
            }
        }
        // Guards against repeated show messages so that the dialog is not shown twice.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Nulling forces the next show to rebuild the dialog.
            mDialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
