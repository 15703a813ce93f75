/*
 * Assigns the activity's view fields by looking them up in the inflated layout, and sets them back
 * to null on unbind. Each lookup throws if the id is missing or the view has another type, so
 * layout and fields must match. unbind works only once.
 */
package com.melmevia.peer.main.tab1.creatTeam.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;
import com.melmevia.peer.R;

public class SelectLocationForMapBoxActivity_ViewBinding implements Unbinder {
  private SelectLocationForMapBoxActivity target;

  @UiThread
  public SelectLocationForMapBoxActivity_ViewBinding(SelectLocationForMapBoxActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationForMapBoxActivity_ViewBinding(SelectLocationForMapBoxActivity target, View source) {
    this.target = target;

    // Each call names its field so a missing or wrongly typed view is reported by that field name.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocationForMapBoxActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvConfirm = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mapView = null;
  }
}
