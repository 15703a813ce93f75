/*
 * Shows team ratings in item_team_score rows, one per ScoreEntity.DatalistBean: a star bar,
 * nickname, creation time and logo. The star value is rounded to a whole number before it is
 * written to the bar.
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

/**
 * 球队评分
 */
public class TeamScoreAdapter extends BaseQuickAdapter<ScoreEntity.DatalistBean, BaseViewHolder> {

    public TeamScoreAdapter(List<ScoreEntity.DatalistBean> data) {
        super(R.layout.item_team_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreEntity.DatalistBean item) {
        MaterialRatingBar mAllRatingBar = helper.getView(R.id.mRatingBar);
        // The star value goes through Double.valueOf and then into a BigDecimal, which keeps the
        // double's exact binary value.
        BigDecimal bigDecimal2 = new BigDecimal(Double.valueOf(item.getStar()));
        // Rounds half-up to an integer. For example, 3.5 becomes 4, 3.49 becomes 3 and 0.4 becomes
        // 0.
        int star = bigDecimal2.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // The rounded count is passed straight to setProgress. How that maps to filled stars
        // depends on the bar's max and star count in the layout.
        mAllRatingBar.setProgress(star);

        helper.setText(R.id.mTvNickName, item.getNickname())
                .setText(R.id.mTvTime, item.getCreate_time());
        //头像
        GlideApp.with(mContext).asBitmap()
                .load(item.getLogo())
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((RadianImageView) helper.getView(R.id.mIvCover));
    }
}
