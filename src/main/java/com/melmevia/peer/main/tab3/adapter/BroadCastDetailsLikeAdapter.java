package com.melmevia.peer.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.LikeAndCollectEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.widget.RadianImageView;

import java.util.List;

/**
 * Same layout as the collect adapter; rows are clickable through mLayout.
 */
public class BroadCastDetailsLikeAdapter extends BaseQuickAdapter<LikeAndCollectEntity, BaseViewHolder> {
    public BroadCastDetailsLikeAdapter(List<LikeAndCollectEntity> dataList) {
        super(R.layout.item_like_or_collect_layout, dataList);

    }

    @Override
    protected void convert(BaseViewHolder helper, LikeAndCollectEntity item) {
        helper.setText(R.id.mTvName, item.getName())
                .setText(R.id.mTvTime, item.getData_time())
                .addOnClickListener(R.id.mLayout);
        GlideApp.with(mContext).load(item.getLogo())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((RadianImageView) helper.getView(R.id.mIvCover));
    }
}
