/*
 * Forces the parent's circle clip on. When a ring width above zero was set, it then strokes a ring
 * over the clipped image in the ring colour, which defaults to white.
 */
package com.melmevia.peer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.melmevia.peer.R;

/**
 * Circular image with an optional ring (app:border_color, app:border_width).
 */
public class CircleImageView extends RadianImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the parent constructor has read app:circle, so it always overrides that
        // attribute.
        circle = true;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, Color.WHITE));
        borderPaint.setStrokeWidth(a.getDimension(R.styleable.CircleImageView_border_width, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = borderPaint.getStrokeWidth();
        if (w > 0) {
            // The stroke is centred on the given radius, so half its width is taken off to keep it
            // inside the view: 100x80 with width 4 gives radius 38, and the ring covers 36 to 40.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - w / 2, borderPaint);
        }
    }
}
