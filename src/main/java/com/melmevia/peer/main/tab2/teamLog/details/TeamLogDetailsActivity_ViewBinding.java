/*
 * Finds TeamLogDetailsActivity's views by id and assigns them to its fields. Taps on the delete
 * icon, the cover and the sign-up button are routed to onViewClicked through one shared debouncing
 * listener. unbind reverses this: it clears the fields, removes the listeners, and may run only
 * once.
 */
package com.melmevia.peer.main.tab2.teamLog.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;
import com.melmevia.peer.widget.RadianImageView;

public class TeamLogDetailsActivity_ViewBinding implements Unbinder {
  private TeamLogDetailsActivity target;

  /**
   * Kept so unbind can still remove the click listeners after the activity's fields have been
   * nulled.
   */
  private View mIvRightView;
  private View mIvCoverView;
  private View mBtnSureView;

  @UiThread
  public TeamLogDetailsActivity_ViewBinding(TeamLogDetailsActivity target) {
    // Binds against the window's decor view, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamLogDetailsActivity_ViewBinding(final TeamLogDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The string
    // names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", RadianImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvTitles = Utils.findRequiredViewAsType(source, R.id.mTvTitles, "field 'mTvTitles'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    // One listener serves all three clickable views. DebouncingOnClickListener drops a click that
    // follows another too closely.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.mIvRight, "field 'mIvRight' and method 'onViewClicked'");
    // Each view is stored twice: as the typed activity field and as the raw View that unbind uses.
    target.mIvRight = Utils.castView(view, R.id.mIvRight, "field 'mIvRight'", ImageView.class);
    mIvRightView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.mIvCover, "field 'mIvCover' and method 'onViewClicked'");
    target.mIvCover = Utils.castView(view, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
    mIvCoverView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.mBtnSure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.mBtnSure, "field 'mBtnSure'", Button.class);
    mBtnSureView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamLogDetailsActivity target = this.target;
    // this.target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvTitles = null;
    target.mTvContent = null;
    target.mIvRight = null;
    target.mIvCover = null;
    target.mBtnSure = null;

    // The listeners are removed after the fields are cleared, which only works because the raw
    // views were saved.
    mIvRightView.setOnClickListener(null);
    mIvRightView = null;
    mIvCoverView.setOnClickListener(null);
    mIvCoverView = null;
    mBtnSureView.setOnClickListener(null);
    mBtnSureView = null;
  }
}
