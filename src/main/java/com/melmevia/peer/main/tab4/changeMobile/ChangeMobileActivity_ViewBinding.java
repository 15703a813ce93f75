/*
 * Fills the change screen's view fields from the layout and attaches click listeners to the zone
 * text, the send button and the next view. Each listener forwards to target.onViewClicked, which
 * switches on the view id. The clickable views are kept so that unbind can detach their listeners
 * after clearing the fields. A second unbind call throws IllegalStateException, because target is
 * already null.
 */
package com.melmevia.peer.main.tab4.changeMobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind, which guards against a repeated call.
   */
  private ChangeMobileActivity target;

  private View view2131296484;

  /**
   * Holds the next view, which has no field in the activity, so that unbind can still detach its
   * listener.
   */
  private View view2131296723;

  private View view2131296776;

  @UiThread
  public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
    // Looks up the views under the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the view is missing or has the wrong type, so a field is
    // never left null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // The zone view is looked up once and then used both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.mTvZone, "field 'mTvZone' and method 'onViewClicked'");
    target.mTvZone = Utils.castView(view, R.id.mTvZone, "field 'mTvZone'", TextView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvPhone is only a display field and gets no listener.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBtnSendCode, "field 'mBtnSendCode' and method 'onViewClicked'");
    target.mBtnSendCode = Utils.castView(view, R.id.mBtnSendCode, "field 'mBtnSendCode'", Button.class);
    view2131296484 = view;
    // The debouncing listener ignores quick repeat taps on the send button, which would otherwise
    // start more SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next view gets only a listener, so the lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.mTvNext, "method 'onViewClicked'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMobileActivity target = this.target;
    // Fails on a repeated unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvZone = null;
    target.mTvPhone = null;
    target.mEtCode = null;
    target.mBtnSendCode = null;

    // Detaching the listeners drops the references that the anonymous listeners hold to the
    // activity.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
