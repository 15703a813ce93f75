/*
 * Wires the picker activity's six annotated view fields to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view. Each lookup by id casts to
 * the field's type and, because the view is required, throws an exception naming the field if it
 * is missing. unbind may run only once: it drops the target and nulls every field, and a second
 * call throws.
 */
package com.melmevia.peer.main.tab1.creatTeam.location;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.melmevia.peer.R;

public class SelectLocationForBaiduActivity_ViewBinding implements Unbinder {
  private SelectLocationForBaiduActivity target;

  public SelectLocationForBaiduActivity_ViewBinding(SelectLocationForBaiduActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLocationForBaiduActivity_ViewBinding(SelectLocationForBaiduActivity target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    SelectLocationForBaiduActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the null check above.
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvConfirm = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mMapView = null;
  }
}
