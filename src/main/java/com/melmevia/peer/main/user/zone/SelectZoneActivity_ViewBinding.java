/*
 * Fills SelectZoneActivity's BindView fields by looking up each view id in a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup is required, so the layout must contain all five ids with matching view types.
 */
package com.melmevia.peer.main.user.zone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

public class SelectZoneActivity_ViewBinding implements Unbinder {
  private SelectZoneActivity target;

  @UiThread
  public SelectZoneActivity_ViewBinding(SelectZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectZoneActivity_ViewBinding(SelectZoneActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTVDialog = Utils.findRequiredViewAsType(source, R.id.mTVDialog, "field 'mTVDialog'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.mSideBar, "field 'mSideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectZoneActivity target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means a repeated unbind is rejected before it touches any
    // field.
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mTVDialog = null;
    target.mSideBar = null;
  }
}
