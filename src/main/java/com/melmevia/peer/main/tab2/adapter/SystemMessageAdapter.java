/*
 * Binds each system message to a row with its text, a display-formatted creation time and a sender
 * image, and passes long presses on the text to the adapter's child long-click listener.
 */
package com.melmevia.peer.main.tab2.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.TMessageEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.TimeUtils;
import com.melmevia.peer.widget.RadianImageView;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<TMessageEntity, BaseViewHolder> {


    public SystemMessageAdapter(List<TMessageEntity> data) {
        super(R.layout.item_system_message,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TMessageEntity entity) {
        // The creation time is handed to formatDisplayTime together with the pattern "yyyy-MM-dd
        // HH:mm:ss", which describes how the stored time string is laid out.
        helper.setText(R.id.mTvContent, entity.getContents())
                .setText(R.id.mTvTime, TimeUtils.formatDisplayTime(entity.getCreate_time(), "yyyy-MM-dd HH:mm:ss"))
                .addOnLongClickListener(R.id.mTvContent);
        // The sender picture comes from the message's data entity, with the system-message icon
        // shown while loading or when the load fails.
        GlideApp.with(mContext)
                .asBitmap()
                .load(entity.getMTDataEntity().getData_pic())
                .centerCrop()
                .error(R.mipmap.icon_system_message)
                .placeholder(R.mipmap.icon_system_message)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((RadianImageView) helper.getView(R.id.mIvCover));
    }
}
