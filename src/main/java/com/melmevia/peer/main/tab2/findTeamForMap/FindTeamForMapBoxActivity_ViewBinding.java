/*
 * Looks up the map screen's views and stores them in the activity's fields, then clears them
 * again, in the ButterKnife binding pattern. The constructor finds each view by id under the given
 * root view and assigns it. unbind may run once, and after it every view field it set is null.
 */
package com.melmevia.peer.main.tab2.findTeamForMap;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;
import com.melmevia.peer.R;
import com.melmevia.peer.widget.RadianImageView;

public class FindTeamForMapBoxActivity_ViewBinding implements Unbinder {
  private FindTeamForMapBoxActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public FindTeamForMapBoxActivity_ViewBinding(FindTeamForMapBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindTeamForMapBoxActivity_ViewBinding(FindTeamForMapBoxActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name is used in
    // that exception's message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.mLayMsg = Utils.findRequiredViewAsType(source, R.id.mLayMsg, "field 'mLayMsg'", LinearLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", RadianImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvClassify = Utils.findRequiredViewAsType(source, R.id.mTvClassify, "field 'mTvClassify'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.mTvDistance, "field 'mTvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    FindTeamForMapBoxActivity target = this.target;
    // A second unbind is rejected because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views; any code that reads them after unbind
    // gets null.
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mEtSearch = null;
    target.mMapView = null;
    target.mLayMsg = null;
    target.mIvCover = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvClassify = null;
    target.mTvDistance = null;
  }
}
