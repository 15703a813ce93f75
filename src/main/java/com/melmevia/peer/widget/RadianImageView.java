/*
 * Clips the image drawing to a circle or a rounded rectangle, rebuilt from the view's current size
 * on each draw. Both choices are read from attributes or the theme default style. Subclasses
 * adjust the protected fields circle and radius after construction.
 */
package com.melmevia.peer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.melmevia.peer.R;

/**
 * ImageView clipped to a circle (app:circle) or to rounded corners (app:radius). The default
 * values can come from the theme attribute RadianImageViewStyle.
 */
public class RadianImageView extends AppCompatImageView {
    protected boolean circle;
    protected float radius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RadianImageView(Context context) {
        this(context, null);
    }

    public RadianImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.RadianImageViewStyle);
    }

    public RadianImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadianImageView, defStyleAttr, 0);
        circle = a.getBoolean(R.styleable.RadianImageView_circle, false);
        radius = a.getDimension(R.styleable.RadianImageView_radius, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When neither clip is wanted, it draws plainly and skips the path work.
        if (!circle && radius <= 0) {
            super.onDraw(canvas);
            return;
        }
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (circle) {
            // The circle uses the shorter side: a 100x80 view is clipped to a circle of radius 40
            // centred at 50,40.
            path.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // save and restoreToCount limit the clip to the image, so anything a subclass draws after
        // super.onDraw, such as a ring, is not clipped.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
