/*
 * Binds each score entry to a row with a star rating, nickname, time and avatar; the star value is
 * rounded to a whole number before it reaches the rating bar.
 */
package com.melmevia.peer.main.tab2.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.ScoreEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.widget.RadianImageView;

import java.math.BigDecimal;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MemberScoreAdapter extends BaseQuickAdapter<ScoreEntity.DatalistBean, BaseViewHolder> {

    public MemberScoreAdapter(List<ScoreEntity.DatalistBean> data) {
        super(R.layout.item_team_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreEntity.DatalistBean item) {
        MaterialRatingBar mRatingBar = helper.getView(R.id.mRatingBar);
        // The star value is converted to double and rounded half up to zero decimals, so 3.5
        // becomes 4, 2.4 becomes 2 and 2.5 becomes 3; a value Double.valueOf cannot parse throws
        // here.
        mRatingBar.setProgress(new BigDecimal(Double.valueOf(item.getStar())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
        helper.setText(R.id.mTvNickName, item.getNickname()).setText(R.id.mTvTime, item.getCreate_time());
        // No placeholder or error image is set, so a recycled row keeps showing the previous image
        // until this load replaces it.
        GlideApp.with(mContext)
                .asBitmap()
                .load(item.getAvatar())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((RadianImageView) helper.getView(R.id.mIvCover));
    }
}
