/*
 * Two-button dialog whose texts, listeners and cancel visibility are only held in fields until
 * onCreate. onCreate runs on the first show and copies them into the inflated layout. Clicks on
 * either button come back to the dialog's own onClick, which passes them to the matching listener
 * or dismisses the dialog.
 */
package com.melmevia.peer.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melmevia.peer.R;

/**
 * Confirm dialog: a title (hidden when empty), a message and Cancel / OK buttons. Set texts and
 * listeners before show(). A button without a listener just closes the dialog.
 */
public class InfoDialog extends Dialog implements View.OnClickListener {
    private final String title;
    private final String content;
    /**
     * Button labels start empty, so a button shows no text unless its setter is called before the
     * first show.
     */
    private String confirmButtonText = "";
    private String cancelButtonText = "";
    /**
     * Read only in onCreate, so changing it after the dialog was first created has no effect on
     * the views.
     */
    private boolean cancelGone;
    private DialogInterface.OnClickListener confirmButtonClickListener;
    private DialogInterface.OnClickListener cancelButtonClickListener;

    public InfoDialog(Context context, String title, String content) {
        super(context, R.style.dialogStyle);
        this.title = title;
        this.content = content;
    }

    public void setConfirmButtonText(String confirmButtonText) {
        this.confirmButtonText = confirmButtonText;
    }

    public void setCancelButtonText(String cancelButtonText) {
        this.cancelButtonText = cancelButtonText;
    }

    public void setConfirmButtonClickListener(DialogInterface.OnClickListener listener) {
        this.confirmButtonClickListener = listener;
    }

    public void setCancelButtonClickListener(DialogInterface.OnClickListener listener) {
        this.cancelButtonClickListener = listener;
    }

    /** hides the cancel button and its divider */
    public void setCancelGone(boolean cancelGone) {
        this.cancelGone = cancelGone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog);
        TextView titleView = findViewById(R.id.lblTitle1);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title view.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        ((TextView) findViewById(R.id.lblContent)).setText(content);
        Button confirmBtn = findViewById(R.id.confirm_btn);
        Button cancelBtn = findViewById(R.id.cancel_btn);
        confirmBtn.setText(confirmButtonText);
        cancelBtn.setText(cancelButtonText);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        if (cancelGone) {
            cancelBtn.setVisibility(View.GONE);
            findViewById(R.id.mVLine).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirm_btn) {
            // A set listener receives the dialog and BUTTON_POSITIVE and is then in charge of
            // closing it; this code dismisses only when no listener is set.
            if (confirmButtonClickListener != null) {
                confirmButtonClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            } else {
                dismiss();
            }
        } else if (cancelButtonClickListener != null) {
            cancelButtonClickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        } else {
            dismiss();
        }
    }
}
