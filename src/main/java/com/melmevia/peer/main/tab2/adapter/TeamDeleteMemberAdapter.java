/*
 * Binds each UserEntity to the same item_add_manager row that TeamAddManagerAdapter uses, with the
 * same binding: nickname, a select or unselect icon from isSelect(), and a 30dp-square
 * center-cropped logo. Only the mLayout tap is registered. Any change to selection, and any
 * removal, happens in the child-click listener the owning screen sets. The icon shows the new
 * state only after a rebind.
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
 * 删除人员
 */
public class TeamDeleteMemberAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

    public TeamDeleteMemberAdapter(List<UserEntity> data) {
        super(R.layout.item_add_manager, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserEntity item) {

        helper.setText(R.id.mTvNickName, item.getNickname())
                .setImageResource(R.id.mTvCheck, item.isSelect() ? R.mipmap.icon_select : R.mipmap.icon_unselect)
                .addOnClickListener(R.id.mLayout);
        //头像
        GlideApp.with(mContext).asBitmap()
                .load(item.getLogo())
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(ScreenUtils.dp2px(30), ScreenUtils.dp2px(30))
                // Loading into the view itself lets Glide cancel the earlier request when the row is reused.
                .into((RadianImageView) helper.getView(R.id.mIvCover));
    }
}
