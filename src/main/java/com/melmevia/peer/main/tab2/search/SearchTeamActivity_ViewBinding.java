/*
 * Fills SearchTeamActivity's view fields by looking up each resource id in a source view, and
 * sends taps on eight of those views to the activity's single onViewClicked handler. Create it
 * once, after the activity's layout is set; unbind then clears every field and listener. A second
 * unbind throws IllegalStateException. Because one handler serves all eight views, onViewClicked
 * has to branch on v.getId().
 */
package com.melmevia.peer.main.tab2.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.melmevia.peer.R;

public class SearchTeamActivity_ViewBinding  implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private SearchTeamActivity target;

    /**
     * Keeps the clickable views apart from the activity's fields so unbind can still detach their
     * listeners after it has nulled those fields.
     */
    private View layMoreView;
    private View layMyTeamView;
    private View layLocationView;
    private View layTypeView;
    private View btnSearchView;
    private View btnCleanView;
    private View btnSearchsView;
    private View btnLockView;

    public SearchTeamActivity_ViewBinding(SearchTeamActivity target) {
        // Looks views up from the window's decor view, so the activity's content view must already
        // be in place, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public SearchTeamActivity_ViewBinding(final SearchTeamActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source or the view has
        // another type; the quoted text names the field in that error message.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
        View view;
        // A clickable view is first fetched untyped and cast separately, so the same View object
        // can fill the typed field, be kept for unbind and carry the listener.
        view = Utils.findRequiredView(source, R.id.mLayMore, "field 'mLayMore' and method 'onViewClicked'");
        target.mLayMore = Utils.castView(view, R.id.mLayMore, "field 'mLayMore'", LinearLayout.class);
        layMoreView = view;
        // Butter Knife's debouncing listener drops further clicks until its reset runs on the main
        // thread, so a fast double tap gives one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the final target parameter, so the view keeps a
                // reference to the activity until unbind clears the listener.
                target.onViewClicked(v);
            }
        });
        target.mTvmMyTeam = Utils.findRequiredViewAsType(source, R.id.mTvmMyTeam, "field 'mTvmMyTeam'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mLayMyTeam, "field 'mLayMyTeam' and method 'onViewClicked'");
        target.mLayMyTeam = Utils.castView(view, R.id.mLayMyTeam, "field 'mLayMyTeam'", LinearLayout.class);
        layMyTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.mLayLocation, "field 'mLayLocation' and method 'onViewClicked'");
        target.mLayLocation = Utils.castView(view, R.id.mLayLocation, "field 'mLayLocation'", LinearLayout.class);
        layLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayTypes = Utils.findRequiredViewAsType(source, R.id.mLayTypes, "field 'mLayTypes'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mLayType, "field 'mLayType' and method 'onViewClicked'");
        target.mLayType = Utils.castView(view, R.id.mLayType, "field 'mLayType'", LinearLayout.class);
        layTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound like any other required view; a layout without mBaiduMapView fails here as the
        // constructor runs.
        target.mBaiduMapView = Utils.findRequiredViewAsType(source, R.id.mBaiduMapView, "field 'mBaiduMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.mBtnSearch, "field 'mBtnSearch' and method 'onViewClicked'");
        target.mBtnSearch = Utils.castView(view, R.id.mBtnSearch, "field 'mBtnSearch'", Button.class);
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRootRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRootRecyclerView, "field 'mRootRecyclerView'", RecyclerView.class);
        target.mSubRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSubRecyclerView, "field 'mSubRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mBtnClean, "field 'mBtnClean' and method 'onViewClicked'");
        target.mBtnClean = Utils.castView(view, R.id.mBtnClean, "field 'mBtnClean'", Button.class);
        btnCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnSearchs, "field 'mBtnSearchs' and method 'onViewClicked'");
        target.mBtnSearchs = Utils.castView(view, R.id.mBtnSearchs, "field 'mBtnSearchs'", Button.class);
        btnSearchsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutType = Utils.findRequiredViewAsType(source, R.id.mLayoutType, "field 'mLayoutType'", LinearLayout.class);
        target.mLayoutMore = Utils.findRequiredViewAsType(source, R.id.mLayoutMore, "field 'mLayoutMore'", LinearLayout.class);
        target.mTvLockMessage = Utils.findRequiredViewAsType(source, R.id.mTvLockMessage, "field 'mTvLockMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mBtnLock, "field 'mBtnLock' and method 'onViewClicked'");
        target.mBtnLock = Utils.castView(view, R.id.mBtnLock, "field 'mBtnLock'", Button.class);
        btnLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.mTvMore, "field 'mTvMore'", TextView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.mTvLocation, "field 'mTvLocation'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.mTvType, "field 'mTvType'", TextView.class);
        target.mIvMore = Utils.findRequiredViewAsType(source, R.id.mIvMore, "field 'mIvMore'", ImageView.class);
        target.mIvLocation = Utils.findRequiredViewAsType(source, R.id.mIvLocation, "field 'mIvLocation'", ImageView.class);
        target.mIvType = Utils.findRequiredViewAsType(source, R.id.mIvType, "field 'mIvType'", ImageView.class);
        target.mRlyLocation = Utils.findRequiredViewAsType(source, R.id.mRlyLocation, "field 'mRlyLocation'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local so the fields can still be cleared after this.target is
        // nulled just below.
        SearchTeamActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulls the target before doing the rest of the cleanup, so any later unbind call hits the
        // check above and throws.
        this.target = null;

        // After this point the activity's bound fields are null, so activity code that runs later
        // must not touch them.
        target.mLayout = null;
        target.mTvTitle = null;
        target.mToolbar = null;
        target.mEtSearch = null;
        target.mLayMore = null;
        target.mTvmMyTeam = null;
        target.mLayMyTeam = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mLayLocation = null;
        target.mLayTypes = null;
        target.mLayType = null;
        target.mBaiduMapView = null;
        target.mBtnSearch = null;
        target.mRootRecyclerView = null;
        target.mSubRecyclerView = null;
        target.mBtnClean = null;
        target.mBtnSearchs = null;
        target.mLayoutType = null;
        target.mLayoutMore = null;
        target.mTvLockMessage = null;
        target.mBtnLock = null;
        target.mTvMore = null;
        target.mTvLocation = null;
        target.mTvType = null;
        target.mIvMore = null;
        target.mIvLocation = null;
        target.mIvType = null;
        target.mRlyLocation = null;

        // Each listener holds the activity, so removing the listeners breaks the link from the
        // views back to it; the kept view references are then dropped too.
        layMoreView.setOnClickListener(null);
        layMoreView = null;
        layMyTeamView.setOnClickListener(null);
        layMyTeamView = null;
        layLocationView.setOnClickListener(null);
        layLocationView = null;
        layTypeView.setOnClickListener(null);
        layTypeView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        btnCleanView.setOnClickListener(null);
        btnCleanView = null;
        btnSearchsView.setOnClickListener(null);
        btnSearchsView = null;
        btnLockView.setOnClickListener(null);
        btnLockView = null;
    }
}
