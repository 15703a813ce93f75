/*
 * Looks up the order form's views in the activity's window, or in a given root, and stores them in
 * the activity's fields. It routes clicks on the region label and the save button to
 * onViewClicked, and unbind reverses all of this. Each findRequired call throws when an id is
 * missing from the layout or points to the wrong view type, so the layout must contain every id
 * used here.
 */
package com.melmevia.peer.main.tab4.updateOrder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

/**
 * Binds the order form's views and sends clicks on the region row and the save button to
 * onViewClicked.
 */
public class UpdateOrderActivity_ViewBinding implements Unbinder {
  private UpdateOrderActivity target;

  /**
   * These are kept only so unbind can detach the click listeners. The save button has no field in
   * the activity.
   */
  private View mTvCityView;

  private View mBtnSubmitView;

  public UpdateOrderActivity_ViewBinding(UpdateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateOrderActivity_ViewBinding(final UpdateOrderActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.mEtAddress, "field 'mEtAddress'", EditText.class);
    // One debouncing listener is shared by both clickable views, and onViewClicked tells them
    // apart by view id. A quick repeated click is ignored, which keeps a double tap on save from
    // sending the update twice.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    mTvCityView = Utils.findRequiredView(source, R.id.mTvCity, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(mTvCityView, R.id.mTvCity, "field 'mTvCity'", TextView.class);
    mTvCityView.setOnClickListener(listener);
    mBtnSubmitView = Utils.findRequiredView(source, R.id.mBtnSubmit, "method 'onViewClicked'");
    mBtnSubmitView.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    UpdateOrderActivity target = this.target;
    // A second unbind fails at once, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvCity = null;
    target.mEtAddress = null;

    mTvCityView.setOnClickListener(null);
    mTvCityView = null;
    mBtnSubmitView.setOnClickListener(null);
    mBtnSubmitView = null;
  }
}
