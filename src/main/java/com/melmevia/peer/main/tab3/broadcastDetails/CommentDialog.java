/*
 * Shows a full-width comment box pinned to the bottom of the screen and reports its two buttons
 * through listeners set by the caller. Send reads the text field at click time and forwards the
 * text only when it is non-empty. Neither button dismisses the dialog in this class, so closing it
 * is left to the listeners.
 */
package com.melmevia.peer.main.tab3.broadcastDetails;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melmevia.peer.R;
import com.melmevia.peer.utils.ToastUtil;

/**
 * Bottom box to write a comment: send hands the text to the click listener, cancel calls the
 * cancel listener.
 */
public class CommentDialog extends Dialog {
    /**
     * Listeners are read at click time, so they may be set before or after show. A null listener
     * makes that button do nothing.
     */
    private CancleListener mCancleListener;
    private ClickListener mClickListener;

    public interface CancleListener {
        void onClick();
    }

    public interface ClickListener {
        void onClick(String msg);
    }

    public CommentDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    public void setCancleListener(CancleListener listener) {
        this.mCancleListener = listener;
    }

    public void setClickListener(ClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commert);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText mEtComment = findViewById(R.id.mEtComment);
        findViewById(R.id.mTvSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = mEtComment.getText().toString();
                // isEmpty does not trim, so text made only of spaces passes and is sent as it is.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.showShortToast("请输入评论内容");
                    return;
                }
                if (mClickListener != null) mClickListener.onClick(msg);
            }
        });
        findViewById(R.id.mTvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancleListener != null) mCancleListener.onClick();
            }
        });
    }
}
