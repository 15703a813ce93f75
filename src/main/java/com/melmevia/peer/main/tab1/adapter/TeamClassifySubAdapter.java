/*
 * Binds second-level category names as fixed-size tiles, three to a row within three-quarters of
 * the screen, styled by isSelect with a selected or unselected drawable and clickable through the
 * item-child-click listener.
 */
package com.melmevia.peer.main.tab1.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.CategoryEntity;
import com.melmevia.peer.utils.ScreenUtils;

import java.util.List;

/**
 * 团队分类二级列表
 */
public class TeamClassifySubAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    /**
     * Computed once per adapter: three-quarters of the screen width minus 50dp, split three ways.
     * At 1080 px and 3 px per dp that is (810 - 150) / 3 = 220 px.
     */
    int width = ((ScreenUtils.getScreenWidth() * 3 / 4 ) - ScreenUtils.dp2px(50)) / 3;
    public TeamClassifySubAdapter(List<CategoryEntity> data) {
        super(R.layout.item_team_classify_subs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        TextView mTextView = helper.getView(R.id.mTextView);
        ViewGroup.LayoutParams lp = mTextView.getLayoutParams();
        lp.width = width;
        // Keeps a 65:35 width-to-height ratio with integer division, so a width of 220 px gives a
        // height of 118 px.
        lp.height = lp.width * 35 / 65;
        mTextView.setLayoutParams(lp);
        helper.setText(R.id.mTextView, item.getCategory_name())
                .addOnClickListener(R.id.mTextView)
                .setTextColor(R.id.mTextView, mContext.getResources().getColor(item.isSelect() ? R.color.title_bg : R.color.c_666))
                .setBackgroundRes(R.id.mTextView, item.isSelect() ? R.drawable.team_classify_select_bg : R.drawable.team_classify_unselect_bg);
    }

}
