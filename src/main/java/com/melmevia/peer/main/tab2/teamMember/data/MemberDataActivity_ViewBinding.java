/*
 * Connects MemberDataActivity's view fields to views found under a source view and sends clicks on
 * five views to its onViewClicked. The one-argument constructor uses the window's decor view as
 * that source, so the whole activity layout is searched. Each lookup through Utils names the field
 * or method in its message, used if the view is absent or of the wrong type. unbind reverses the
 * work once: it clears the fields and detaches the listeners.
 */
package com.melmevia.peer.main.tab2.teamMember.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;
import com.melmevia.peer.widget.RadianImageView;
import com.melmevia.peer.widget.ScrollRecyclerView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MemberDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private MemberDataActivity target;

  /**
   * Each of these five fields keeps one clickable view so unbind can remove its listener later;
   * the field name's digits are just part of the name.
   */
  private View view2131296523;

  private View view2131296604;

  private View view2131296597;

  private View view2131296473;

  private View view2131296480;

  @UiThread
  public MemberDataActivity_ViewBinding(MemberDataActivity target) {
    // Delegates with the decor view, so IDs are looked up anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDataActivity_ViewBinding(final MemberDataActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    // Looked up as a plain view first so the same instance can be both cast into the field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.mIvCover, "field 'mIvCover' and method 'onViewClicked'");
    target.mIvCover = Utils.castView(view, R.id.mIvCover, "field 'mIvCover'", RadianImageView.class);
    view2131296523 = view;
    // Forwards the click with the clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast in one step.
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.mTvNickName, "field 'mTvNickName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.mTvSex, "field 'mTvSex'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.mTvState, "field 'mTvState'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvClassify = Utils.findRequiredViewAsType(source, R.id.mTvClassify, "field 'mTvClassify'", TextView.class);
    target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.mTvRegion, "field 'mTvRegion'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.mTvScore, "field 'mTvScore'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", MaterialRatingBar.class);
    view = Utils.findRequiredView(source, R.id.mLayScore, "field 'mLayScore' and method 'onViewClicked'");
    target.mLayScore = Utils.castView(view, R.id.mLayScore, "field 'mLayScore'", LinearLayout.class);
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", ScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mLayPhotoAlbum, "field 'mLayPhotoAlbum' and method 'onViewClicked'");
    target.mLayPhotoAlbum = Utils.castView(view, R.id.mLayPhotoAlbum, "field 'mLayPhotoAlbum'", LinearLayout.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // mBtnChat and mBtnReport get only a listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.mBtnChat, "method 'onViewClicked'");
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnReport, "method 'onViewClicked'");
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDataActivity target = this.target;
    // A second unbind call throws instead of failing on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding the layout's views after unbinding.
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mIvCover = null;
    target.mTvNickName = null;
    target.mTvSex = null;
    target.mTvState = null;
    target.mTvAddress = null;
    target.mTvClassify = null;
    target.mTvRegion = null;
    target.mTvScore = null;
    target.mRatingBar = null;
    target.mLayScore = null;
    target.mRecyclerView = null;
    target.mLayPhotoAlbum = null;

    // Removing each listener drops the anonymous class's reference to the activity, then the
    // stored view is released.
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
