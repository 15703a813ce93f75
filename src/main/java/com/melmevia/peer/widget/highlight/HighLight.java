/*
 * Builds a full-window overlay from queued items. show resolves each item's target view, records
 * its window bounds, inflates and places the tip, and hands the bounds and shape to the overlay.
 * The overlay paints a dim layer with each shape cleared out, is added to the decor view, and
 * removes itself on tap.
 */
package com.melmevia.peer.widget.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melmevia.peer.R;
import com.melmevia.peer.widget.highlight.position.OnBaseCallback;
import com.melmevia.peer.widget.highlight.shape.BaseLightShape;

import java.util.ArrayList;
import java.util.List;

/**
 * One-time tips: show() dims the activity, cuts a lit hole around each added view and places its
 * tip layout beside it. A tap anywhere removes the overlay. Call show() after layout.
 */
public class HighLight {
    private final Activity activity;
    private final List<Item> items = new ArrayList<>();

    public HighLight(Context context) {
        // The context must be an Activity, or this cast throws.
        this.activity = (Activity) context;
    }

    public HighLight addHighLight(int viewId, int tipLayoutId, OnBaseCallback pos, BaseLightShape shape) {
        // Queued by id with no view; the view is looked up only when show runs.
        items.add(new Item(null, viewId, tipLayoutId, pos, shape));
        return this;
    }

    public HighLight addHighLight(View view, int tipLayoutId, OnBaseCallback pos, BaseLightShape shape) {
        items.add(new Item(view, 0, tipLayoutId, pos, shape));
        return this;
    }

    public void show() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final HighLightView overlay = new HighLightView(activity);
        overlay.setId(R.id.high_light_view);
        float density = activity.getResources().getDisplayMetrics().density;
        for (Item item : items) {
            // A given view takes precedence over an id. Items whose view can't be found are
            // skipped, with no tip and no hole.
            View view = item.view != null ? item.view : findShown(decor, item.viewId);
            if (view == null) {
                continue;
            }
            int[] loc = new int[2];
            view.getLocationInWindow(loc);
            RectF target = new RectF(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
            View tip = LayoutInflater.from(activity).inflate(item.tipLayoutId, overlay, false);
            // Measured without limits, so its natural size is known for positioning and clamping.
            tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The callback's offset is scaled by density: 8 at density 3 becomes 24px.
            PointF p = item.pos.getPosition(target, tip.getMeasuredWidth(), tip.getMeasuredHeight(), item.pos.getOffset() * density);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Clamps the tip inside the decor view: width 1080, tip 400 and x 900 give 680. A tip
            // wider than the screen lands at 0.
            lp.leftMargin = (int) Math.max(0, Math.min(p.x, decor.getWidth() - tip.getMeasuredWidth()));
            lp.topMargin = (int) Math.max(0, Math.min(p.y, decor.getHeight() - tip.getMeasuredHeight()));
            overlay.addView(tip, lp);
            // Target and shape are added together, so index i of both lists belongs to the same
            // item.
            overlay.targets.add(target);
            overlay.shapes.add(item.shape);
        }
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(overlay);
            }
        });
        decor.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The id may stand in several pages (e.g. every tab's toolbar): take the one on screen.
     */
    private View findShown(View root, int id) {
        if (root.getId() == id && root.getGlobalVisibleRect(new Rect())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        // Only the top call, made on the decor view, falls back to a plain findViewById when no
        // visible match exists; nested calls return null.
        return root == activity.getWindow().getDecorView() ? activity.findViewById(id) : null;
    }

    static class Item {
        final View view;
        final int viewId, tipLayoutId;
        final OnBaseCallback pos;
        final BaseLightShape shape;

        Item(View view, int viewId, int tipLayoutId, OnBaseCallback pos, BaseLightShape shape) {
            this.view = view;
            this.viewId = viewId;
            this.tipLayoutId = tipLayoutId;
            this.pos = pos;
            this.shape = shape;
        }
    }

    static class HighLightView extends FrameLayout {
        final List<RectF> targets = new ArrayList<>();
        final List<BaseLightShape> shapes = new ArrayList<>();
        /**
         * CLEAR mode erases what lies under each shape instead of painting over it.
         */
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        HighLightView(Context context) {
            super(context);
            // FrameLayout skips onDraw by default; without this line no dimming would appear.
            setWillNotDraw(false);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Drawing into an offscreen layer lets the CLEAR paint turn the dim fill transparent
            // before the layer is merged over the activity.
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.drawColor(0xB3000000);
            for (int i = 0; i < targets.size(); i++) {
                shapes.get(i).drawShape(canvas, clear, targets.get(i));
            }
            canvas.restoreToCount(save);
        }
    }
}
