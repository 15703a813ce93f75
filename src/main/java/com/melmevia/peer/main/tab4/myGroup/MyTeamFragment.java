/*
 * Shows one paged list of teams, fetched ten at a time through MyTeamPresenter for the type set by
 * setState and the coordinates in App.mLatLng. Every fresh load turns the swipe spinner on and
 * restarts at page 1. The response handler uses that spinner state to decide whether to replace
 * the rows or append a page. Load-more raises the page number until it reaches pageTotal, and a
 * failed page is rolled back for retry. Results from the team chat screen remove or update the
 * opened row, store chat settings, or ask the host activity to reload every page.
 */
package com.melmevia.peer.main.tab4.myGroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseFragment;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.main.tab1.SaveDB;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;
import com.melmevia.peer.main.tab4.adapter.MyGroupAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class MyTeamFragment extends BaseFragment<MyTeamContract.View, MyTeamContract.Presenter>

        implements MyTeamContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Current page, starting at 1. pageTotal also starts at 1, so load-more ends at once until a
     * non-empty response sets the real count.
     */
    private int pageno = 1;
    private int pageTotal = 1;
    /**
     * Stays empty until setState is called; the host sets it before the pager shows the page.
     */
    private String states = "";
    /**
     * Left empty when no location is known yet.
     */
    private String lat = "", lng = "";
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefresh;
    private MyGroupAdapter mAdapter;
    /**
     * The row opened in chat, kept so onActivityResult acts on that same row.
     */
    private int selectPosition;
    @Override
    public MyTeamContract.Presenter createPresenter() {
        return new MyTeamPresenter(mContext);
    }

    @Override
    public MyTeamContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_team;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts with no data; rows arrive in group_team_list.
        mAdapter = new MyGroupAdapter(null);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                R.color.title_bg, R.color.colorAccent);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The first load starts here, so mSwipeRefresh must already be bound.
        initData();
    }

    public void initData() {
        if (App.mLatLng != null) {
            lat = App.mLatLng.latitude + "";
            lng = App.mLatLng.longitude + "";
        }
        // The spinner must be on before onRefresh, because group_team_list and getError treat a
        // response as a first page only while refreshing.
        mSwipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initListeners() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        };
        // Tapping the error or no-data placeholder retries from page 1.
        mErrorView.setOnClickListener(onClickListener);
        mNoDataView.setOnClickListener(onClickListener);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.mLayout) {
                    selectPosition = position;
                    Bundle mBundle = new Bundle();
                    // The team id string is parsed with Integer.valueOf, so a non-numeric id
                    // throws NumberFormatException.
                    mBundle.putInt("type_id", Integer.valueOf(mAdapter.getItem(selectPosition).getId()));
                    mBundle.putString("name", mAdapter.getItem(selectPosition).getName());
                    mBundle.putBoolean("isFirst", false);
                    startActivityForResult(TeamChatActivity.class, 1001, mBundle);
                }
            }
        });
    }

    //states 1创建 2管理 3加入
    public void setState(String s) {
        this.states = s;
    }


    @Override
    public void onRefresh() {
        // A refresh restarts at page 1; pageTotal keeps its old value until the response arrives.
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefresh.setEnabled(false);
        // With pageTotal 3, load-more ends at pageno 3; at pageno 2, pageno becomes 3 and that
        // page is fetched.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            ++pageno;
            initList();
        }
        mSwipeRefresh.setEnabled(true);
    }

    private void initList() {
        mPresenter.group_team_list(lat, lng, states, pageno + "");
    }

    @Override
    public void group_team_list(BaseListEntity entity) {
        List list = entity.getData().getDatalist();
        if (null != list && list.size() > 0) {
            // pageTotal is read only from non-empty pages.
            pageTotal = entity.getData().getPage().getTp();
            // A refresh replaces the rows and re-enables load-more; otherwise the page is
            // appended.
            if (mSwipeRefresh.isRefreshing()) {
                mAdapter.setNewData(list);
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }
        } else if (!mSwipeRefresh.isRefreshing()) {
            // An empty follow-up page ends load-more and keeps the rows already loaded.
            mAdapter.loadMoreEnd();
        } else {
            // An empty first page clears the whole list.
            mSwipeRefresh.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // A failed follow-up page steps pageno back so a retry asks for it again. For example, a
        // failure on pageno 3 sets it to 2, and the next load-more requests 3. Rows already shown
        // stay.
        if (!mSwipeRefresh.isRefreshing() && pageno > 1) {
            --pageno;
            mAdapter.loadMoreFail();
            return;
        }
        // A failed first page clears the list. Type 1, a failure other than bad JSON, shows the
        // error view; any other type shows the no-data view.
        mSwipeRefresh.setRefreshing(false);
        mAdapter.setNewData(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1012://退队
                mAdapter.remove(selectPosition);
                // If the removed row was the last one, the list reloads from page 1 so the empty
                // view can appear.
                if (mAdapter.getData().size() <= 0) {
                    mSwipeRefresh.setRefreshing(true);
                    onRefresh();
                }
                break;
            case 1019://更新小队信息
                // data must carry name and logo extras; the row at selectPosition is updated in
                // place without a refetch.
                TeamEntity entity = mAdapter.getItem(selectPosition);
                entity.setName(data.getStringExtra("name"));
                entity.setLogo(data.getStringExtra("logo"));
                mAdapter.notifyItemChanged(selectPosition);
                break;
            case 1023:
                // Passes the group_id, msg_hide and session_top extras on to SaveDB.saveDb; the
                // list is not changed.
                SaveDB.saveDb(data.getStringExtra("group_id"),data.getStringExtra("msg_hide"),data.getStringExtra("session_top"));

                break;

            case 1022:
                ((MyTeamActivity) getActivity()).refreshData();
                break;
            default:
                break;
        }
    }
}
