/*
 * Binds each LikeAndCollectEntity to a row with name, time and avatar. mLayout is registered as a
 * child click, so row taps reach the adapter's child-click listener.
 */
package com.melmevia.peer.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.LikeAndCollectEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.widget.RadianImageView;

import java.util.List;

public class BroadCastDetailsCollectAdapter extends BaseQuickAdapter<LikeAndCollectEntity, BaseViewHolder> {
    /**
     * Shares item_like_or_collect_layout with the like adapter; rows are clickable through mLayout.
     */
    public BroadCastDetailsCollectAdapter(List<LikeAndCollectEntity> dataList) {
        super(R.layout.item_like_or_collect_layout, dataList);

    }

    @Override
    protected void convert(BaseViewHolder helper, LikeAndCollectEntity item) {
        helper.setText(R.id.mTvName, item.getName())
                .setText(R.id.mTvTime, item.getData_time())
                .addOnClickListener(R.id.mLayout);
        // icon_head is shown while the avatar loads and again if the load fails.
        GlideApp.with(mContext)
                .load(item.getLogo())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((RadianImageView) helper.getView(R.id.mIvCover));
    }
}
