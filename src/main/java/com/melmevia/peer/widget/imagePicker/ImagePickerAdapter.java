/*
 * Keeps a private copy of the caller's pictures and, while there is room, appends one blank
 * ImageItem to stand for the add cell. The isAdded flag records that, so getImages can strip the
 * blank item and onBindViewHolder can recognise it. setImages is the only place that rebuilds the
 * list and refreshes the grid, and the constructor also goes through it. Binding loads each
 * picture through the ImagePicker singleton's image loader and attaches a click that reports a
 * fixed index.
 */
package com.melmevia.peer.widget.imagePicker;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melmevia.peer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the chosen pictures followed by an "add" cell while fewer than maxImgCount are chosen.
 * A tap reports the picture's index, or -1 for the add cell.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    private final int maxImgCount;
    private List<ImageItem> mData;
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Activity activity, List<ImageItem> data, int maxImgCount) {
        this.activity = activity;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        // Copying means the blank add item never lands in the caller's list, and later changes to
        // that list do not reach the grid.
        mData = new ArrayList<>(data);
        // Example: with maxImgCount 9 and 3 pictures, isAdded is true and the grid has 4 cells;
        // with 9 pictures there is no add cell.
        isAdded = mData.size() < maxImgCount;
        if (isAdded) {
            mData.add(new ImageItem());
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // Drops the trailing blank item; when there is no blank item, the internal list itself is
        // returned, not a copy.
        return isAdded ? new ArrayList<>(mData.subList(0, mData.size() - 1)) : mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.image_picker_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
        final int clickPosition;
        // The blank item is always last, so with 3 pictures, position 3 is the add cell.
        if (isAdded && position == mData.size() - 1) {
            ivImg.setImageResource(R.drawable.photo_choose_bg);
            clickPosition = -1;
        } else {
            ImagePicker.getInstance().getImageLoader().displayImage(activity, mData.get(position).path, ivImg);
            // Held in a final local so the click reports the index that was bound here.
            clickPosition = position;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set do nothing.
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });
    }
}
