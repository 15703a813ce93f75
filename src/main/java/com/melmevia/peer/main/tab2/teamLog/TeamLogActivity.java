package com.melmevia.peer.main.tab2.teamLog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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
 * 小队日志
 */
public class TeamLogActivity extends BaseActivity<TeamLogContract.View, TeamLogContract.Presenter> implements TeamLogContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    private TeamLogAdapter mAdapter;
    private int pageno = 1;
    private int pageTotal = 1;
    private String group_id = "";

    @Override
    public TeamLogContract.View createView() {
        return this;
    }

    @Override
    public TeamLogContract.Presenter createPresenter() {
        return new TeamLogPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_team_log;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("小队日志");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);
        mAdapter = new TeamLogAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mSwipeRefresh.setRefreshing(true);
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
        mErrorView.setOnClickListener(onClickListener);
        mNoDataView.setOnClickListener(onClickListener);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TeamLogEntity entity = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", entity.getId());
                bundle.putString("group_id", group_id);
                bundle.putString("status", entity.getStatus_text());
                startActivityForResult(TeamLogDetailsActivity.class, 1001, bundle);
            }
        });
    }

    @Override
    public void initData() {
        group_id = getIntent().getBundleExtra("bundle").getString("group_id");
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mSwipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefresh.setEnabled(false);
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            initList();
        }
        mSwipeRefresh.setEnabled(true);
    }

    private void initList() {
        mPresenter.get_announcement_list(group_id, pageno + "");
    }

    @Override
    public void get_announcement_list(BaseListEntity entity) {
        List<TeamLogEntity> dataBeans = entity.getData().getDatalist();
        if (dataBeans != null && dataBeans.size() > 0) {
            pageTotal = entity.getData().getPage().getTp();
            if (mSwipeRefresh.isRefreshing()) {
                mAdapter.setNewData(dataBeans);
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(dataBeans);
                mAdapter.loadMoreComplete();
            }
        } else {
            mSwipeRefresh.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void getError(int type) {
        mSwipeRefresh.setRefreshing(false);
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(type == 1 ? mErrorView : mNoDataView);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
