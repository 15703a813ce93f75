/*
 * Connects MineFragment's annotated fields and its click handler to views in the inflated layout.
 * The constructor looks up each required view by id and casts it into the fragment's field. It
 * also attaches a debouncing click listener to the avatar and to seven menu rows, and each
 * listener forwards to onViewClicked. References to the clickable views are kept so that unbind
 * can detach their listeners and null every field. Unbind can run only once: a second call finds
 * target already cleared and throws.
 */
package com.melmevia.peer.main.tab4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;
import com.melmevia.peer.widget.RadianImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private MineFragment target;

  /**
   * Kept here because the layout rows have no field in the fragment, and unbind needs every
   * clickable view to remove its listener.
   */
  private View mIvHeadView;
  private View mLayPersonView;
  private View mLayGroupView;
  private View mLayReleaseView;
  private View mLayCollectView;
  private View mLaySettingView;
  private View mLayGradeView;
  private View mLayOrderView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the string names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvUser_phone = Utils.findRequiredViewAsType(source, R.id.mTvUser_phone, "field 'mTvUser_phone'", TextView.class);
    target.mTvCount_group = Utils.findRequiredViewAsType(source, R.id.mTvCount_group, "field 'mTvCount_group'", TextView.class);
    target.mTvCount_post = Utils.findRequiredViewAsType(source, R.id.mTvCount_post, "field 'mTvCount_post'", TextView.class);
    target.mTvCount_collect = Utils.findRequiredViewAsType(source, R.id.mTvCount_collect, "field 'mTvCount_collect'", TextView.class);
    target.mTvCount_order = Utils.findRequiredViewAsType(source, R.id.mTvCount_order, "field 'mTvCount_order'", TextView.class);
    target.mTvStar_number = Utils.findRequiredViewAsType(source, R.id.mTvStar_number, "field 'mTvStar_number'", TextView.class);
    // The avatar is both a field and a click target, so it is found once, then cast into the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.mIvHead, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.mIvHead, "field 'mIvHead'", RadianImageView.class);
    mIvHeadView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap opens only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Layout rows only need a listener, so they are found without a cast or a field.
    view = Utils.findRequiredView(source, R.id.mLayPerson, "method 'onViewClicked'");
    mLayPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayGroup, "method 'onViewClicked'");
    mLayGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayRelease, "method 'onViewClicked'");
    mLayReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayCollect, "method 'onViewClicked'");
    mLayCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLaySetting, "method 'onViewClicked'");
    mLaySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayGrade, "method 'onViewClicked'");
    mLayGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayOrder, "method 'onViewClicked'");
    mLayOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field lets the rest of the method still null
    // the fragment's fields.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvUser_phone = null;
    target.mTvCount_group = null;
    target.mTvCount_post = null;
    target.mTvCount_collect = null;
    target.mTvCount_order = null;
    target.mTvStar_number = null;
    target.mIvHead = null;

    // Removing the listeners drops their references to the fragment, so a detached view cannot
    // call onViewClicked.
    mIvHeadView.setOnClickListener(null);
    mIvHeadView = null;
    mLayPersonView.setOnClickListener(null);
    mLayPersonView = null;
    mLayGroupView.setOnClickListener(null);
    mLayGroupView = null;
    mLayReleaseView.setOnClickListener(null);
    mLayReleaseView = null;
    mLayCollectView.setOnClickListener(null);
    mLayCollectView = null;
    mLaySettingView.setOnClickListener(null);
    mLaySettingView = null;
    mLayGradeView.setOnClickListener(null);
    mLayGradeView = null;
    mLayOrderView.setOnClickListener(null);
    mLayOrderView = null;
  }
}
