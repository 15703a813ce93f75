/*
 * Adapter for the country/region list, where every row uses the same holder type from HotAdapter.
 * Row 0 hides its own name layout and hosts a nested list run by a fresh HotAdapter over the hot
 * entries; it shares this adapter's click listener and multiple-choice mode. Every other row shows
 * one entry of mData. scrollToSection scrolls through the stored manager, so setLayoutManager must
 * be called first.
 */
package com.melmevia.peer.main.user.selectState.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melmevia.peer.R;
import com.melmevia.peer.main.user.selectState.model.CityEntity;

import java.util.List;

/**
 * 国家/地区列表：第 0 行是常用国家/地区（HotAdapter），其余每行一个国家/地区
 */
public class CityListAdapter extends RecyclerView.Adapter<HotAdapter.DefaultViewHolder> {

    private Context mContext;
    private List<CityEntity> mData;
    private List<CityEntity> mHotData;
    /**
     * When true, rows show a check image, and the nested hot list is created in the same mode.
     */
    private boolean isMultiple;
    private ClickListener mClickListener;
    private LinearLayoutManager mLayoutManager;

    public CityListAdapter(Context context, List<CityEntity> data, List<CityEntity> hotData, boolean isMultiple) {
        mContext = context;
        mData = data;
        mHotData = hotData;
        this.isMultiple = isMultiple;
    }

    @Override
    public HotAdapter.DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotAdapter.DefaultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sa_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(HotAdapter.DefaultViewHolder holder, int position) {
        // Row 0 builds a new HotAdapter each time it is bound, so setClickListener must be called
        // before that row binds for the nested list to report clicks.
        if (position == 0) {
            holder.mLayTop.setVisibility(View.GONE);
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            HotAdapter hotAdapter = new HotAdapter(mContext, mHotData, isMultiple);
            hotAdapter.setClickListener(mClickListener);
            holder.mRecyclerView.setAdapter(hotAdapter);
            return;
        }
        // Row positions map straight to mData indices; position 0 is taken by the hot list.
        final CityEntity entity = mData.get(position);
        holder.mRecyclerView.setVisibility(View.GONE);
        holder.mLayTop.setVisibility(View.VISIBLE);
        holder.mTvName.setText(entity.getName());
        holder.mIvSelect.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
        holder.mIvSelect.setImageResource(entity.isSelect() ? R.mipmap.icon_agree : R.mipmap.icon_unselect);
        holder.mLayTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click flips the selection, even in single mode where the check image is
                // hidden, then redraws all rows and reports the entity.
                entity.setSelect(!entity.isSelect());
                notifyDataSetChanged();
                if (mClickListener != null) {
                    mClickListener.onClick(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is mData's size with no extra row for the hot list; null data gives an empty
        // list.
        return mData == null ? 0 : mData.size();
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        mLayoutManager = manager;
    }

    /**
     * 滚动到首字母为 letter 首字的分组
     */
    public void scrollToSection(String letter) {
        // Scrolls to the first entry whose first_charter starts with letter's first character; for
        // entries A, A, B and letter "B" it scrolls to index 2. With no match nothing scrolls.
        // letter must not be empty, because substring(0, 1) throws on it.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getFirst_charter().startsWith(letter.substring(0, 1))) {
                // An offset of 0 puts the matching row at the top of the list.
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    public void refreshLocationItem() {

    }

    public interface ClickListener {
        void onClick(CityEntity city);
    }
}
