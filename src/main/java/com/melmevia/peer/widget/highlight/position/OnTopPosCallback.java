/*
 * Places the tip centred horizontally above the target, with its bottom edge off pixels above the
 * target's top.
 */
package com.melmevia.peer.widget.highlight.position;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Tip above the view, centred on it.
 */
public class OnTopPosCallback extends OnBaseCallback {

    public OnTopPosCallback(float offset) {
        super(offset);
    }

    @Override
    public PointF getPosition(RectF target, int tipWidth, int tipHeight, float off) {
        // Example: centerX 200, top 200, an 80 x 40 tip and off 10 give (160, 150).
        return new PointF(target.centerX() - tipWidth / 2f, target.top - off - tipHeight);
    }
}
