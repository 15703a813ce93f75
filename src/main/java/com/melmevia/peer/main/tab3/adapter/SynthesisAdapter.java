/*
 * Binds each CategoryEntity to an option row showing its name. isSelect drives both the check
 * mark's visibility and the text color, and sub_item is exposed as a child click.
 */
package com.melmevia.peer.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.CategoryEntity;

import java.util.List;

public class SynthesisAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public SynthesisAdapter(List<CategoryEntity> dataList) {
        super(R.layout.sub_listview_item, dataList);

    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        // A selected row shows sub_iv_dui and uses title_bg text. An unselected row hides the
        // check mark, keeping its space, and uses c_666.
        helper.setText(R.id.sub_tv_name, item.getCategory_name())
                .setVisible(R.id.sub_iv_dui, item.isSelect())
                .addOnClickListener(R.id.sub_item)
                .setTextColor(R.id.sub_tv_name, mContext.getResources().getColor(item.isSelect() ? R.color.title_bg : R.color.c_666));
    }
}
