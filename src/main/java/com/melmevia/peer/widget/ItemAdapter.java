/*
 * Renders each ItemEntity as one row showing only its name, reusing recycled rows.
 */
package com.melmevia.peer.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.entitys.ItemEntity;

import java.util.List;

public class ItemAdapter extends ArrayAdapter<ItemEntity> {
    List<ItemEntity> mlist;
    Activity activity = null;

    public ItemAdapter(Activity context, List<ItemEntity> list) {
        super(context, 0, list);
        this.mlist = list;
    }

    /**
     * Returns the same list reference that was given to the constructor and backs the adapter.
     */
    public List<ItemEntity> getList() {
        return mlist;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context is cast to Activity to get its inflater. The constructor's parameter type
        // guarantees this holds.
        activity = (Activity) getContext();
        // Inflates only when no recycled row is offered, and otherwise rebinds the text on the
        // reused view.
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.item_text_category, null);
        TextView tvText = (TextView) convertView.findViewById(R.id.lblText);
        ItemEntity item = getItem(position);
        tvText.setText(item.getName());
        return convertView;
    }

}
