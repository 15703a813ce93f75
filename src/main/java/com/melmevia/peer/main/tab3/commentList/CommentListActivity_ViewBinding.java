/*
 * Wires the activity's toolbar, title, list, swipe layout and comment field to their layout ids,
 * and routes send-button taps to onViewClicked. The one-argument constructor binds against the
 * window's decor view. unbind releases the field references and the click listener, and it may run
 * only once.
 */
package com.melmevia.peer.main.tab3.commentList;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  /**
   * The send button is kept so unbind can remove its listener.
   */
  private View view7f0901eb;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Lookup starts at the decor view, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.mEtComment, "field 'mEtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTvSend, "method 'onViewClicked'");
    view7f0901eb = view;
    // The debouncing listener drops a tap that arrives too soon after the previous one, which
    // limits repeated sends from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mEtComment = null;

    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
  }
}
