/*
 * Renders the home conversation list. Each message-list row is shown with the name, picture and
 * flags of its linked data row, a preview chosen by message type, an unread badge, and a tinted
 * background for pinned rows.
 */
package com.melmevia.peer.main.tab1.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.TMessageListEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.widget.RadianImageView;

import java.util.List;

public class TeamAdapter extends BaseQuickAdapter<TMessageListEntity,BaseViewHolder>{

    public TeamAdapter(List<TMessageListEntity> data) {
        super(R.layout.item_team,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TMessageListEntity item) {
        // Types 1 to 4 map to the text content or a voice, image or location tag; any other type
        // leaves the preview as it was, so a recycled row keeps the text it showed before.
        switch (item.getMessage_type()){
            case 1:
                helper.setText(R.id.mTvNewestMessgae,item.getContents());
                break;
            case 2:
                helper.setText(R.id.mTvNewestMessgae,"[语音]");
                break;
            case 3:
                helper.setText(R.id.mTvNewestMessgae,"[图片]");
                break;
            case 4:
                helper.setText(R.id.mTvNewestMessgae,"[位置]");
                break;
        }

        // mTvNumber is set twice and the later setGone wins: the count shows only when read_num >
        // 0 and msg_hide is not "1", while mIvMark shows instead when read_num > 0 and msg_hide is
        // "1". For example, read_num 3 with msg_hide "1" gives the mark and no number.
        helper.setText(R.id.mTvName,item.getMTDataEntity().getData_name())
                .setText(R.id.mTvTime, item.getUpdate_time())
                .setGone(R.id.mTvNumber, item.getRead_num() > 0)
                .setText(R.id.mTvNumber, item.getRead_num()+"")
                .setGone(R.id.mIvShieldingMessage, item.getMTDataEntity().getMsg_hide().equals("1"))
                .setGone(R.id.mTvNumber,item.getRead_num() > 0 && !item.getMTDataEntity().getMsg_hide().equals("1"))
                .setGone(R.id.mIvMark,item.getRead_num() > 0 && item.getMTDataEntity().getMsg_hide().equals("1"))
                .setGone(R.id.mTvAt,item.getIs_at().equals("1"))
                .setBackgroundColor(R.id.mLayout,mContext.getResources().getColor(item.getMTDataEntity().getSession_top().equals("1") ? R.color.f6fcff : R.color.white))
                .addOnClickListener(R.id.mLayout);
        try {
            GlideApp.with(mContext).asBitmap().load(item.getMTDataEntity().getData_pic())
                    .centerCrop().error(R.mipmap.icon_team).placeholder(R.mipmap.icon_team)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into((RadianImageView) helper.getView(R.id.mIvCover));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
