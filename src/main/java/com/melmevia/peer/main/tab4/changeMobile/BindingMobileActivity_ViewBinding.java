/*
 * Fills the binding activity's view fields from the layout and attaches click listeners to the
 * zone text, the send button and the submit view. Each listener forwards the clicked view to
 * target.onViewClicked, which switches on its id. The binding keeps the target and the clickable
 * views so that unbind can null the fields and detach the listeners. A second unbind call throws
 * IllegalStateException, because the first call clears target.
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

public class BindingMobileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; it is null after unbind, and that null is what detects
   * a repeated unbind.
   */
  private BindingMobileActivity target;

  /**
   * Kept only so that unbind can remove the listener from this same send-button view.
   */
  private View view2131296484;

  private View view2131296754;

  private View view2131296776;

  @UiThread
  public BindingMobileActivity_ViewBinding(BindingMobileActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingMobileActivity_ViewBinding(final BindingMobileActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing view or a view of the wrong type fails here instead of leaving
    // the field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // The zone view is both a field and a click target, so it is looked up once, then cast, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.mTvZone, "field 'mTvZone' and method 'onViewClicked'");
    target.mTvZone = Utils.castView(view, R.id.mTvZone, "field 'mTvZone'", TextView.class);
    view2131296776 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBtnSendCode, "field 'mBtnSendCode' and method 'onViewClicked'");
    target.mBtnSendCode = Utils.castView(view, R.id.mBtnSendCode, "field 'mBtnSendCode'", Button.class);
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view has no field; only its listener is set, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.mTvSubmit, "method 'onViewClicked'");
    view2131296754 = view;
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
    BindingMobileActivity target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvZone = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnSendCode = null;

    // Detaching each listener removes the view's reference back to the activity through the
    // anonymous listener.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
  }
}
