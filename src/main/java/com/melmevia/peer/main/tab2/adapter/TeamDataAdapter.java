/*
 * Shows team members as rows with a square avatar and nickname. The avatar side is computed once
 * in the constructor and then applied in each bind to both the view's layout params and Glide's
 * decode size, so the image and its slot always match. Taps on mLayout go to the child-click
 * listener.
 */
package com.melmevia.peer.main.tab2.adapter;

import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.widget.RadianImageView;

import java.util.List;

/**
 * 团队数据
 */
public class TeamDataAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

    /**
     * Avatar side in pixels; it stays 0 until the constructor sets it.
     */
    int width = 0;

    public TeamDataAdapter(List<UserEntity> data) {
        super(R.layout.item_team__data_members, data);
        // Four avatars share the screen width left after 125dp. For example, a 1080px screen at 3x
        // density loses 375px, so (1080 - 375) / 4 = 176px, with integer division dropping the
        // remainder.
        width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(125)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserEntity item) {
        // The layout params are cast to LinearLayout.LayoutParams, so mIvCover must sit directly
        // in a LinearLayout or the cast throws ClassCastException.
        final RadianImageView mIvCover = helper.getView(R.id.mIvCover);
        //设置宽高
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvCover.getLayoutParams();
        params.width = width;
        params.height = width;
        mIvCover.setLayoutParams(params);
        //图片
        // Sized to width, so the decoded bitmap matches the cover size set above.
        GlideApp.with(mContext).asBitmap()
                .load(item.getAvatar())
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, width)
                .into(mIvCover);
        helper.setText(R.id.mTvName, item.getNickname())
                .addOnClickListener(R.id.mLayout);
    }
}
