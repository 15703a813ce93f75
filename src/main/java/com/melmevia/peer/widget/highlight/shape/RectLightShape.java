/*
 * Draws the target as a rounded rectangle whose corner radius is a sixth of its shorter side; for
 * example, 300 x 120 gives 20.
 */
package com.melmevia.peer.widget.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectLightShape extends BaseLightShape {

    @Override
    public void drawShape(Canvas canvas, Paint paint, RectF target) {
        float r = Math.min(target.width(), target.height()) / 6f;
        canvas.drawRoundRect(target, r, r, paint);
    }
}
