/*
 * Shows the given strings as a list pinned to the bottom edge of the screen at full width, with a
 * cancel button; tapping outside also closes it. setItemColor lets the first row use a different
 * text colour from the others. The colours are read each time a row view is bound, so a change
 * takes effect only on rows bound afterwards. Tapping a row forwards the click unchanged to the
 * SelectDialogListener and then dismisses the dialog.
 */
package com.melmevia.peer.widget.imagePicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevia.peer.R;

import java.util.List;

/**
 * Bottom list of choices with a cancel button; a tap hands the choice to the listener and closes.
 */
public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final Activity activity;
    private final SelectDialogListener listener;
    private final List<String> names;
    /**
     * Both colours default to the same ARGB value, so without setItemColor all rows look alike.
     */
    private int firstItemColor = 0xFF333333;
    private int otherItemColor = 0xFF333333;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    public void setItemColor(int firstItemColor, int otherItemColor) {
        this.firstItemColor = firstItemColor;
        this.otherItemColor = otherItemColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, so it is given explicit match-parent width and
        // wrap-content height here.
        setContentView(getLayoutInflater().inflate(R.layout.view_dialog_select, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The window itself is moved to the bottom edge and stretched to full width; the content
        // params alone do not place it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        ListView list = findViewById(R.id.dialog_list);
        list.setAdapter(new ArrayAdapter<String>(activity, R.layout.view_dialog_item, R.id.dialog_item_bt, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(R.id.dialog_item_bt)).setTextColor(position == 0 ? firstItemColor : otherItemColor);
                return view;
            }
        });
        list.setOnItemClickListener(this);
        findViewById(R.id.mBtn_Cancel).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener runs before dismiss, so it sees the dialog still showing.
        listener.onItemClick(parent, view, position, id);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is given this listener, so a click here closes the dialog without
        // telling the SelectDialogListener.
        dismiss();
    }
}
