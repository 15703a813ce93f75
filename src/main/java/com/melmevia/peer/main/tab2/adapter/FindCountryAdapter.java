/*
 * Binds a country to a row with its name and tip text, and forwards taps on the row layout to the
 * adapter's item-child click listener.
 */
package com.melmevia.peer.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.CountrysEntity;

import java.util.List;

public class FindCountryAdapter extends BaseQuickAdapter<CountrysEntity,BaseViewHolder> {


    public FindCountryAdapter(List<CountrysEntity> data) {
        super(R.layout.item_tab2_find_countrys, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CountrysEntity entity) {
        helper.setText(R.id.mTvName,entity.getName())
                .setText(R.id.mTvContent,entity.getTips())
                .addOnClickListener(R.id.mLayout);
    }
}
