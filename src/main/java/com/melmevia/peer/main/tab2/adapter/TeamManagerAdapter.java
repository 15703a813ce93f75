/*
 * Lists team managers in item_team_manager rows, each with a nickname and a 30dp-square
 * center-cropped logo. No selection state is drawn. The only registered child click is mBtnCancle,
 * so the screen that sets the child-click listener decides what that button does with the row's
 * item.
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
 * 管理员
 */
public class TeamManagerAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

    public TeamManagerAdapter(List<UserEntity> data) {
        super(R.layout.item_team_manager, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserEntity item) {

        // The click target is mBtnCancle, not the whole row.
        helper.setText(R.id.mTvNickName, item.getNickname())
                .addOnClickListener(R.id.mBtnCancle);
        //头像
        // The avatar is decoded at 30dp square.
        GlideApp.with(mContext).asBitmap()
                .load(item.getLogo())
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(ScreenUtils.dp2px(30), ScreenUtils.dp2px(30))
                .into((RadianImageView) helper.getView(R.id.mIvCover));
    }
}
