/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more. The activity asks
 * MyOrderPresenter for a page number, and the result comes back through order_order_list or
 * getError. Whether the swipe layout is refreshing decides how a response is applied: while
 * refreshing, the page replaces the list; otherwise it is appended. pageno and pageTotal hold the
 * paging state: onRefresh resets pageno to 1, load-more advances it, a failed load-more rolls it
 * back, and each non-empty response updates pageTotal.
 */
package com.melmevia.peer.main.tab4.myOrder;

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
import com.melmevia.peer.entitys.OrderListEntity;
import com.melmevia.peer.main.tab2.teamLog.details.TeamLogDetailsActivity;
import com.melmevia.peer.main.tab4.adapter.OrderListAdapter;
import com.melmevia.peer.main.tab4.updateOrder.UpdateOrderActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity<MyOrderContract.View, MyOrderContract.Presenter> implements MyOrderContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private OrderListAdapter mAdapter;
    /**
     * Page last requested, counting from 1; initList sends it to the presenter as a string.
     */
    private int pageno=1;
    /**
     * Starts at 1, so load-more ends at once until a non-empty response reports the real total.
     */
    private int pageTotal=1;//总共多少页


    @Override
    public MyOrderContract.Presenter createPresenter() {
        return new MyOrderPresenter(mContext);
    }

    @Override
    public MyOrderContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_order_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(mToolbar).init();

        mTvTitle.setText("我的订单");
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Change animations are turned off so rows updated in place do not cross-fade.
     */
    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg,
                R.color.colorAccent);
        // Starts empty; rows arrive through setNewData or addData in order_order_list.
        mAdapter = new OrderListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        // Marks the first load as a refresh, so the response to initData takes the replace branch
        // of order_order_list instead of being appended.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void initListeners() {

        // Setting refreshing before onRefresh is what makes the retried page 1 replace the list
        // rather than append to it.
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        };
        mErrorView.setOnClickListener(reload);
        mNoDataView.setOnClickListener(reload);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both targets are opened with request code 1001.
                switch (view.getId()) {
                    case R.id.mBtnSub:
                        Bundle data=new Bundle();
                        // The update screen gets only the order id.
                        data.putString("order_id",mAdapter.getItem(position).getId());
                        startActivityForResult(UpdateOrderActivity.class,1001,data);
                        break;
                    case R.id.mLayout:
                        Bundle bundle=new Bundle();
                        // The details screen gets the order's notice id, group number and status
                        // text.
                        bundle.putString("id",mAdapter.getItem(position).getNotices().getId());//公告ID
                        bundle.putString("group_id",mAdapter.getItem(position).getNotices().getGroup_id());//成团编号
                        bundle.putString("status",mAdapter.getItem(position).getNotices().getStatus_text());//成团状态
                        startActivityForResult(TeamLogDetailsActivity.class,1001,bundle);
                        break;
                }
            }
        });


    }

    @Override
    public void initData() {
        onRefresh();


    }

    @Override
    public void onRefresh() {
        // Any refresh restarts from page 1; pageTotal is left alone until the next non-empty
        // response.
        pageno=1;
        initList();
    }

    private void initList() {
        mPresenter.order_order_list("" + pageno);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked while the next page is chosen and requested, then enabled
        // again.
        mSwipeRefreshLayout.setEnabled(false);
        // With pageTotal 3: on pageno 3 the footer shows the end; on pageno 2, pageno becomes 3
        // and that page is requested.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            ++pageno;
            initList();
        }
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void order_order_list(BaseListEntity entity) {
        List<OrderListEntity> dataList=entity.getData().getDatalist();
        if (dataList != null && dataList.size() > 0) {
            pageTotal = entity.getData().getPage().getTp();
            // Refreshing state tells a first page (replace and re-arm load-more) apart from a
            // later page (append and finish the load-more footer).
            if (mSwipeRefreshLayout.isRefreshing()) {
                mAdapter.setNewData(dataList);
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(dataList);
                mAdapter.loadMoreComplete();
            }
        } else {
            // An empty or missing list on any page clears the adapter and shows the no-data view.
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        // Not refreshing with pageno above 1 means a load-more failed: pageno is stepped back, so
        // from pageno 3 it returns to 2 and the retry asks for page 3 again.
        if (!mSwipeRefreshLayout.isRefreshing() && pageno > 1) {
            --pageno;
            mAdapter.loadMoreFail();
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(null);
        // The presenter sends 1 for request failures and 2 for a non-zero result code or malformed
        // JSON; only 1 shows the error view.
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        }else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
