/*
 * Connects the views of the create-team screen to fields on CreatTeamActivity, and routes clicks
 * on seven of them to the activity's single onViewClicked(View) handler. The constructor looks up
 * each view by resource id in a source view, casts it to the field's type and stores it on the
 * target. Views that get a click listener are also kept in this object's own fields, so unbind()
 * can detach those listeners later. unbind() may run only once: it clears the target's fields,
 * removes the listeners and drops the stored views.
 */
package com.melmevia.peer.main.tab1.creatTeam;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

public class CreatTeamActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets this to null, and that null is how a second
   * unbind() call is detected.
   */
  private CreatTeamActivity target;

  /**
   * Each of these view fields holds one clickable view, set in the constructor right where its
   * listener is attached, so that unbind() can remove exactly those listeners.
   */
  private View view2131296523;

  private View view2131296719;

  private View view2131296705;

  private View view2131296673;

  private View view2131296759;

  private View view2131296734;

  private View view2131296486;

  public CreatTeamActivity_ViewBinding(CreatTeamActivity target) {
    // Binds against the whole window's decor view, so the activity's content view must already be
    // set, or the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public CreatTeamActivity_ViewBinding(final CreatTeamActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    // The lookup and the cast are separate steps because this one view both fills a field and gets
    // a listener; the description string names both uses for the error message Butter Knife raises
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.mIvCover, "field 'mIvCover' and method 'onViewClicked'");
    target.mIvCover = Utils.castView(view, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
    view2131296523 = view;
    // Every clickable view forwards to the same onViewClicked with the clicked view, so the
    // activity must tell the views apart by view.getId(); the debouncing base class filters rapid
    // repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvName, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.mTvName, "field 'mTvName'", TextView.class);
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvLocation, "field 'mTvLocation' and method 'onViewClicked'");
    target.mTvLocation = Utils.castView(view, R.id.mTvLocation, "field 'mTvLocation'", TextView.class);
    view2131296705 = view;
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
    view = Utils.findRequiredView(source, R.id.mTvTime, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The intro text box and the character counter are bound without listeners, so they need no
    // entry in this object's own view fields.
    target.mEtIntro = Utils.findRequiredViewAsType(source, R.id.mEtIntro, "field 'mEtIntro'", EditText.class);
    target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.mTvTextNum, "field 'mTvTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvProtocol, "field 'mTvProtocol' and method 'onViewClicked'");
    target.mTvProtocol = Utils.castView(view, R.id.mTvProtocol, "field 'mTvProtocol'", TextView.class);
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnSubmit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.mBtnSubmit, "field 'mBtnSubmit'", Button.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agree checkbox is read by the activity rather than clicked through here, so it too is
    // only assigned.
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.mCbAgree, "field 'mCbAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CreatTeamActivity target = this.target;
    // Guards against double unbinding: the first call nulls this.target, so any later call fails
    // here before touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding views after it is unbound; the
    // list must match the fields assigned in the constructor.
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mIvCover = null;
    target.mTvName = null;
    target.mTvLocation = null;
    target.mTvClassify = null;
    target.mTvTime = null;
    target.mEtIntro = null;
    target.mTvTextNum = null;
    target.mTvProtocol = null;
    target.mBtnSubmit = null;
    target.mCbAgree = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the target activity.
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
  }
}
