/*
 * Binds a CommentEntity to a comment row with avatar, text, time, like count and like icon, plus a
 * nested reply list drawn by CommentSubAdapter. The nested adapter and layout manager are created
 * fresh on every bind, so a recycled row never shows another row's replies. Clicks on the like
 * area, the row and the avatar are registered as child clicks for the host to handle.
 */
package com.melmevia.peer.main.tab3.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.CommentEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.widget.RadianImageView;
import com.melmevia.peer.widget.ScrollRecyclerView;

import java.util.List;

public class BroadCastDetailsCommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {
    public BroadCastDetailsCommentAdapter(List<CommentEntity> dataList) {
        super(R.layout.item_comment, dataList);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {

        // Loaded as a bitmap overridden to 30dp by 30dp, so the image view's own size does not
        // decide the decode size.
        GlideApp.with(mContext).asBitmap().load(item.getLogo()).centerCrop()
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(ScreenUtils.dp2px(30), ScreenUtils.dp2px(30))
                .into((RadianImageView) (helper.getView(R.id.mIvHead)));
        helper.setText(R.id.mTvName, item.getName())
                .setText(R.id.mTvContents, item.getContents())
                .setText(R.id.mTvTime, item.getCreate_time())
                .setText(R.id.mTvZan, item.getLike())
                .setImageResource(R.id.mIvZan, item.getLike_status().equals("1") ? R.mipmap.icon_zan_blue : R.mipmap.icon_zan);

        ScrollRecyclerView subView = helper.getView(R.id.mRecyclerView);
        CommentSubAdapter subAdapter = new CommentSubAdapter(null);
        subView.setLayoutManager(new LinearLayoutManager(mContext));
        subView.setAdapter(subAdapter);
        TextView tvCommentSub = helper.getView(R.id.mTvCommentNum);
        // The reply count is placed inside a fixed label. The text is set even when the label is
        // hidden below.
        tvCommentSub.setText("共" + item.getReply_count() + "条回复");
        // The reply list and the count label appear only when getReply_list has at least one
        // entry. A null or empty list hides both, whatever getReply_count holds.
        if (item.getReply_list() != null && item.getReply_list().size() > 0) {
            subView.setVisibility(View.VISIBLE);
            tvCommentSub.setVisibility(View.VISIBLE);
            subAdapter.setNewData(item.getReply_list());
        } else {
            subView.setVisibility(View.GONE);
            tvCommentSub.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.mLayZan).addOnClickListener(R.id.mLayout).addOnClickListener(R.id.mIvHead);
    }
}
