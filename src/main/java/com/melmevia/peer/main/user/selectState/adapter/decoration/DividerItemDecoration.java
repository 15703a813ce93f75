/*
 * Draws a 0.5dp horizontal line between list items: getItemOffsets reserves space under every
 * item, and onDraw paints a rectangle into that space below each visible child except the last.
 * The line color comes from a color resource.
 */
package com.melmevia.peer.main.user.selectState.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.melmevia.peer.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private float dividerHeight;

    public DividerItemDecoration(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.saSectionBackground, typedValue, true);
        mPaint.setColor(context.getResources().getColor(R.color.xt_bg));

        // Converts 0.5dp to pixels; at a display density of 3 this gives 1.5px.
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, .5f, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast truncates, so 1.5px reserves 1px of space, while onDraw paints using the
        // unrounded float height.
        outRect.bottom = (int) dividerHeight;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // The line spans the parent's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Stops one before the last visible child, so no line is painted under it; with zero or
        // one child the loop does not run.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            // The child's bottom edge is where its reserved offset begins.
            int top = child.getBottom();
            float bottom = top + dividerHeight;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
