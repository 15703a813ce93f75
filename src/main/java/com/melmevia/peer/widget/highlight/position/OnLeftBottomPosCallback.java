/*
 * Aligns the tip's right edge with the target's right edge, off pixels below it, so the tip
 * extends leftward.
 */
package com.melmevia.peer.widget.highlight.position;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Tip below the view, reaching out to its left.
 */
public class OnLeftBottomPosCallback extends OnBaseCallback {

    public OnLeftBottomPosCallback(float offset) {
        super(offset);
    }

    @Override
    public PointF getPosition(RectF target, int tipWidth, int tipHeight, float off) {
        // Example: right 300, bottom 260, tipWidth 80 and off 10 give (220, 270).
        return new PointF(target.right - tipWidth, target.bottom + off);
    }
}
