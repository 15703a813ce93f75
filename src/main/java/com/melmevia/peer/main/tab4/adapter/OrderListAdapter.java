/*
 * Binds each OrderListEntity to an order_order_list row. Title, nickname, time, group, avatar and
 * cover come from the nested object returned by getNotices(), while order time and amount come
 * from the entity itself. Both mLayout and mBtnSub are registered as child clicks for the owning
 * screen.
 */
package com.melmevia.peer.main.tab4.adapter;

import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.OrderListEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.widget.RadianImageView;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListEntity, BaseViewHolder> {

    public OrderListAdapter(List<OrderListEntity> data) {
        super(R.layout.order_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListEntity item) {

        // getNotices() is called once per field and must return non-null. The amount gets a fixed
        // prefix, so an amount of "20" shows as "金额：¥20".
        helper.setText(R.id.mTvContent, item.getNotices().getTitle())
                .setText(R.id.mTvName, item.getNotices().getNickname())
                .setText(R.id.mTvTime, item.getNotices().getData_time())
                .setText(R.id.mTvGroup, item.getNotices().getGroup_name())
                .setText(R.id.mTvOrderTime, item.getCreate_time())
                .setText(R.id.mTvAmount, "金额：¥"+item.getAmount())
                .addOnClickListener(R.id.mLayout)
                .addOnClickListener(R.id.mBtnSub);

        // The avatar is decoded as a center-cropped bitmap and cached on disk in both source and
        // transformed form, with the head icon while loading or on failure.
        GlideApp.with(mContext).asBitmap().load(item.getNotices().getAvatar()).centerCrop()
                .error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into((RadianImageView) helper.getView(R.id.mIvHead));


        // The cover is shown only for a non-empty URL. Both branches set the visibility, so a
        // recycled row never keeps the previous order's cover state.
        if (!TextUtils.isEmpty(item.getNotices().getPic_url())) {
            helper.setVisible(R.id.mIvCover, true);
            GlideApp.with(mContext).asBitmap().load(item.getNotices().getPic_url()).centerCrop()
                    .error(R.mipmap.icon_default_small).placeholder(R.mipmap.icon_default_small)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into((RadianImageView) helper.getView(R.id.mIvCover));
        } else {
            helper.setVisible(R.id.mIvCover, false);
        }
    }
}
