/*
 * Binds each BroadcastEntity to an item_release row for posts, using the same layout and
 * picture-grid logic as CollectAdapter. Here the header shows the logo and name, and the heart and
 * count follow the item's collect status. Screen width and a 10dp gap are cached on the first bind
 * and passed to a new PicAdapter per row. Collect, share, like, menu, whole-row and avatar views
 * are registered as child clicks for the owning screen.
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

public class ReleaseAdapter extends BaseQuickAdapter<BroadcastEntity, BaseViewHolder> {

    /**
     * Screen width in pixels, 0 until the first convert call measures it.
     */
    private int width = 0;//图片宽度
    /**
     * Picture gap in pixels, 10dp once measured.
     */
    private int span = 0;//图片间隔

    public ReleaseAdapter(List<BroadcastEntity> data) {
        super(R.layout.item_release, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BroadcastEntity item) {

        // The header uses the logo and name fields, not the avatar and nickname used by
        // CollectAdapter.
        GlideApp.with(mContext).load(item.getLogo())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((RadianImageView) helper.getView(R.id.mIvHead));
        helper.setText(R.id.mTvNickName, item.getName())
                .setText(R.id.mTvCreate_time, item.getCreate_time())
                .setText(R.id.mTvContents, item.getContents())
                .setText(R.id.mTvAddress, item.getProvince() + "·" + item.getAddress())
                .setText(R.id.mTvLike, item.getFollow_cnt())
                .setText(R.id.mTvComment, item.getComment_cnt());


        ImageView mIvLike = helper.getView(R.id.mIvLike);
        // The like status must be non-null; only "1" shows the blue icon.
        mIvLike.setImageResource(item.getLike_status().equals("1") ? R.mipmap.icon_zan_blue : R.mipmap.icon_zan);

        ImageView mIvCollect = helper.getView(R.id.mIvCollect);
        TextView mTvCollect = helper.getView(R.id.mTvCollect);
        // The collect status must be non-null. "1" shows the blue heart and anything else shows
        // the plain icon, while the label shows the collection count instead of fixed text.
        mIvCollect.setImageResource(item.getCollect_status().equals("1") ? R.mipmap.icon_heart_blue : R.mipmap.icon_collect);
        mTvCollect.setText(item.getCollection_cnt());

        //相册
        ScrollRecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        List<String> pic_url_list = item.getPic_url_list();
        // Measured once, while both fields are still zero; every later row reuses the cached
        // values.
        if (width == 0 && span == 0) {
            width = ScreenSizeUtil.getScreenWidth(mContext);
            span = ScreenSizeUtil.dip2px(mContext, 10);
        }
        // A null picture list makes size() throw, and the catch then hides the grid just like the
        // empty case.
        try {
            if (pic_url_list.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                // The column count is the picture count capped at 3; for example, 4 pictures give
                // 3 columns over two rows.
                int spanCount = pic_url_list.size() > 3 ? 3 : pic_url_list.size();
                FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, spanCount);
                mRecyclerView.setLayoutManager(manager);
                // Rebuilt on each bind because recycled rows may carry another post's picture
                // list.
                PicAdapter picAdapter = new PicAdapter(pic_url_list, spanCount, width, span);
                mRecyclerView.setAdapter(picAdapter);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                // Detaching the adapter keeps a recycled row from holding the previous post's
                // pictures.
                mRecyclerView.setAdapter(null);
            }
        } catch (Exception e) {
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerView.setAdapter(null);
        }

        // Unlike CollectAdapter, the avatar mIvHead is also registered as a child click.
        helper.addOnClickListener(R.id.mLayCollect)
                .addOnClickListener(R.id.mLayShare)
                .addOnClickListener(R.id.mLayLike)
                .addOnClickListener(R.id.mIvSelectDialog)
                .addOnClickListener(R.id.mLayout)
                .addOnClickListener(R.id.mIvHead);

    }
}
