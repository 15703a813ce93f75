package com.melmevia.peer.main.tab2.teamGrade;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

/**
 * Binds the toolbar, title, list and refresh layout from the activity's content view by id.
 */
public class TeamGradeActivity_ViewBinding implements Unbinder {
    private TeamGradeActivity target;

    public TeamGradeActivity_ViewBinding(TeamGradeActivity target) {
        // Uses the window decor view as root, so the views must be in the activity's content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public TeamGradeActivity_ViewBinding(TeamGradeActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TeamGradeActivity target = this.target;
        // unbind may be called only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity holds no views after unbinding.
        target.mTvTitle = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
    }
}
