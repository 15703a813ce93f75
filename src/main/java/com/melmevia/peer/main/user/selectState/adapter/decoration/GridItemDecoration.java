/*
 * Spaces grid cells so every column gives up the same total width while adjacent columns stay
 * mSpace apart. Rows after the first also get mSpace above them.
 */
package com.melmevia.peer.main.user.selectState.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mSpace;

    public GridItemDecoration(int spanCount, int space) {
        mSpanCount = spanCount;
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 3 spans and space 30, columns get left/right offsets of 0/20, 10/10 and 20/0, so
        // each column loses 20 and every gap is 30.
        int col = position % mSpanCount;
        outRect.left = mSpace * col / mSpanCount;
        outRect.right = mSpace - (mSpace * (col + 1)) / mSpanCount;
        // Positions below the span count form the first row and get no top spacing.
        if (position >= mSpanCount) {
            outRect.top = mSpace;
        }
    }
}
