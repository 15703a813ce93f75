/*
 * Connects ChangePassActivity's five view fields to the views in its layout with ButterKnife's
 * Utils, and clears them again on unbind; an instance binds once and unbinds once.
 */
package com.melmevia.peer.main.tab4.changePass;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassActivity_ViewBinding(ChangePassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the named type, so the
    // layout and the field types must match.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtOldPass = Utils.findRequiredViewAsType(source, R.id.mEtOldPass, "field 'mEtOldPass'", EditText.class);
    target.mEtNewPass = Utils.findRequiredViewAsType(source, R.id.mEtNewPass, "field 'mEtNewPass'", EditText.class);
    target.mEtReNewPass = Utils.findRequiredViewAsType(source, R.id.mEtReNewPass, "field 'mEtReNewPass'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangePassActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mEtOldPass = null;
    target.mEtNewPass = null;
    target.mEtReNewPass = null;
  }
}
