/*
 * Places the tip off pixels right of the target, with its vertical centre on the target's.
 */
package com.melmevia.peer.widget.highlight.position;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Tip right of the view, centred on it vertically.
 */
public class OnRightPosCallback extends OnBaseCallback {

    public OnRightPosCallback(float offset) {
        super(offset);
    }

    @Override
    public PointF getPosition(RectF target, int tipWidth, int tipHeight, float off) {
        // Example: right 300, centerY 230, tipHeight 40 and off 10 give (310, 210).
        return new PointF(target.right + off, target.centerY() - tipHeight / 2f);
    }
}
