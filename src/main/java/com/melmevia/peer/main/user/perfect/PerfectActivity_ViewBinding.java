/*
 * Binds the profile-completion screen's name box, head layout, region rows, choice labels, save
 * label, title, toolbar and head image into PerfectActivity. Eight of them get a debouncing click
 * listener that forwards to onViewClicked, which must tell them apart by view id. mEtName,
 * mLayRegion, mTvTitle, mToolbar and mIvHead are stored without listeners. unbind can run only
 * once, and it clears the thirteen activity fields and the eight listeners.
 */
package com.melmevia.peer.main.user.perfect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.melmevia.peer.widget.RadianImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

public class PerfectActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, which relies on it to detect a second call.
   */
  private PerfectActivity target;

  /**
   * Each listener field holds one view, as assigned in the constructor: view2131296576 mLayHead,
   * view2131296748 mTvSex, view2131296667 mTvBirthday, view2131296752 mTvState, view2131296738
   * mTvRegion, view2131296739 mTvRegions, view2131296673 mTvClassify and view2131296742 mTvSave.
   */
  private View view2131296576;

  private View view2131296748;

  private View view2131296667;

  private View view2131296752;

  private View view2131296739;

  private View view2131296738;

  private View view2131296673;

  private View view2131296742;

  @UiThread
  public PerfectActivity_ViewBinding(PerfectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectActivity_ViewBinding(final PerfectActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
    // Each clickable view is first fetched as a plain View, so the same reference can be cast into
    // the field's type and also carry the listener. A wrong view type throws, with the field name
    // in the message.
    view = Utils.findRequiredView(source, R.id.mLayHead, "field 'mLayHead' and method 'onViewClicked'");
    target.mLayHead = Utils.castView(view, R.id.mLayHead, "field 'mLayHead'", LinearLayout.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLayRegion gets no click listener here, so a click on it is not routed to onViewClicked by
    // this binding.
    target.mLayRegion = Utils.findRequiredViewAsType(source, R.id.mLayRegion, "field 'mLayRegion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvSex, "field 'mTvSex' and method 'onViewClicked'");
    target.mTvSex = Utils.castView(view, R.id.mTvSex, "field 'mTvSex'", TextView.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvBirthday, "field 'mTvBirthday' and method 'onViewClicked'");
    target.mTvBirthday = Utils.castView(view, R.id.mTvBirthday, "field 'mTvBirthday'", TextView.class);
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvState, "field 'mTvState' and method 'onViewClicked'");
    target.mTvState = Utils.castView(view, R.id.mTvState, "field 'mTvState'", TextView.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvRegion's view goes to view2131296738 and mTvRegions' view goes to view2131296739, the
    // reverse of their declaration order. unbind clears both, so the order has no effect.
    view = Utils.findRequiredView(source, R.id.mTvRegion, "field 'mTvRegion' and method 'onViewClicked'");
    target.mTvRegion = Utils.castView(view, R.id.mTvRegion, "field 'mTvRegion'", TextView.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvClassify, "field 'mTvClassify' and method 'onViewClicked'");
    target.mTvClassify = Utils.castView(view, R.id.mTvClassify, "field 'mTvClassify'", TextView.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvRegions, "field 'mTvRegions' and method 'onViewClicked'");
    target.mTvRegions = Utils.castView(view, R.id.mTvRegions, "field 'mTvRegions'", TextView.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSave, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.mTvSave, "field 'mTvSave'", TextView.class);
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are bound last. Order among the lookups only decides which missing id is
    // reported first.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    // The view under mIvHead must be a RadianImageView, or the cast throws.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", RadianImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectActivity target = this.target;
    // Callers must unbind exactly once, because the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no views after unbinding.
    target.mEtName = null;
    target.mLayHead = null;
    target.mLayRegion = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
    target.mTvState = null;
    target.mTvRegion = null;
    target.mTvClassify = null;
    target.mTvRegions = null;
    target.mTvSave = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mIvHead = null;

    // Each listener refers to the activity, so removing the listeners keeps the views from holding
    // it after unbind.
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
  }
}
