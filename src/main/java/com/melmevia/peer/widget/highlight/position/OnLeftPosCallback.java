/*
 * Places the tip off pixels left of the target, with its vertical centre on the target's.
 */
package com.melmevia.peer.widget.highlight.position;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Tip left of the view, centred on it vertically.
 */
public class OnLeftPosCallback extends OnBaseCallback {

    public OnLeftPosCallback(float offset) {
        super(offset);
    }

    @Override
    public PointF getPosition(RectF target, int tipWidth, int tipHeight, float off) {
        // Example: left 100, centerY 230, an 80 x 40 tip and off 10 give (10, 210).
        return new PointF(target.left - off - tipWidth, target.centerY() - tipHeight / 2f);
    }
}
