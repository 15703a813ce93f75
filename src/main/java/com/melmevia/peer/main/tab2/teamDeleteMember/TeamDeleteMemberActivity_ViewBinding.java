/*
 * Connects the activity's view fields to views looked up by id under a root view and routes clicks
 * on the confirm view to onViewClicked. unbind later clears those fields and the click listener. A
 * binding can be cleared only once; a second unbind throws.
 */
package com.melmevia.peer.main.tab2.teamDeleteMember;

import android.support.annotation.CallSuper;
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

public class TeamDeleteMemberActivity_ViewBinding implements Unbinder {
  private TeamDeleteMemberActivity target;

  private View mTvRightView;

  @UiThread
  public TeamDeleteMemberActivity_ViewBinding(TeamDeleteMemberActivity target) {
    // Without an explicit root, the lookup uses the activity window's decor view, so every id must
    // exist in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDeleteMemberActivity_ViewBinding(final TeamDeleteMemberActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // A missing view throws at once. The description string names both the field and the click
    // method that depend on this id, so the error message points to them.
    view = Utils.findRequiredView(source, R.id.mTvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.mTvRight, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap does not open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDeleteMemberActivity target = this.target;
    // target is nulled below, so this check is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mEtSearch = null;

    // The confirm view is kept separately so its listener can be detached even after the
    // activity's field is nulled.
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
  }
}
