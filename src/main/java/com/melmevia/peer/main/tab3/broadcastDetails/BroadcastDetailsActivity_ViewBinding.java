/*
 * Assigns BroadcastDetailsActivity's list, toolbar, like and collect views from the layout. It
 * attaches one debouncing listener per clickable id, and unbind undoes both steps. The click views
 * are kept in an array in the same order as their ids, so unbind can detach every listener.
 */
package com.melmevia.peer.main.tab3.broadcastDetails;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

/**
 * Binds BroadcastDetailsActivity's views and sends the bottom bar's and the toolbar's clicks to
 * its onClick.
 */
public class BroadcastDetailsActivity_ViewBinding implements Unbinder {
  private BroadcastDetailsActivity target;

  /**
   * Holds the six views that received listeners. It is null after unbind.
   */
  private View[] clickViews;

  public BroadcastDetailsActivity_ViewBinding(BroadcastDetailsActivity target) {
    // Binds against the window's decor view, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public BroadcastDetailsActivity_ViewBinding(final BroadcastDetailsActivity target, View source) {
    this.target = target;

    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvZan = Utils.findRequiredViewAsType(source, R.id.mIvZan, "field 'mIvZan'", ImageView.class);
    target.mTvZan = Utils.findRequiredViewAsType(source, R.id.mTvZan, "field 'mTvZan'", TextView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.mTvCollect, "field 'mTvCollect'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.mIvCollect, "field 'mIvCollect'", ImageView.class);
    // Adding an id here is enough: the loop binds it and unbind detaches it. mIvZan is both a
    // field and in this list, so tapping the like icon also reaches onClick.
    int[] ids = {R.id.mIvZan, R.id.mIvSelectDialog, R.id.mLayShare, R.id.mLayCollect, R.id.mLayZan, R.id.mTvPublish};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Throws if an id is missing, naming onClick in the error message.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    BroadcastDetailsActivity target = this.target;
    // this.target is cleared first, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mIvZan = null;
    target.mTvZan = null;
    target.mTvCollect = null;
    target.mTvTitle = null;
    target.mIvCollect = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
