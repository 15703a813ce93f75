/*
 * Binds team members to item_team_member rows: nickname, a role tag from getType_text(), the
 * getMy() text, and a 30dp-square logo. The user_type code decides whether the tag is shown and
 * which background it gets. Row taps on mLayout go to the child-click listener.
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
 * 成员管理
 */
public class TeamMemberAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

    public TeamMemberAdapter(List<UserEntity> data) {
        super(R.layout.item_team_member, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserEntity item) {

        // A user_type of "3" hides mTvPost. A user_type of "1" gets captain_bg and every other
        // value gets manager_bg, so "2" shows a manager-style tag. equals is called on
        // getUser_type(), so a null user_type throws NullPointerException.
        helper.setText(R.id.mTvNickName, item.getNickname())
                .setText(R.id.mTvPost, item.getType_text())
                .setText(R.id.mTvMe, item.getMy())
                .setGone(R.id.mTvPost, !item.getUser_type().equals("3"))
                .setBackgroundRes(R.id.mTvPost, item.getUser_type().equals("1") ? R.drawable.captain_bg : R.drawable.manager_bg)
                .addOnClickListener(R.id.mLayout);
        //头像
        GlideApp.with(mContext).asBitmap()
                .load(item.getLogo())
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(ScreenUtils.dp2px(30), ScreenUtils.dp2px(30))
                .into((RadianImageView) helper.getView(R.id.mIvCover));
    }
}
