/*
 * Keeps a crop frame fixed in the middle of the view and moves the picture under it through one
 * Matrix that maps bitmap pixels to view pixels. reset builds the frame and a starting matrix
 * whenever the bitmap, the frame size or the view size changes. Drags and pinches in onTouchEvent
 * change the matrix and then call fit, which scales and shifts the picture back until it covers
 * the frame again. onDraw dims everything outside the frame, and getCropBitmap inverts the matrix
 * to find which bitmap pixels lie under the frame.
 */
package com.melmevia.peer.widget.imagePicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.melmevia.peer.R;

/**
 * Shows a picture under a fixed crop frame; the user drags and pinches the picture, and
 * getCropBitmap cuts out what lies inside the frame.
 */
public class CropImageView extends AppCompatImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Requested frame size in pixels; reset shrinks it to the view's size and, for CIRCLE, to a
     * square.
     */
    private int focusWidth;
    private int focusHeight;
    private Style style;
    /**
     * The frame in view coordinates. Only reset sets it; fit, onDraw and getCropBitmap read it.
     */
    private final RectF focusRect = new RectF();
    /**
     * Bitmap-to-view transform shared by reset, the gesture handlers and getCropBitmap; each
     * change is pushed to the view with setImageMatrix.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Last position of the pointer tracked for one-finger drags.
     */
    private float lastX, lastY;
    /**
     * The picture being cropped, null until setImageBitmap. reset and onTouchEvent do nothing
     * without it, while fit and getCropBitmap read it directly.
     */
    private Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CropImageView);
        // Defaults when the attributes are absent: a translucent black mask, a translucent white
        // border one dp wide, and a 250 dp square frame.
        maskPaint.setColor(a.getColor(R.styleable.CropImageView_cropMaskColor, 0xAF000000));
        borderPaint.setColor(a.getColor(R.styleable.CropImageView_cropBorderColor, 0xAAFFFFFF));
        borderPaint.setStrokeWidth(a.getDimension(R.styleable.CropImageView_cropBorderWidth, density));
        focusWidth = a.getDimensionPixelSize(R.styleable.CropImageView_cropFocusWidth, (int) (250 * density));
        focusHeight = a.getDimensionPixelSize(R.styleable.CropImageView_cropFocusHeight, (int) (250 * density));
        // The cropStyle integer is used as an index into Style, so 0 is RECTANGLE and 1 is CIRCLE.
        style = Style.values()[a.getInteger(R.styleable.CropImageView_cropStyle, 0)];
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        // The MATRIX scale type makes the view draw the bitmap through the matrix passed to
        // setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point, then fit pulls the picture back if it no
                // longer covers the frame, so zooming out stops at the frame's size.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                fit();
                return true;
            }
        });
    }

    public void setFocusStyle(Style style) {
        this.style = style;
        // Only redraws: focusRect is not rebuilt here, so the CIRCLE squaring in reset takes
        // effect at the next reset.
        invalidate();
    }

    public void setFocusWidth(int width) {
        this.focusWidth = width;
        reset();
    }

    public void setFocusHeight(int height) {
        this.focusHeight = height;
        reset();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        super.setImageBitmap(bm);
        // Rebuilding the frame and matrix here makes every new picture start centred and filling
        // the frame.
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /** Centres the frame (at most the view's size) and the picture, which fills the frame. */
    private void reset() {
        // With no bitmap, or before layout, there is nothing to size against; setImageBitmap or
        // onSizeChanged calls this again later.
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        float fw = Math.min(focusWidth, getWidth()), fh = Math.min(focusHeight, getHeight());
        if (style == Style.CIRCLE) {
            // A circle needs a square frame, so the shorter side is used for both.
            fw = fh = Math.min(fw, fh);
        }
        focusRect.set((getWidth() - fw) / 2, (getHeight() - fh) / 2, (getWidth() + fw) / 2, (getHeight() + fh) / 2);
        // The larger of the two ratios makes the picture cover the frame on both axes. Example: a
        // 250 x 250 frame and a 1000 x 500 bitmap give max(0.25, 0.5) = 0.5, so the picture is 500
        // x 250, and the translate then centres it in the view.
        float scale = Math.max(fw / bitmap.getWidth(), fh / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    /** Keeps the frame covered by the picture. */
    private void fit() {
        // Maps the bitmap's bounds through the matrix to get the picture's current place on
        // screen.
        RectF img = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(img);
        if (img.width() < focusRect.width() || img.height() < focusRect.height()) {
            // When the picture is too small on some axis, it is scaled about the frame's centre by
            // the factor both sides need (a 200 x 300 picture over a 250 x 250 frame gets 1.25),
            // then the bounds are mapped again.
            float s = Math.max(focusRect.width() / img.width(), focusRect.height() / img.height());
            matrix.postScale(s, s, focusRect.centerX(), focusRect.centerY());
            img.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(img);
        }
        // If an edge of the picture has moved inside the frame, this shifts by the gap so that
        // edge lies on the frame's edge. Once the picture covers the frame, only one side per axis
        // can show a gap.
        float dx = img.left > focusRect.left ? focusRect.left - img.left : img.right < focusRect.right ? focusRect.right - img.right : 0;
        float dy = img.top > focusRect.top ? focusRect.top - img.top : img.bottom < focusRect.bottom ? focusRect.bottom - img.bottom : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // When a pointer lifts, tracking moves to a finger that stays down: if the lifted
                // one is index 0 and another remains, index 1 is used, so the next move's delta
                // does not jump.
                int keep = event.getActionIndex() == 0 && event.getPointerCount() > 1 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch in progress. lastX and lastY still
                // update on every move, so a later drag starts from the current point.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    fit();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Consumes every event once a bitmap is set, so the rest of the gesture keeps coming to
        // this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // With EVEN_ODD, the area inside both the full-view rectangle and the frame counts twice
        // and stays unfilled, which leaves a clear hole over the frame.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        Path frame = new Path();
        if (style == Style.CIRCLE) {
            frame.addCircle(focusRect.centerX(), focusRect.centerY(), focusRect.width() / 2, Path.Direction.CW);
        } else {
            frame.addRect(focusRect, Path.Direction.CW);
        }
        path.addPath(frame);
        canvas.drawPath(path, maskPaint);
        // The border is drawn after the mask so it sits on top of it.
        canvas.drawPath(frame, borderPaint);
    }

    /** The part of the picture inside the frame, scaled to outX x outY pixels. */
    public Bitmap getCropBitmap(int outX, int outY) {
        Matrix inverse = new Matrix();
        // The inverse takes view coordinates back to bitmap pixels, turning the frame into the
        // bitmap region under it.
        matrix.invert(inverse);
        RectF src = new RectF(focusRect);
        inverse.mapRect(src);
        // Clamps the region to the bitmap. The Math.max(1, …) below keeps createBitmap from
        // getting a zero or negative size when the region falls nearly outside.
        int left = Math.max(0, Math.round(src.left)), top = Math.max(0, Math.round(src.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(src.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(src.height()));
        Bitmap cut = Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
        // Scaling to outX x outY ignores the frame's aspect ratio, so a frame of another shape is
        // stretched.
        return Bitmap.createScaledBitmap(cut, outX, outY, true);
    }
}
