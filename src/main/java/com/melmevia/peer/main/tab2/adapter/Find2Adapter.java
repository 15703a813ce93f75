/*
 * Binds each country entry to a row with its name and tip text, and forwards taps on the row
 * layout to the adapter's child-click listener.
 */
package com.melmevia.peer.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.FindEntity;

import java.util.List;

public class Find2Adapter extends BaseQuickAdapter<FindEntity.Datalist2Bean, BaseViewHolder> {

    public Find2Adapter(List<FindEntity.Datalist2Bean> data) {
        super(R.layout.item_tab2_find_country, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindEntity.Datalist2Bean item) {
        helper.setText(R.id.mTvName, item.getName())
                .setText(R.id.mTvContent, item.getTips()).addOnClickListener(R.id.mLayout);
    }
}
