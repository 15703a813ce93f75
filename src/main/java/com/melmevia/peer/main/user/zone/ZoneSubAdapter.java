/*
 * Lists one group's CityEntity rows, showing each name and its phone_num with a "+" prefix (86
 * shows as "+86"), and registers mLayout as a child-click target so ZoneAdapter's listener
 * receives the taps.
 */
package com.melmevia.peer.main.user.zone;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.main.user.selectState.model.CityEntity;

import java.util.List;

public class ZoneSubAdapter extends BaseQuickAdapter<CityEntity, BaseViewHolder> {

    public ZoneSubAdapter(List<CityEntity> list) {
        super(R.layout.item_user_zone_sub, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity item) {
        helper.setText(R.id.mTvName, item.getName()).setText(R.id.mTvCode, "+" + item.getPhone_num()).addOnClickListener(R.id.mLayout);
    }
}
