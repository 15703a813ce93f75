/*
 * Shows a grid of picture URLs, loading each into a cropped thumbnail, and opens a full-screen
 * preview of the whole list on tap.
 */
package com.melmevia.peer.main.tab2.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.LookPictureUtils;

import java.util.List;

public class MemberPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MemberPicAdapter(List<String> data) {
        super(R.layout.item_member_pic, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String s) {
        GlideApp
                .with(mContext)
                .load(s)
                .placeholder(R.mipmap.icon_default_big)
                .error(R.mipmap.icon_default_big)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.mIvImg));
        // The preview receives the adapter's full data list and the tapped position, read at click
        // time so it still matches after items move.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LookPictureUtils.priviewPhoto(mContext, mData, helper.getAdapterPosition());
            }
        });
    }
}
