/*
 * Connects PersonActivity to its layout. The constructor fills thirteen view fields and registers
 * one shared click handler on twelve views, and unbind undoes both. Field lookups and click
 * lookups are separate lists. Some views, such as mTvWoman, mTvMan, mTvConfirm and mLayHead, only
 * take clicks, while others are both a field and a click target.
 */
package com.melmevia.peer.main.tab4.person;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;
import com.melmevia.peer.widget.RadianImageView;

/**
 * Binds the profile screen's views to PersonActivity's fields and sends clicks on its rows to
 * onClick.
 */
public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  private View[] clickViews;

  public PersonActivity_ViewBinding(PersonActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;
    // Each lookup throws if the id is absent from the layout or the view has a different type. A
    // layout change that removes one of these views therefore fails here, not later.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", RadianImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.mTvSex, "field 'mTvSex'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.mTvBirthday, "field 'mTvBirthday'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.mTvMobile, "field 'mTvMobile'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.mTvState, "field 'mTvState'", TextView.class);
    target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.mTvRegion, "field 'mTvRegion'", TextView.class);
    target.mTvClassify = Utils.findRequiredViewAsType(source, R.id.mTvClassify, "field 'mTvClassify'", TextView.class);
    target.mTvRegions = Utils.findRequiredViewAsType(source, R.id.mTvRegions, "field 'mTvRegions'", TextView.class);
    target.mLayRegion = Utils.findRequiredViewAsType(source, R.id.mLayRegion, "field 'mLayRegion'", LinearLayout.class);
    target.mLayDialog = Utils.findRequiredViewAsType(source, R.id.mLayDialog, "field 'mLayDialog'", RelativeLayout.class);
    // One listener serves all twelve views. ButterKnife's debouncing drops clicks on any debounced
    // view until the main thread has run the reset posted after the previous click.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    int[] ids = {R.id.mTvSex, R.id.mTvWoman, R.id.mTvMan, R.id.mTvRegion, R.id.mTvBirthday, R.id.mTvConfirm, R.id.mLayHead, R.id.mTvState, R.id.mTvClassify, R.id.mTvRegions, R.id.mTvMobile, R.id.mLayDialog};
    // clickViews is kept so that unbind can remove exactly the listeners set here, in the same
    // order as ids.
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.mIvHead = null;
    target.mEtName = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
    target.mTvMobile = null;
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvState = null;
    target.mTvRegion = null;
    target.mTvClassify = null;
    target.mTvRegions = null;
    target.mLayRegion = null;
    target.mLayDialog = null;

    // Removing the listeners drops the views' references to the listener, and through it to the
    // activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
