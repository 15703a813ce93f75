/*
 * Binds BroadcastFragment's view fields to views under the fragment's root, including two map
 * views and two five-item filter lists. It also routes clicks on eight views to onViewClicked.
 * Each clickable view is kept in a private field so unbind can remove its listener. unbind then
 * clears every bound fragment field and drops those views.
 */
package com.melmevia.peer.main.tab3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.melmevia.peer.R;
import com.melmevia.peer.widget.RadianImageView;

public class BroadcastFragment_ViewBinding implements Unbinder {
  private BroadcastFragment target;

  /**
   * Clicked views are kept only so unbind can detach their listeners.
   */
  private View mLayLocationView;

  private View mLayNewMessagesView;

  private View mIvRightView;

  private View mLaySexView;

  private View mLayDistanceView;

  private View mLayTimeView;

  private View mLayHeatView;

  private View mBtnSearchsView;

  /**
   * The fragment passes its own inflated root as source, and every lookup below searches only
   * inside it.
   */
  @UiThread
  public BroadcastFragment_ViewBinding(final BroadcastFragment target, View source) {
    this.target = target;

    // Required lookups throw when an id is absent or the view is of a different type.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
    View view;
    // mLayLocation is both a field and a click target, so it is found once, cast, stored and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.mLayLocation, "field 'mLayLocation' and method 'onViewClicked'");
    target.mLayLocation = Utils.castView(view, R.id.mLayLocation, "field 'mLayLocation'", LinearLayout.class);
    mLayLocationView = view;
    // The debouncing listener forwards the tapped view, letting onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    // mLayNewMessage, mIvHead and mTvMessage are stored as plain fields without listeners, unlike
    // mLayNewMessages.
    target.mLayNewMessage = Utils.findRequiredViewAsType(source, R.id.mLayNewMessage, "field 'mLayNewMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mLayNewMessages, "field 'mLayNewMessages' and method 'onViewClicked'");
    target.mLayNewMessages = Utils.castView(view, R.id.mLayNewMessages, "field 'mLayNewMessages'", LinearLayout.class);
    mLayNewMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", RadianImageView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.mTvMessage, "field 'mTvMessage'", TextView.class);
    // The list and its pull-to-refresh container are bound as plain fields.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRlyLocation = Utils.findRequiredViewAsType(source, R.id.mRlyLocation, "field 'mRlyLocation'", RelativeLayout.class);
    // Both map views are bound; the Baidu one uses the imported MapView class, so the Mapbox one
    // needs its fully qualified name.
    target.mBaiduMapView = Utils.findRequiredViewAsType(source, R.id.mBaiduMapView, "field 'mBaiduMapView'", MapView.class);
    target.mMapBoxMapView = Utils.findRequiredViewAsType(source, R.id.mMapBoxMapView, "field 'mMapBoxMapView'", com.mapbox.mapboxsdk.maps.MapView.class);
    // From here to mBtnSearchs the views have no fragment field; only their click listener and the
    // private reference for unbind are kept.
    view = Utils.findRequiredView(source, R.id.mIvRight, "method 'onViewClicked'");
    mIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLaySex, "method 'onViewClicked'");
    mLaySexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayDistance, "method 'onViewClicked'");
    mLayDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayTime, "method 'onViewClicked'");
    mLayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayHeat, "method 'onViewClicked'");
    mLayHeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnSearchs, "method 'onViewClicked'");
    mBtnSearchsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Five text views, and below them five image views, are bound in the same order: location,
    // sex, distance, time, heat. So index i of mTextViews and mImageViews belongs to the same
    // filter; for example, index 2 is distance in both.
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.mTvLocation, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.mTvSex, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.mTvDistance, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.mTvHeat, "field 'mTextViews'", TextView.class));
    target.mImageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.mIvLocation, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.mIvSex, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.mIvDistance, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.mIvTime, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.mIvHeat, "field 'mImageViews'", ImageView.class));
  }

  /**
   * Subclass bindings that override unbind must call this version. A second unbind throws, since
   * target was cleared by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    BroadcastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment no longer holds its views after unbind.
    target.mLayout = null;
    target.mLayLocation = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mLayNewMessage = null;
    target.mLayNewMessages = null;
    target.mIvHead = null;
    target.mTvMessage = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mRlyLocation = null;
    target.mBaiduMapView = null;
    target.mMapBoxMapView = null;
    target.mTextViews = null;
    target.mImageViews = null;

    // Each listener is removed before its reference is dropped, so none of the eight views keeps
    // calling into the fragment.
    mLayLocationView.setOnClickListener(null);
    mLayLocationView = null;
    mLayNewMessagesView.setOnClickListener(null);
    mLayNewMessagesView = null;
    mIvRightView.setOnClickListener(null);
    mIvRightView = null;
    mLaySexView.setOnClickListener(null);
    mLaySexView = null;
    mLayDistanceView.setOnClickListener(null);
    mLayDistanceView = null;
    mLayTimeView.setOnClickListener(null);
    mLayTimeView = null;
    mLayHeatView.setOnClickListener(null);
    mLayHeatView = null;
    mBtnSearchsView.setOnClickListener(null);
    mBtnSearchsView = null;
  }
}
