/*
 * Dialog holding a bar and a text line. The base message is kept apart so each progress update
 * rewrites the line as that message plus the percentage.
 */
package com.melmevia.peer.widget;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melmevia.peer.R;

/**
 * Download progress dialog: a message and a 0..100 bar, indeterminate until progress is known.
 */
public class CommonProgressDialog extends Dialog {
    private final ProgressBar mProgress;
    private final TextView mMessage;
    /**
     * Base text without the percentage; it stays empty until setMessage, so progress before any
     * message shows only a space and the number.
     */
    private String message = "";

    public CommonProgressDialog(AppCompatActivity context) {
        super(context, R.style.dialogStyle);
        setContentView(R.layout.common_progress_dialog);
        mProgress = findViewById(R.id.progress);
        mMessage = findViewById(R.id.progress_message);
    }

    public void setMessage(String message) {
        this.message = message;
        mMessage.setText(message);
    }

    public void setIndeterminate(boolean indeterminate) {
        mProgress.setIndeterminate(indeterminate);
    }

    /** percent; shows the bar as determinate from the first value on */
    public void setProgress(int progress) {
        mProgress.setIndeterminate(false);
        mProgress.setProgress(progress);
        // Built from the stored message, not from the label, so percentages don't pile up:
        // "Downloading" and 42 give "Downloading 42%". A later setMessage shows the plain text
        // until the next update.
        mMessage.setText(message + " " + progress + "%");
    }
}
