/*
 * Shows one post's picture URLs as square cells in a grid. Cell size is computed from the screen
 * width, gap and column count passed in by the post adapters, and tapping any cell opens a preview
 * of the whole list at that position.
 */
package com.melmevia.peer.main.tab4.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.utils.DPIUtil;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.LookPictureUtils;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Number of columns in the grid; the shown callers pass 1 to 3.
     */
    private int itemSize;//横向条目个数
    private int width;
    private int oneWidth = 0;
    private int span;

    public PicAdapter(List<String> data, int itemSize, int width, int span) {
        super(R.layout.item_post_pic, data);
        this.itemSize = itemSize;
        this.span = span;
        this.width = width;
        // A single picture gets two thirds of the width. The division happens first, so 1080
        // becomes 360 * 2 = 720.
        oneWidth = width / 3 * 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView mIvImg = helper.getView(R.id.mIvImg);

        int childLength = 0;
        // With one column the cell uses oneWidth. Otherwise 20dp is taken from the width and the
        // rest is split evenly: width 1080, 20dp = 60px at density 3, 3 columns gives 340px.
        if (itemSize == 1) {
            childLength = oneWidth;
        } else {
            childLength = (width - DPIUtil.dip2px(mContext, 20)) / itemSize;
        }

        ViewGroup.LayoutParams layoutParams = mIvImg.getLayoutParams();
        layoutParams.height = childLength;
        layoutParams.width = childLength;
        mIvImg.setLayoutParams(layoutParams);
        // Padding only the top and left puts the gap inside each square, so the visible image is
        // span pixels smaller on those two sides.
        mIvImg.setPadding(span, span, 0, 0);

        GlideApp.with(mContext).load(item)
                .placeholder(R.mipmap.icon_default_big)
                .error(R.mipmap.icon_default_big)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mIvImg);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so the preview
                // index matches mData even after items shift.
                LookPictureUtils.priviewPhoto(mContext, mData, helper.getAdapterPosition());
            }
        });

    }
}
