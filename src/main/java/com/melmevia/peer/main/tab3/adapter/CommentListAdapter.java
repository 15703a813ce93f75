/*
 * Binds each BroadcastListEntity.DatalistBean to a flat comment row with avatar, name, text, time
 * and like state. Taps on the like area and the avatar are exposed as child clicks, and this row
 * has no nested replies.
 */
package com.melmevia.peer.main.tab3.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.BroadcastListEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.widget.RadianImageView;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<BroadcastListEntity.DatalistBean, BaseViewHolder> {
    public CommentListAdapter(List<BroadcastListEntity.DatalistBean> dataList) {
        super(R.layout.item_comment_list, dataList);

    }

    @Override
    protected void convert(BaseViewHolder helper, BroadcastListEntity.DatalistBean item) {
        // The avatar is decoded as a 30dp square center-cropped bitmap, so its size does not
        // depend on the image view's measured size.
        GlideApp.with(mContext).asBitmap().load(item.getLogo())
                .centerCrop()
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(ScreenUtils.dp2px(30), ScreenUtils.dp2px(30))
                .into((RadianImageView) helper.getView(R.id.mIvHead));
        helper.setText(R.id.mTvName, item.getName())
                .setText(R.id.mTvComment, item.getContents())
                .setText(R.id.mTvTime, item.getCreate_time())
                .setText(R.id.mTvZan, item.getLike())
                .setImageResource(R.id.mIvZan, item.getLike_status().equals("1") ? R.mipmap.icon_zan_blue : R.mipmap.icon_zan);
        helper.addOnClickListener(R.id.mLayZan).addOnClickListener(R.id.mIvHead);
    }
}
