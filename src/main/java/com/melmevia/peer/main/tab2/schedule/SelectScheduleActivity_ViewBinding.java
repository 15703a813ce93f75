/*
 * ButterKnife view binding for SelectScheduleActivity. The constructor looks up each bound view by
 * id in the given source view and assigns it to the matching field. The lookup fails if a view is
 * missing or has the wrong type. unbind clears the same fields so the activity no longer holds its
 * views.
 */
package com.melmevia.peer.main.tab2.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmevia.peer.R;
import com.melmevia.peer.widget.calendar.CalendarPickerView;

public class SelectScheduleActivity_ViewBinding implements Unbinder {
  private SelectScheduleActivity target;

  @UiThread
  public SelectScheduleActivity_ViewBinding(SelectScheduleActivity target) {
    // Uses the window's decor view as the root, so all five ids must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectScheduleActivity_ViewBinding(SelectScheduleActivity target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.mTvRight, "field 'mTvRight'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mCalendarPickerView = Utils.findRequiredViewAsType(source, R.id.mCalendarPickerView, "field 'mCalendarPickerView'", CalendarPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectScheduleActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mToolbar = null;
    target.mCalendarPickerView = null;
  }
}
