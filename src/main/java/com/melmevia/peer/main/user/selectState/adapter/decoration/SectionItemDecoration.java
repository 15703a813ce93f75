/*
 * Draws letter headers for a list whose entries are ordered by first_charter. getItemOffsets
 * reserves mSectionHeight pixels above each row that starts a new group. onDraw paints the header
 * background and letter into that gap for the rows now on screen. Both use the same isSectionStart
 * test on the shared data list, so that list must stay in step with the adapter's positions.
 */
package com.melmevia.peer.main.user.selectState.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melmevia.peer.R;
import com.melmevia.peer.main.user.selectState.model.CityEntity;

import java.util.List;

/**
 * 分组标题：每当 first_charter 变化时在该行上方画一条标题栏
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    private List<CityEntity> mData;
    private Paint mBgPaint = new Paint();
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSectionHeight;
    private int mPadding;

    public SectionItemDecoration(Context context, List<CityEntity> data) {
        mData = data;
        mBgPaint.setColor(context.getResources().getColor(R.color.sa_color_section_bg));
        mTextPaint.setColor(context.getResources().getColor(R.color.sa_color_gray_deep));
        mTextPaint.setTextSize(context.getResources().getDimension(R.dimen.sa_section_text_size));
        mSectionHeight = context.getResources().getDimensionPixelSize(R.dimen.sa_section_height);
        mPadding = context.getResources().getDimensionPixelSize(R.dimen.sa_default_padding);
    }

    private boolean isSectionStart(int position) {
        // A group starts at row 0 or where first_charter differs from the row above; for A, A, B
        // the starts are 0 and 2.
        return position == 0 || !mData.get(position).getFirst_charter().equals(mData.get(position - 1).getFirst_charter());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for views being removed,
        // hence the range check.
        if (position >= 0 && position < mData.size() && isSectionStart(position)) {
            outRect.set(0, mSectionHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < mData.size() && isSectionStart(position)) {
                // The header fills the space reserved by getItemOffsets, from mSectionHeight above
                // the row's top down to that top.
                int top = child.getTop() - mSectionHeight;
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), child.getTop(), mBgPaint);
                // The baseline sits half the text size below the gap's middle, less half the
                // descent. With height 60, text size 20 and descent 4 it is top + 40 - 2, which is
                // top + 38.
                canvas.drawText(mData.get(position).getFirst_charter(), parent.getPaddingLeft() + mPadding,
                        top + (mSectionHeight + mTextPaint.getTextSize()) / 2 - mTextPaint.descent() / 2, mTextPaint);
            }
        }
    }
}
