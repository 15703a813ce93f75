/*
 * Connects TeamAssignmentActivity's view fields and its confirm handler to a layout. The
 * constructor looks up each required view by id in the source view, casts it, stores it on the
 * activity and routes clicks on mTvRight to onViewClicked. unbind reverses this by clearing the
 * fields and removing the listener.
 */
package com.melmevia.peer.main.tab2.teamAssignment;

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

public class TeamAssignmentActivity_ViewBinding implements Unbinder {
  private TeamAssignmentActivity target;

  private View mTvRightView;

  public TeamAssignmentActivity_ViewBinding(TeamAssignmentActivity target) {
    // Without an explicit source view, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TeamAssignmentActivity_ViewBinding(final TeamAssignmentActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.mTvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.mTvRight, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    // DebouncingOnClickListener ignores a click that closely follows another, so a quick double
    // tap on confirm calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    TeamAssignmentActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mEtSearch = null;

    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
  }
}
