/*
 * Binds the activity's views from the layout into its package-visible fields and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the search root, so it
 * must run after the content view is set. Each lookup throws if the id is missing or the view is
 * of another type.
 */
package com.melmevia.peer.main.user.selectState;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmevia.peer.R;
import com.melmevia.peer.main.user.selectState.view.SideIndexBar;

public class SelectStateActivity_ViewBinding implements Unbinder {
  private SelectStateActivity target;

  public SelectStateActivity_ViewBinding(SelectStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectStateActivity_ViewBinding(SelectStateActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.mTvSure, "field 'mTvSure'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvOverlay = Utils.findRequiredViewAsType(source, R.id.mTvOverlay, "field 'mTvOverlay'", TextView.class);
    target.mSideIndexBar = Utils.findRequiredViewAsType(source, R.id.mSideIndexBar, "field 'mSideIndexBar'", SideIndexBar.class);
  }

  @Override
  public void unbind() {
    SelectStateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released and makes any later use fail fast.
    target.mToolbar = null;
    target.mTvSure = null;
    target.mRecyclerView = null;
    target.mTvOverlay = null;
    target.mSideIndexBar = null;
  }
}
