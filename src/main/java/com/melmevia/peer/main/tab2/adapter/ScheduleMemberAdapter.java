/*
 * Binds each schedule member to a row with nickname, a start-to-end time range, day count and
 * avatar, and forwards row taps to the adapter's child-click listener.
 */
package com.melmevia.peer.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.ScheduleMemberEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.widget.RadianImageView;

import java.util.List;

public class ScheduleMemberAdapter extends BaseQuickAdapter<ScheduleMemberEntity, BaseViewHolder> {
    public ScheduleMemberAdapter(List<ScheduleMemberEntity> data) {
        super(R.layout.item_schedule_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleMemberEntity item) {
        // The range joins start and end with " -- ", and the day count gets the Chinese character
        // for day appended, e.g. 3 shows as "3天".
        helper.setText(R.id.mTvNickName, item.getNickname())
                .setText(R.id.mTvTime, item.getStart_time() + " -- " + item.getEnd_time())
                .setText(R.id.mTvDays, item.getDay() + "天")
                .addOnClickListener(R.id.mLayout);
        // No disk cache strategy is given here, so Glide's default applies, unlike the other
        // adapters' avatar loads.
        GlideApp.with(mContext).load(item.getAvatar()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into((RadianImageView) helper.getView(R.id.mIvCover));
    }
}
