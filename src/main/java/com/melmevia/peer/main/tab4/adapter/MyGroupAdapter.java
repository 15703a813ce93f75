/*
 * Binds each TeamEntity to an item_my_team row, showing name, province, category and distance
 * text. The logo is loaded through Glide, with the team icon as both placeholder and error image.
 * Only mLayout is registered for child clicks.
 */
package com.melmevia.peer.main.tab4.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.widget.RadianImageView;

import java.util.List;

public class MyGroupAdapter extends BaseQuickAdapter<TeamEntity, BaseViewHolder> {

    public MyGroupAdapter(List<TeamEntity> data) {
        super(R.layout.item_my_team, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TeamEntity item) {

        helper.setText(R.id.mTvName, item.getName())
                .setText(R.id.mTvAddress, item.getProvince())
                .setText(R.id.mTvCategory, item.getCategory())
                .setText(R.id.mTvDistance, item.getDistance())
                .addOnClickListener(R.id.mLayout);

        GlideApp.with(mContext).load(item.getLogo())
                .error(R.mipmap.icon_team)
                .placeholder(R.mipmap.icon_team)
                .into((RadianImageView) helper.getView(R.id.mIvLogo));

    }
}
