/*
 * Subclasses draw one shape for a target rectangle using the caller's canvas and paint; this type
 * holds no state.
 */
package com.melmevia.peer.widget.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Shape of the hole cut into the dimmed overlay around a highlighted view.
 */
public abstract class BaseLightShape {

    public abstract void drawShape(Canvas canvas, Paint paint, RectF target);
}
