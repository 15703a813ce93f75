/*
 * Draws a circle centred on the target with a radius of half the target's longer side; for
 * example, 200 x 100 gives radius 100.
 */
package com.melmevia.peer.widget.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class CircleLightShape extends BaseLightShape {

    @Override
    public void drawShape(Canvas canvas, Paint paint, RectF target) {
        canvas.drawCircle(target.centerX(), target.centerY(), Math.max(target.width(), target.height()) / 2f, paint);
    }
}
