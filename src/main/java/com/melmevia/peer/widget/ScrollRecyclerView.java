package com.melmevia.peer.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * RecyclerView that takes over horizontal drags from its ancestors. On ACTION_DOWN it records the
 * start point. On ACTION_MOVE, once the drag passes the touch slop and is at least as wide as it
 * is tall, it intercepts and tells its parents not to intercept.
 */
public class ScrollRecyclerView extends RecyclerView {
    private float lastX;
    private float lastY;

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercept = super.onInterceptTouchEvent(e);
        // getAction is compared unmasked, so a second finger's pointer events match no case and
        // return super's decision.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the gesture's start, because lastX and lastY change
                // only on ACTION_DOWN.
                float deltaX = Math.abs(e.getX() - lastX);
                float deltaY = Math.abs(e.getY() - lastY);
                // Take over horizontal drags from the parent
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (deltaX > touchSlop || deltaY > touchSlop) {
                    // Example with a slop of 8: dx 12 and dy 5 intercepts, while dx 5 and dy 12
                    // keeps super's decision for vertical scrolling.
                    if (deltaX >= deltaY) {
                        intercept = true;
                        requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release, it stops intercepting so the next gesture starts fresh.
                intercept = false;
                break;
        }
        return intercept;
    }

}
