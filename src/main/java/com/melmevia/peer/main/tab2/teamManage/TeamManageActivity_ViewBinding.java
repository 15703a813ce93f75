/*
 * Connects TeamManageActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields, and attaches debouncing click listeners that all route to
 * onViewClicked. unbind reverses this by nulling the activity fields and removing the listeners,
 * using the view references kept in this object's own fields.
 */
package com.melmevia.peer.main.tab2.teamManage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

public class TeamManageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null here as the marker that
     * bindings were already cleared.
     */
    private TeamManageActivity target;

    /**
     * The click views are kept here only so unbind can detach their listeners.
     */
    private View mLayTeamManagerView;
    private View mTvDeleteMemberView;
    private View mTvAssignmentView;
    private View mBtnDissolveView;

    public TeamManageActivity_ViewBinding(TeamManageActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public TeamManageActivity_ViewBinding(final TeamManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is of another type; the
        // description string names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTeamManager = Utils.findRequiredViewAsType(source, R.id.mTvTeamManager, "field 'mTvTeamManager'", TextView.class);
        target.mLayTeamManagers = Utils.findRequiredViewAsType(source, R.id.mLayTeamManagers, "field 'mLayTeamManagers'", LinearLayout.class);
        target.mLayDissolve = Utils.findRequiredViewAsType(source, R.id.mLayDissolve, "field 'mLayDissolve'", LinearLayout.class);
        target.mLayAssignment = Utils.findRequiredViewAsType(source, R.id.mLayAssignment, "field 'mLayAssignment'", LinearLayout.class);
        // R.id.mLayTeamManager is the clickable row and is a different id from
        // R.id.mLayTeamManagers, the section bound above whose visibility initData toggles.
        view = Utils.findRequiredView(source, R.id.mLayTeamManager, "method 'onViewClicked'");
        mLayTeamManagerView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvDeleteMember, "method 'onViewClicked'");
        mTvDeleteMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvAssignment, "method 'onViewClicked'");
        mTvAssignmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnDissolve, "method 'onViewClicked'");
        mBtnDissolveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TeamManageActivity target = this.target;
        // A second unbind throws rather than running again, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mToolbar = null;
        target.mTvTeamManager = null;
        target.mLayTeamManagers = null;
        target.mLayDissolve = null;
        target.mLayAssignment = null;

        // Clearing the listeners releases the anonymous listeners, each of which captures the
        // final target.
        mLayTeamManagerView.setOnClickListener(null);
        mLayTeamManagerView = null;
        mTvDeleteMemberView.setOnClickListener(null);
        mTvDeleteMemberView = null;
        mTvAssignmentView.setOnClickListener(null);
        mTvAssignmentView = null;
        mBtnDissolveView.setOnClickListener(null);
        mBtnDissolveView = null;
    }
}
