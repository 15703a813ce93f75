/*
 * Binds the login screen's phone, password and zone views into the activity. It gives seven views
 * a debouncing click listener that calls onViewClicked, which tells them apart by id. Each
 * clickable view is kept in its own field only so unbind can later remove its listener. unbind
 * clears the activity's fields and these listeners, and can run only once. A missing or mistyped
 * id in the layout makes the constructor throw, naming the field or method in the message.
 */
package com.melmevia.peer.main.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, so a second unbind sees null and throws.
   */
  private LoginActivity target;

  /**
   * The seven view fields hold, in order, mTvZone, mTvLogin, mTvRegister, mTvFindPass, mIvWeChat,
   * mIvQQ and mIvSina, as assigned in the constructor.
   */
  private View view2131296776;

  private View view2131296710;

  private View view2131296740;

  private View view2131296698;

  private View view2131296553;

  private View view2131296541;

  private View view2131296548;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // This searches the whole window decor view, so the activity's content view must be set before
    // binding or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // view is reused for every lookup. Each result is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtPassWord = Utils.findRequiredViewAsType(source, R.id.mEtPassWord, "field 'mEtPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTvZone, "field 'mTvZone' and method 'onViewClicked'");
    target.mTvZone = Utils.castView(view, R.id.mTvZone, "field 'mTvZone'", TextView.class);
    view2131296776 = view;
    // Each view gets its own debouncing listener here, unlike the order form, where one listener
    // is shared. A quick repeated tap on login is still ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only clickable are found but not stored in the activity, so this class holds
    // the only reference to them.
    view = Utils.findRequiredView(source, R.id.mTvLogin, "method 'onViewClicked'");
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvRegister, "method 'onViewClicked'");
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvFindPass, "method 'onViewClicked'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvWeChat, "method 'onViewClicked'");
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvQQ, "method 'onViewClicked'");
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSina, "method 'onViewClicked'");
    view2131296548 = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPassWord = null;
    target.mTvZone = null;

    // Removing each listener drops that listener's reference to the activity, so the views no
    // longer keep it reachable.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
