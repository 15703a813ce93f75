/*
 * Binds the activity's view fields to layout views by id through ButterKnife utilities and clears
 * them again on unbind. The one-argument constructor searches from the window's decor view, so it
 * must run after the layout is set. Each lookup is required, so a missing id or a wrong view type
 * fails at bind time rather than leaving a null field.
 */
package com.melmevia.peer.main.user.findpass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

public class FindPassActivity_ViewBinding implements Unbinder {
  private FindPassActivity target;

  @UiThread
  public FindPassActivity_ViewBinding(FindPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPassActivity_ViewBinding(FindPassActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvZone = Utils.findRequiredViewAsType(source, R.id.mTvZone, "field 'mTvZone'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    target.mEtPassWord = Utils.findRequiredViewAsType(source, R.id.mEtPassWord, "field 'mEtPassWord'", EditText.class);
    target.mEtRePassWord = Utils.findRequiredViewAsType(source, R.id.mEtRePassWord, "field 'mEtRePassWord'", EditText.class);
    target.mBtnSendCode = Utils.findRequiredViewAsType(source, R.id.mBtnSendCode, "field 'mBtnSendCode'", Button.class);
    target.mLayAddManager = Utils.findRequiredViewAsType(source, R.id.mLayAddManager, "field 'mLayAddManager'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPassActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvZone = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtPassWord = null;
    target.mEtRePassWord = null;
    target.mBtnSendCode = null;
    target.mLayAddManager = null;
  }
}
