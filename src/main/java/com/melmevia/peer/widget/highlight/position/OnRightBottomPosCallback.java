/*
 * Aligns the tip's left edge with the target's left edge, off pixels below it, so the tip extends
 * rightward.
 */
package com.melmevia.peer.widget.highlight.position;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Tip below the view, reaching out to its right.
 */
public class OnRightBottomPosCallback extends OnBaseCallback {

    public OnRightBottomPosCallback(float offset) {
        super(offset);
    }

    @Override
    public PointF getPosition(RectF target, int tipWidth, int tipHeight, float off) {
        // Example: left 100, bottom 260 and off 10 give (100, 270); the tip's size is not used.
        return new PointF(target.left, target.bottom + off);
    }
}
