/*
 * Grid layout manager that sizes itself to all its rows and refuses vertical scrolling, so an
 * enclosing scrolling list receives every drag.
 */
package com.melmevia.peer.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for a RecyclerView nested in a list item: it measures all its rows (wrap_content) and
 * leaves vertical scrolling to the outer list.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
