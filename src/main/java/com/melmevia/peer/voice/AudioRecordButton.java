package com.melmevia.peer.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.melmevia.peer.R;
import com.melmevia.peer.utils.ToastUtil;

import java.io.File;

/**
 * Hold to record a voice message, release to send it, slide up to cancel. Records nothing until
 * the record permission is set.
 */
public class AudioRecordButton extends AppCompatButton {
    private static final int CANCEL_DISTANCE = 150;
    private boolean hasRecordPromission;
    private AudioFinishRecorderListener mListener;
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStart;

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.long_click_record);
    }

    public void setHasRecordPromission(boolean hasRecordPromission) {
        this.hasRecordPromission = hasRecordPromission;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasRecordPromission) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_MOVE:
                setText(event.getY() < -CANCEL_DISTANCE ? R.string.release_cancel : R.string.long_click_record);
                break;
            case MotionEvent.ACTION_UP:
                stop(event.getY() < -CANCEL_DISTANCE);
                break;
            case MotionEvent.ACTION_CANCEL:
                stop(true);
                break;
            default:
                break;
        }
        return true;
    }

    private void start() {
        try {
            mFile = new File(getContext().getCacheDir(), System.currentTimeMillis() + ".amr");
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            mStart = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            mRecorder = null;
        }
    }

    private void stop(boolean cancel) {
        setText(R.string.long_click_record);
        if (mRecorder == null) {
            return;
        }
        float seconds = (System.currentTimeMillis() - mStart) / 1000f;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            cancel = true;
        }
        mRecorder.release();
        mRecorder = null;
        if (!cancel && seconds < 1) {
            ToastUtil.showShortToast("录音时间太短");
            cancel = true;
        }
        if (cancel) {
            mFile.delete();
        } else if (mListener != null) {
            mListener.onFinished(seconds, mFile.getAbsolutePath());
        }
    }
}
