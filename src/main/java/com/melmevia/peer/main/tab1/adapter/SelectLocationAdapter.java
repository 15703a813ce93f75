/*
 * Binds each address entry to an item_team_select_location row showing its name and address, and
 * registers mLayout as a child click so the owning screen reacts to a chosen location through the
 * adapter's item-child-click listener.
 */
package com.melmevia.peer.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.AddressEntity;

import java.util.List;

public class SelectLocationAdapter extends BaseQuickAdapter<AddressEntity,BaseViewHolder>{

    public SelectLocationAdapter(List<AddressEntity> data) {
        super(R.layout.item_team_select_location,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        helper.setText(R.id.mTvName,item.getName())
                .setText(R.id.mTvLocation,item.getAddress())
                .addOnClickListener(R.id.mLayout);
    }
}
