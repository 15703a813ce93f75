/*
 * Binds the activity's view fields to views found by id, and clears them again. The first
 * constructor searches from the window's decor view, so the content view must already be set; the
 * second accepts any root view. unbind nulls every field the constructor set and may run only
 * once.
 */
package com.melmevia.peer.main.tab2.findTeamForMap;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.melmevia.peer.R;
import com.melmevia.peer.widget.RadianImageView;

public class FindTeamForBaiduMapActivity_ViewBinding implements Unbinder {
  private FindTeamForBaiduMapActivity target;

  public FindTeamForBaiduMapActivity_ViewBinding(FindTeamForBaiduMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindTeamForBaiduMapActivity_ViewBinding(FindTeamForBaiduMapActivity target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is not of the given type;
    // the quoted text names the field in that error.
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
    FindTeamForBaiduMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above instead of silently repeating.
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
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
