/*
 * Binds each BroadcastEntity to an item_release row as a collected post. Each row gets the avatar,
 * the text fields, a like icon, a heart that is always shown as collected, and a nested grid of
 * pictures. The screen width and a 10dp gap are measured on the first bind and cached in the
 * fields. They are then handed to a new PicAdapter for every row that has pictures. Taps on the
 * collect, share, like, menu and whole-row views are registered as child clicks, so the owning
 * screen handles them through the base adapter's item-child click listener.
 */
package com.melmevia.peer.main.tab4.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.BroadcastEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.ScreenSizeUtil;
import com.melmevia.peer.widget.FullyGridLayoutManager;
import com.melmevia.peer.widget.RadianImageView;
import com.melmevia.peer.widget.ScrollRecyclerView;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<BroadcastEntity, BaseViewHolder> {

    /**
     * Screen width in pixels, filled lazily on the first convert call; 0 means not yet measured.
     */
    private int width = 0;//图片宽度
    /**
     * Gap between pictures in pixels, 10dp once measured.
     */
    private int span = 0;//图片间隔

    public CollectAdapter(List<BroadcastEntity> data) {
        super(R.layout.item_release, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BroadcastEntity item) {

        GlideApp.with(mContext).load(item.getAvatar())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((RadianImageView) helper.getView(R.id.mIvHead));
        helper.setText(R.id.mTvNickName, item.getNickname())
                .setText(R.id.mTvCreate_time, item.getCreate_time())
                .setText(R.id.mTvContents, item.getContents())
                .setText(R.id.mTvAddress, item.getProvince() + "·" + item.getAddress())
                .setText(R.id.mTvLike, item.getFollow_cnt())
                .setText(R.id.mTvComment, item.getComment_cnt());


        ImageView mIvLike = helper.getView(R.id.mIvLike);
        // The status is compared by calling equals on it, so it must be non-null; only the exact
        // string "1" shows the blue icon.
        mIvLike.setImageResource(item.getLike_status().equals("1") ? R.mipmap.icon_zan_blue : R.mipmap.icon_zan);

        ImageView mIvCollect = helper.getView(R.id.mIvCollect);
        TextView mTvCollect = helper.getView(R.id.mTvCollect);
        // Set regardless of the item's collect status, so every row in this list shows the blue
        // heart and the fixed "已收藏" label.
        mIvCollect.setImageResource(R.mipmap.icon_heart_blue);
        mTvCollect.setText("已收藏");
        //相册
        ScrollRecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        List<String> pic_url_list = item.getPic_url_list();
        // Both values are measured only while still zero, so later rows reuse the first
        // measurement instead of querying the screen again.
        if (width == 0 && span == 0) {
            width = ScreenSizeUtil.getScreenWidth(mContext);
            span = ScreenSizeUtil.dip2px(mContext, 10);
        }
        // A null picture list makes size() throw; the catch then hides the grid the same way the
        // empty case does.
        try {
            if (pic_url_list.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                // The column count is the picture count capped at 3. For example, 1 picture gives
                // 1 column, 2 pictures give 2, and 5 pictures give 3 columns over two rows.
                int spanCount = pic_url_list.size() > 3 ? 3 : pic_url_list.size();
                FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, spanCount);
                mRecyclerView.setLayoutManager(manager);
                // A new adapter is built on every bind because a recycled row may still hold
                // another post's pictures.
                PicAdapter picAdapter = new PicAdapter(pic_url_list, spanCount, width, span);
                mRecyclerView.setAdapter(picAdapter);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                // Detaching the adapter stops a recycled row from keeping the previous post's
                // pictures while hidden.
                mRecyclerView.setAdapter(null);
            }
        } catch (Exception e) {
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerView.setAdapter(null);
        }

        helper.addOnClickListener(R.id.mLayCollect)
                .addOnClickListener(R.id.mLayShare)
                .addOnClickListener(R.id.mLayLike)
                .addOnClickListener(R.id.mIvSelectDialog)
                .addOnClickListener(R.id.mLayout);

    }
}
