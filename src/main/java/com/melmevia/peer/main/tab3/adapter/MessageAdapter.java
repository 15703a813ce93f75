/*
 * Binds each BroadCastMessageEntity to a notification row. The row shows avatar, name, time,
 * comment text, one label chosen by the message type, and an optional post cover image. Taps on
 * the avatar and the row are exposed as child clicks.
 */
package com.melmevia.peer.main.tab3.adapter;

import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.BroadCastMessageEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.widget.RadianImageView;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<BroadCastMessageEntity, BaseViewHolder> {
    public MessageAdapter(List<BroadCastMessageEntity> dataList) {
        super(R.layout.item_tab3_message, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BroadCastMessageEntity item) {
        GlideApp.with(mContext).asBitmap().load(item.getLogo())
                .centerCrop()
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((RadianImageView) helper.getView(R.id.mIvHead));
        helper.setText(R.id.mTvName, item.getName())
                .setText(R.id.mTvTime, item.getData_time())
                .setText(R.id.mTvEvaluate, item.getComment())
                .setGone(R.id.mTvLike, item.getType().equals("1"))
                .setGone(R.id.mTvEvaluate, item.getType().equals("2"))
                .setGone(R.id.mTvCollect, item.getType().equals("3"))
                .addOnClickListener(R.id.mIvHead)
                .addOnClickListener(R.id.mLayout);
        // The cover loads only when pic_url is non-empty. Otherwise setVisible(false) makes it
        // INVISIBLE, so it still takes up its space in the row.
        if (!TextUtils.isEmpty(item.getPic_url())) {
            helper.setVisible(R.id.mIvCover, true);
            GlideApp.with(mContext).asBitmap().load(item.getPic_url())
                    .centerCrop()
                    .error(R.mipmap.icon_default_small)
                    .placeholder(R.mipmap.icon_default_small)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((RadianImageView) helper.getView(R.id.mIvCover));

        } else {
            helper.setVisible(R.id.mIvCover, false);
        }
    }
}
