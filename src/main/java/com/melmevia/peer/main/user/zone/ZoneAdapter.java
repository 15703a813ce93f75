/*
 * Renders one row per first_charter group: a heading plus a nested ScrollRecyclerView that lists
 * the group's entries through ZoneSubAdapter. Taps on an entry's mLayout reach OnItemClick as a
 * CityEntity, which is how SelectZoneActivity receives the selection. getPositionForSection maps a
 * side-bar letter to the first row whose heading starts with it.
 */
package com.melmevia.peer.main.user.zone;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.main.user.selectState.model.CityEntity;
import com.melmevia.peer.widget.ScrollRecyclerView;

import java.util.List;

public class ZoneAdapter extends BaseQuickAdapter<ZoneEntity.DatalistBean, BaseViewHolder> {

    public ZoneAdapter(List<ZoneEntity.DatalistBean> list) {
        super(R.layout.item_user_zone, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZoneEntity.DatalistBean item) {
        helper.setText(R.id.mTvTitle, item.getFirst_charter());
        ScrollRecyclerView mScrollRecyclerView = helper.getView(R.id.mRecyclerView);
        // A new layout manager and sub-adapter are made on every bind, so a recycled row never
        // shows the previous group's entries.
        mScrollRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ZoneSubAdapter mAdapter = new ZoneSubAdapter(item.getFirst_list());
        mScrollRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (onItemClick != null) {
                            // position indexes the nested sub-adapter, not this adapter, so the
                            // item comes from mAdapter.
                            onItemClick.onClick((CityEntity) mAdapter.getItem(position));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Linear scan comparing section, a character code, with each uppercased heading's first
     * character; e.g. headings "A","B","C" and section 'C' give 2, and a heading "c" would match
     * too. Returns -1 when nothing matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            // An empty data list returns -1 before any get call.
            if (mData.size() <= 0) return -1;
            String sortStr = mData.get(i).getFirst_charter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Null until setOnItemClick is called; taps are ignored until then.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClick(CityEntity entity);
    }
}
