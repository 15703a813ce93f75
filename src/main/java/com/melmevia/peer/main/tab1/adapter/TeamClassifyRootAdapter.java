/*
 * Binds first-level category names into a list where the selected entry shows title_bg text on
 * white and the others c_666 text on app_bg; clicks on the text go to the item-child-click
 * listener, and changing the selection means updating isSelect and rebinding.
 */
package com.melmevia.peer.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.CategoryEntity;

import java.util.List;

/**
 * 团队分类一级列表
 */
public class TeamClassifyRootAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public TeamClassifyRootAdapter(List<CategoryEntity> data) {
        super(R.layout.item_team_classify_roots, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        helper.setText(R.id.mTextView, item.getCategory_name())
                .addOnClickListener(R.id.mTextView)
                .setTextColor(R.id.mTextView, mContext.getResources().getColor(item.isSelect() ? R.color.title_bg : R.color.c_666))
                .setBackgroundColor(R.id.mTextView,mContext.getResources().getColor(item.isSelect() ? R.color.white : R.color.app_bg));
    }

}
