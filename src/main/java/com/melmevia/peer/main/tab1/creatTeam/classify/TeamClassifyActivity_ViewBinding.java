/*
 * Binds TeamClassifyActivity's title, confirm text, toolbar and both lists from the source view,
 * and routes clicks on the confirm text to onViewClicked. Only the confirm text gets a listener,
 * so it is the only view kept here for unbind() to detach. unbind() clears all five fields and may
 * run once; a second call throws IllegalStateException.
 */
package com.melmevia.peer.main.tab1.creatTeam.classify;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

public class TeamClassifyActivity_ViewBinding implements Unbinder {
  private TeamClassifyActivity target;

  private View view2131296741;

  public TeamClassifyActivity_ViewBinding(TeamClassifyActivity target) {
    // Uses the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TeamClassifyActivity_ViewBinding(final TeamClassifyActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.mTvRight, "field 'mTvRight'", TextView.class);
    view2131296741 = view;
    // A click on the confirm text reaches onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mRootRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRootRecyclerView, "field 'mRootRecyclerView'", RecyclerView.class);
    target.mSubRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSubRecyclerView, "field 'mSubRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeamClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mToolbar = null;
    target.mRootRecyclerView = null;
    target.mSubRecyclerView = null;

    view2131296741.setOnClickListener(null);
    view2131296741 = null;
  }
}
