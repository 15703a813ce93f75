/*
 * Shows a full-screen popup holding a titled list of ItemEntity names through ItemAdapter. The
 * first constructor inflates, configures and displays it at the bottom of the anchor view's window
 * at once. Taps on the background dismiss it, and item taps are passed to the listener given to
 * setItemClickListener. The second constructor only stores the context and layout, and it shows
 * nothing.
 */
package com.melmevia.peer.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.entitys.ItemEntity;
import com.melmevia.peer.utils.ScreenUtils;

import java.util.List;

public class PopupListSelectDialog extends PopupWindow implements View.OnClickListener {
    Context context;
    int layoutRes;
    private Button confirmBtn, cancelBtn;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * The context must be an Activity for ItemAdapter, and the title must be non-null because
     * equals is called on it. Since the popup is already visible when this returns, callers set
     * the item listener right after constructing it.
     */
    public PopupListSelectDialog(Context context, View view, String title, List<ItemEntity> list, int _h) {
        super(context);
        this.context = context;
        View conentView = View.inflate(context, R.layout.layout_popup_list, null);

        LinearLayout popupWindow = (LinearLayout) conentView.findViewById(R.id.popupWindow);
        popupWindow.startAnimation(AnimationUtils.loadAnimation(context, R.anim.popupwindow_image_camera));
        // The background view fills the window around the list panel, so a tap outside the panel
        // closes the popup.
        conentView.findViewById(R.id.layBackground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置布局的参数
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        // With clipping disabled, the full-screen window may extend past the screen bounds, for
        // example under the system bars.
        setClippingEnabled(false);
        setOutsideTouchable(true);
        this.setContentView(conentView);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 显示窗体
        this.showAtLocation(view, Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeight());
        update();
        // The adapter is attached after the popup is shown, and notifyDataSetChanged below makes
        // the list draw its rows.
        ListView lstItem = (ListView) conentView.findViewById(R.id.lstItem);
        ItemAdapter mAdapter = new ItemAdapter((Activity) context, list);
        lstItem.setAdapter(mAdapter);
        lstItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // itemClickListener must be set before an item is tapped, because it is called
                // without a null check.
                itemClickListener.onItemClick(parent, view, position, id);

            }
        });
        if (!title.equals("")) {
            TextView titleView = (TextView) conentView.findViewById(R.id.textViewTitle);
            titleView.setText(title);
        }
        mAdapter.notifyDataSetChanged();

    }

    public PopupListSelectDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
