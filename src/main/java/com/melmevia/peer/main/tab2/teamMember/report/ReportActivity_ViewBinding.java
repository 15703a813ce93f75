/*
 * Binds ReportActivity's five view fields to views found under a root view and routes clicks on
 * mBtnSure to onViewClicked; unbind undoes both.
 */
package com.melmevia.peer.main.tab2.teamMember.report;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;
import com.melmevia.peer.widget.niceSpinner.NiceSpinner;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View mBtnSureView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mBtnSure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.mBtnSure, "field 'mBtnSure'", Button.class);
    mBtnSureView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap opens one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitles = Utils.findRequiredViewAsType(source, R.id.mTvTitles, "field 'mTvTitles'", TextView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.mSpinner, "field 'mSpinner'", NiceSpinner.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mBtnSure = null;
    target.mTvTitles = null;
    target.mSpinner = null;

    // Detaches the click listener so the button no longer calls back into the activity.
    mBtnSureView.setOnClickListener(null);
    mBtnSureView = null;
  }
}
