/*
 * Binds the activity's six view fields to their views by id and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root view. Each lookup is required and typed, so a missing id or a wrong view type fails
 * at bind time. unbind sets every bound field to null.
 */
package com.melmevia.peer.main.tab2.schedule.scheduleMember;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

public class ScheduleMemberActivity_ViewBinding implements Unbinder {
    private ScheduleMemberActivity target;

    public ScheduleMemberActivity_ViewBinding(ScheduleMemberActivity target) {
        // The whole window is the search root, so every id in the activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ScheduleMemberActivity_ViewBinding(ScheduleMemberActivity target, View source) {
        this.target = target;

        // Each call throws if the id is absent or the view is not of the given class, naming the
        // field in the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.mTvSex, "field 'mTvSex'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

    }



    @Override
    public void unbind() {
        ScheduleMemberActivity target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes the check above work on repeated calls.
        this.target = null;

        target.mTvTitle = null;
        target.mToolbar = null;
        target.mTvTime = null;
        target.mTvSex = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
