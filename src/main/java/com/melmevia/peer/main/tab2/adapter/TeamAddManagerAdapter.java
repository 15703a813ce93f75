/*
 * Binds each UserEntity to an item_add_manager row: the nickname, a check icon chosen by
 * isSelect(), and the logo decoded as a 30dp-square center-cropped bitmap. Taps on mLayout are
 * only registered as child clicks, so whoever sets the adapter's child-click listener decides what
 * a tap does with the item.
 */
package com.melmevia.peer.main.tab2.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.widget.RadianImageView;

import java.util.List;

/**
 * 设置队员
 */
public class TeamAddManagerAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

    public TeamAddManagerAdapter(List<UserEntity> data) {
        super(R.layout.item_add_manager, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserEntity item) {

        // The icon is read from isSelect() on every bind, so a changed flag appears only after the
        // row is rebound, for example by notifying the adapter.
        helper.setText(R.id.mTvNickName, item.getNickname())
                .setImageResource(R.id.mTvCheck, item.isSelect() ? R.mipmap.icon_select : R.mipmap.icon_unselect)
                .addOnClickListener(R.id.mLayout);
        //头像
        GlideApp.with(mContext).asBitmap()
                .load(item.getLogo())
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(ScreenUtils.dp2px(30), ScreenUtils.dp2px(30))
                .into((RadianImageView) helper.getView(R.id.mIvCover));
    }
}
