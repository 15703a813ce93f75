/*
 * Vertical letter index. Letters are drawn in equal-height slots, and a touch maps the finger's y
 * position to a slot. That slot is highlighted, shown in the optional overlay TextView and
 * reported to the listener. choose carries the highlighted slot from touch handling to drawing.
 */
package com.melmevia.peer.main.user.zone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引：按下或滑过某个字母时在 TextView 中显示它并通知监听
 */
public class SideBar extends View {

    /**
     * Points at SelectZoneActivity's array itself; subclasses may replace it before drawing.
     */
    protected String[] letters = SelectZoneActivity.letters;
    private OnTouchingLetterChangedListener listener;
    private TextView mTextDialog;
    /**
     * -1 means no slot is highlighted.
     */
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        mTextDialog = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float singleHeight = getHeight() * 1f / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#009CF6") : Color.parseColor("#666666"));
            // Places the baseline by slot: with slot height 40 and text size 20, slot 0 draws at
            // 40 - 10 = 30.
            canvas.drawText(letters[i], getWidth() / 2f, singleHeight * (i + 1) - (singleHeight - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot index from the touch y: y 150 in a 300-pixel view with 26 letters gives (int)(0.5 *
        // 26) = 13. A touch outside the view gives an out-of-range index, which the check below
        // ignores.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.GONE);
            }
        } else if (index != choose && index >= 0 && index < letters.length) {
            choose = index;
            if (mTextDialog != null) {
                mTextDialog.setText(letters[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onTouchingLetterChanged(letters[index]);
            }
        }
        invalidate();
        // Always consumes the event so the following move and up events keep coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
