/*
 * Connects the activity's annotated view fields to the views in its layout and releases them
 * again. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor looks up each id under the given root and casts it to the field's type,
 * and unbind nulls the same four fields.
 */
package com.melmevia.peer.main.tab2.editTeamData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

public class EditTeamDataActivity_ViewBinding implements Unbinder {
  private EditTeamDataActivity target;

  @UiThread
  public EditTeamDataActivity_ViewBinding(EditTeamDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTeamDataActivity_ViewBinding(EditTeamDataActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.mTvRight, "field 'mTvRight'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTeamDataActivity target = this.target;
    // A second unbind call fails at once, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvRight = null;
    target.mEditText = null;
  }
}
