/*
 * Binds LocationActivity's six view fields by id from the given root view, which is the window's
 * decor view when only the activity is passed. findRequiredViewAsType fails if a view is missing
 * or has the wrong type, and names the field in its message. unbind clears the same six fields and
 * may run only once; a second call throws IllegalStateException.
 */
package com.melmevia.peer.main.tab2;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.melmevia.peer.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.mTvLocation, "field 'mTvLocation'", TextView.class);
    target.mTvLocations = Utils.findRequiredViewAsType(source, R.id.mTvLocations, "field 'mTvLocations'", TextView.class);
    target.mBaiduMapView = Utils.findRequiredViewAsType(source, R.id.mBaiduMapView, "field 'mBaiduMapView'", MapView.class);
    // Fully qualified because MapView here already refers to the imported Baidu class.
    target.mMapBoxMapView = Utils.findRequiredViewAsType(source, R.id.mMapBoxMapView, "field 'mMapBoxMapView'", com.mapbox.mapboxsdk.maps.MapView.class);
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvLocation = null;
    target.mTvLocations = null;
    target.mBaiduMapView = null;
    target.mMapBoxMapView = null;
  }
}
