/*
 * Shows a pull-to-refresh list of countries or regions that have teams, and opens the team search
 * screen for a tapped entry. initViews builds the adapter and starts the first load straight away.
 * Refresh and load-more both call the presenter, which answers through group_country_list or
 * getError. Whether a response replaces or extends the list depends on whether the swipe indicator
 * is still spinning. That makes the indicator state, along with the page counters, shared between
 * these callbacks.
 */
package com.melmevia.peer.main.tab2.findCountry;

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
import com.melmevia.peer.entitys.CountrysEntity;
import com.melmevia.peer.main.tab2.adapter.FindCountryAdapter;
import com.melmevia.peer.main.tab2.findTeam.FindTeamActivity;
import com.melmevia.peer.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 热门国家/地区
 */
public class FindCountryActivity extends BaseActivity<FindCountryContract.View, FindCountryContract.Presenter>
        implements FindCountryContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    private FindCountryAdapter mAdapter;
    /**
     * pageno is the page last asked for and pageTotal the page count; every non-empty response
     * sets pageTotal to 1, so once a refresh has reset pageno to 1, load-more ends at once.
     */
    private int pageno = 1, pageTotal = 1;
    private int selectPosition = -1;

    @Override
    public FindCountryContract.Presenter createPresenter() {
        return new FindCountryPresenter(mContext);
    }

    @Override
    public FindCountryContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_find_team;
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
        mTvTitle.setText("热门国家/地区小队");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);

        mAdapter = new FindCountryAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // The indicator is switched on before the first load so that group_country_list treats
        // that response as a fresh list and replaces the adapter data.
        mSwipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // Entries with a team count (getCnum) of zero or less only show a toast; otherwise
                // the country name is passed with type "2" to FindTeamActivity under request code
                // 1001.
                if (i == R.id.mLayout) {//国家详情
                    if (mAdapter.getItem(position).getCnum() <= 0) {
                        ToastUtil.showShortToast("该国家/地区没有小队");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    bundle.putString("country", mAdapter.getItem(position).getName());
                    startActivityForResult(FindTeamActivity.class, 1001, bundle);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets to the first page; the request built by the model carries no page number.
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is switched off only while this method runs and back on before it returns, so it
        // is not held off while the request is in flight.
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
        mPresenter.group_country_list();
    }

    @Override
    public void group_country_list(BaseListEntity<CountrysEntity> entity) {
        List<CountrysEntity> dataList = entity.getData().getDatalist();
        // Example: after a pull the indicator is spinning, so the list is replaced and load-more
        // is re-enabled; a response to a load-more arrives with the indicator off and is appended
        // instead.
        if (dataList != null && dataList.size() > 0) {
            pageTotal = 1;
            if (mSwipeRefresh.isRefreshing()) {
                mAdapter.setNewData(dataList);
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(dataList);
                mAdapter.loadMoreComplete();
            }
        } else {
            // A null or empty list clears the adapter and shows the inherited no-data view,
            // whichever way the load was started.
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
    public void getError(int mType) {
        mSwipeRefresh.setRefreshing(false);
        mAdapter.setNewData(null);
        if (mType == 1)
            mAdapter.setEmptyView(mErrorView);
        else
            mAdapter.setEmptyView(mNoDataView);
    }


}
