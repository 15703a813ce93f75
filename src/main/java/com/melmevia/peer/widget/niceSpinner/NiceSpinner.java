/*
 * Holds its own copy of the choices; attachDataSource replaces them and shows the first, or empty
 * text for an empty list. Each click builds a new ListPopupWindow anchored to this view over those
 * choices. Picking one sets the text and closes the popup. No index is kept, so the choice can
 * only be read back through getText.
 */
package com.melmevia.peer.widget.niceSpinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.melmevia.peer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field that drops down a list of choices; the chosen one becomes its text, the first one
 * at the start.
 */
public class NiceSpinner extends AppCompatTextView {
    /**
     * Filled only by attachDataSource. Because the items are copied in, later changes to the
     * caller's list are not shown.
     */
    private final List<String> mItems = new ArrayList<>();

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    public void attachDataSource(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        setText(items.isEmpty() ? "" : items.get(0));
    }

    private void showList() {
        // A new popup is built on every click, and nothing is kept between openings; with no
        // items, it opens an empty list.
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(new ArrayAdapter<>(getContext(), R.layout.spinner_list_item, R.id.text_view_spinner, mItems));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(mItems.get(position));
                popup.dismiss();
            }
        });
        popup.show();
    }
}
