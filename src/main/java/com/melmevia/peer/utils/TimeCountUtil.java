/*
 * Ticks down from the given time, disabling the button and showing the whole seconds left, then
 * enables it again with the retry text. The caller starts it with start(). If the activity is
 * finishing, ticks stop early.
 */
package com.melmevia.peer.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts the SMS-code button down: disabled and showing the seconds left, then clickable again.
 */
public class TimeCountUtil extends CountDownTimer {
    private final Activity mActivity;
    private final Button mButton;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        mActivity = activity;
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mActivity.isFinishing()) {
            // Cancelling stops any further ticks and onFinish, so the views of a closing screen
            // are not touched.
            cancel();
            return;
        }
        mButton.setEnabled(false);
        // Integer division floors, so 59999 ms left shows 59.
        mButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText("重新获取验证码");
    }
}
