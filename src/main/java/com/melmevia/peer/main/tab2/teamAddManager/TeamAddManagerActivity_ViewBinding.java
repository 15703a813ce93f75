/*
 * Fills TeamAddManagerActivity's six view fields by looking up their ids in a source view, and
 * sends taps on mTvRight to onViewClicked, which submits the selected members. unbind clears the
 * fields and the listener, and it throws if it is called a second time.
 */
package com.melmevia.peer.main.tab2.teamAddManager;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;

public class TeamAddManagerActivity_ViewBinding implements Unbinder {
    private TeamAddManagerActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's fields are nulled.
     */
    private View tvRightView;

    public TeamAddManagerActivity_ViewBinding(TeamAddManagerActivity target) {
        // Looks views up from the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TeamAddManagerActivity_ViewBinding(final TeamAddManagerActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mTvRight, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.mTvRight, "field 'mTvRight'", TextView.class);
        tvRightView = view;
        // Debouncing drops repeat taps until its reset runs on the main thread, so a fast double
        // tap does not submit the admin request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        TeamAddManagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any later unbind call throw IllegalStateException.
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
        target.mEtSearch = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
