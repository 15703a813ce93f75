/*
 * Base for tip placements: it holds the offset given at construction. Each subclass turns a target
 * rectangle, the tip's size and a pixel distance into the tip's top-left corner.
 */
package com.melmevia.peer.widget.highlight.position;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Places a tip next to the highlighted view, offset (in dp) away from it.
 */
public abstract class OnBaseCallback {
    /**
     * Stored as given. getPosition takes its own off argument and never reads this field.
     */
    protected final float offset;

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }

    /**
     * @param target the highlighted view's bounds in window pixels
     * @param off    the offset in pixels
     * @return the tip's top-left corner
     */
    public abstract PointF getPosition(RectF target, int tipWidth, int tipHeight, float off);

    public float getOffset() {
        return offset;
    }
}
