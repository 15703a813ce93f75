/*
 * Connects CreatBroadcastActivity to its layout. Six required views are looked up by id and stored
 * in the activity's fields, and the location row and publish button send their clicks to
 * onViewClicked. Both click listeners are DebouncingOnClickListener, which drops repeat clicks
 * that arrive in quick succession. unbind reverses all of this, clearing the fields and listeners,
 * and may be called only once.
 */
package com.melmevia.peer.main.tab3.creatBroadcast;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

public class CreatBroadcastActivity_ViewBinding implements Unbinder {
  private CreatBroadcastActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131296581;

  private View view2131296702;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set.
   */
  public CreatBroadcastActivity_ViewBinding(CreatBroadcastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreatBroadcastActivity_ViewBinding(final CreatBroadcastActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails here with the quoted field name in the
    // message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.mEtContent, "field 'mEtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.mTvLocation, "field 'mTvLocation'", TextView.class);
    target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.mTvTextNum, "field 'mTvTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayLocation, "method 'onViewClicked'");
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvIssue, "method 'onViewClicked'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreatBroadcastActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mEtContent = null;
    target.mRecyclerView = null;
    target.mTvLocation = null;
    target.mTvTextNum = null;

    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
  }
}
