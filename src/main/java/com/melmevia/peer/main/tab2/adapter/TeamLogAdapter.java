/*
 * Binds TeamLogEntity items to item_team_log rows: title, nickname and time as text, a round
 * avatar and an optional picture. The picture's visibility is set on every bind from whether
 * pic_url is empty. Taps on mLayout go to the child-click listener.
 */
package com.melmevia.peer.main.tab2.adapter;

import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.TeamLogEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.widget.RadianImageView;

import java.util.List;

/**
 * 球队动态
 */
public class TeamLogAdapter extends BaseQuickAdapter<TeamLogEntity, BaseViewHolder> {

    public TeamLogAdapter(List<TeamLogEntity> data) {
        super(R.layout.item_team_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamLogEntity item) {
        // Unlike the member adapters, these loads set placeholder and error drawables. For the
        // avatar, icon_head shows while loading and stays if the load fails.
        helper.setText(R.id.mTvContent, item.getTitle())
                .setText(R.id.mTvName, item.getNickname())
                .setText(R.id.mTvTime, item.getData_time())
                .addOnClickListener(R.id.mLayout);
        //头像
        GlideApp.with(mContext).asBitmap()
                .load(item.getAvatar())
                .centerCrop().error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((RadianImageView) helper.getView(R.id.mIvHead));
        //图片
        if (!TextUtils.isEmpty(item.getPic_url())) {
            // A non-empty pic_url makes the cover visible before loading it. icon_default_small is
            // shown while loading and if the load fails.
            helper.setVisible(R.id.mIvCover, true);
            GlideApp.with(mContext).asBitmap()
                    .load(item.getPic_url())
                    .centerCrop().error(R.mipmap.icon_default_small).placeholder(R.mipmap.icon_default_small)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((RadianImageView) helper.getView(R.id.mIvCover));
        } else {
            // A null or empty pic_url hides the cover. This must be set explicitly because a
            // recycled row keeps the previous item's visibility and image.
            helper.setVisible(R.id.mIvCover, false);
        }
    }
}
