/*
 * Shows a team's log as a pull-to-refresh list that loads further pages as the user scrolls. A
 * refresh always restarts at page 1. Whether the swipe indicator is spinning tells the result
 * callback to replace the list rather than append to it. Coming back from an entry's details
 * reloads the list from the top.
 */
package com.melmevia.peer.main.tab2.teamLog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.TeamLogEntity;
import com.melmevia.peer.main.tab2.adapter.TeamLogAdapter;
import com.melmevia.peer.main.tab2.teamLog.details.TeamLogDetailsActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * A team's log (bundle "group_id"), ten entries a page; an entry opens its details.
 */
public class TeamLogActivity extends BaseActivity<TeamLogContract.View, TeamLogContract.Presenter> implements TeamLogContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private Toolbar mToolbar;
    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mRecyclerView;
    private TeamLogAdapter mAdapter;
    /**
     * Read from the launch bundle in initData. It is sent with every page request and passed on to
     * the details screen.
     */
    private String group_id = "";
    /**
     * pageno is the last page requested and pageTotal is the page count the server last reported.
     * pageTotal starts at 1, so load-more ends at once until a non-empty page reports more.
     */
    private int pageno = 1, pageTotal = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_team_log;
    }

    @Override
    public TeamLogContract.Presenter createPresenter() {
        return new TeamLogPresenter(mContext);
    }

    @Override
    public TeamLogContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        // Must be assigned before titleBar(mToolbar) below, which would otherwise receive null.
        mToolbar = findViewById(R.id.mToolbar);
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.mTvTitle)).setText("小队日志");
    }

    @Override
    public void initViews() {
        mSwipeRefresh = findViewById(R.id.mSwipeRefresh);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);
        mAdapter = new TeamLogAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Registers this activity for the RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void initListeners() {
        // Reacts to clicks on child views of a row, not on the whole row, so only views the
        // adapter registers for clicks open the details.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TeamLogEntity entity = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", entity.getId());
                bundle.putString("group_id", group_id);
                // The details screen compares this status text with "1" to show the entry as
                // already joined.
                bundle.putString("status", entity.getStatus_text());
                // Request code 1001 is never checked. onActivityResult reloads for any return.
                startActivityForResult(TeamLogDetailsActivity.class, 1001, bundle);
            }
        });
        // One handler serves both the error view and the empty view. It shows the spinner and
        // restarts from page 1.
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        };
        mErrorView.setOnClickListener(reload);
        mNoDataView.setOnClickListener(reload);
    }

    @Override
    public void initData() {
        group_id = getIntent().getBundleExtra("bundle").getString("group_id");
        // The spinner goes on before the request, so get_announcement_list treats the answer as a
        // fresh first page.
        mSwipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets pageno but not pageTotal. The next non-empty response overwrites pageTotal.
        pageno = 1;
        mPresenter.get_announcement_list(group_id, pageno + "");
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pageTotal 3, scrolling requests pages 2 and 3. The next scroll, at pageno
        // 3, ends load-more without a request.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            mPresenter.get_announcement_list(group_id, pageno + "");
        }
    }

    @Override
    public void get_announcement_list(BaseListEntity entity) {
        List<TeamLogEntity> data = entity.getData().getDatalist();
        if (data != null && data.size() > 0) {
            pageTotal = entity.getData().getPage().getTp();
            // A spinning indicator marks a refresh: the page replaces the list and load-more is
            // switched back on. Otherwise the page came from load-more and is appended.
            if (mSwipeRefresh.isRefreshing()) {
                mAdapter.setNewData(data);
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            }
        } else if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 after any return from a started activity, whatever the request or
        // result code.
        mSwipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // When a load-more page fails (spinner off and past page 1), pageno steps back so the next
        // scroll retries the same page, and the rows already shown are kept.
        if (!mSwipeRefresh.isRefreshing() && pageno > 1) {
            pageno--;
            mAdapter.loadMoreFail();
            return;
        }
        mSwipeRefresh.setRefreshing(false);
        mAdapter.setNewData(null);
        // Type 1 comes from a network error and shows the error view. Any other type, such as 2
        // for a non-zero server code, shows the no-data view.
        mAdapter.setEmptyView(type == 1 ? mErrorView : mNoDataView);
    }
}
