/*
 * Shows a list of city entries in rows inflated from a shared layout, displaying only each row's
 * top bar with the city name and a selection icon. Tapping a row flips the select flag on that
 * entity object, redraws every row, then passes the entity to the registered listener. The adapter
 * keeps the caller's list reference, not a copy, so those flag changes are visible to the caller.
 */
package com.melmevia.peer.main.user.selectState.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.main.user.selectState.model.CityEntity;

import java.util.List;

/**
 * 热门城市适配器
 */

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.DefaultViewHolder> {
    private Context mContext;
    private List<CityEntity> mData;
    private CityListAdapter.ClickListener mClickListener;
    /**
     * Controls only whether the selection icon is visible; taps toggle the select flag either way.
     */
    private boolean isMultiple;

    public HotAdapter(Context context, List<CityEntity> data, boolean isMultiple) {
        mContext = context;
        mData = data;
        this.isMultiple = isMultiple;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout also holds a nested list, which onBindViewHolder always hides for these rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sa_list_item_layout, parent, false);
        return new DefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        // Uses the holder's adapter position rather than the position argument to index mData.
        int pos = holder.getAdapterPosition();
        final CityEntity entity = mData.get(pos);
        // A null entry returns before any view of the holder is changed.
        if (entity == null) {
            return;
        }

        // Both visibilities are set on every bind so a recycled holder never keeps an earlier
        // state.
        holder.mRecyclerView.setVisibility(View.GONE);
        holder.mLayTop.setVisibility(View.VISIBLE);

        holder.mTvName.setText(entity.getName());
        holder.mIvSelect.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
        holder.mIvSelect.setImageResource(entity.isSelect() ? R.mipmap.icon_agree : R.mipmap.icon_unselect);
        holder.mLayTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is flipped before the listener runs, so the listener sees the new
                // value; notifyDataSetChanged rebinds all rows so their icons match their flags.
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
        // A null list is treated as empty.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds a single listener; each call replaces the previous one, and null leaves taps only
     * toggling the flag.
     */
    public void setClickListener(CityListAdapter.ClickListener l) {
        mClickListener = l;
    }

    public static class DefaultViewHolder extends BaseViewHolder {
        RecyclerView mRecyclerView;
        LinearLayout mLayTop;
        TextView mTvName;
        ImageView mIvSelect;

        DefaultViewHolder(View itemView) {
            super(itemView);
            mLayTop = itemView.findViewById(R.id.mLayTop);
            mTvName = itemView.findViewById(R.id.mTvName);
            mIvSelect = itemView.findViewById(R.id.mIvSelect);
            mRecyclerView = itemView.findViewById(R.id.mRecyclerView);
        }
    }
}
