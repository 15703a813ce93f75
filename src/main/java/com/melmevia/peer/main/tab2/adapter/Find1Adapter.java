/*
 * Binds each team entry to a row with its name, tip text and logo, and routes taps on the whole
 * row to the adapter's child-click listener.
 */
package com.melmevia.peer.main.tab2.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.FindEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.widget.RadianImageView;

import java.util.List;

public class Find1Adapter extends BaseQuickAdapter<FindEntity.Datalist1Bean, BaseViewHolder> {

    public Find1Adapter(List<FindEntity.Datalist1Bean> data) {
        super(R.layout.item_tab2_find_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindEntity.Datalist1Bean item) {
        // Clicks on mLayout go to the item-child click listener registered on this adapter rather
        // than being handled here.
        helper.setText(R.id.mTvName, item.getName())
                .setText(R.id.mTvContent, item.getTips()).addOnClickListener(R.id.mLayout);
        // The logo is cached on disk for both source and decoded forms, with the team icon shown
        // while loading or when the load fails.
        GlideApp.with(mContext)
                .asBitmap()
                .load(item.getLogo())
                .centerCrop()
                .error(R.mipmap.icon_team)
                .placeholder(R.mipmap.icon_team)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((RadianImageView) helper.getView(R.id.mIvCover));
    }
}
