/*
 * Shows a paged list of a group's administrators under a count header, lets the user remove one
 * after a confirmation dialog, and opens another screen to add one. The group id comes from the
 * launching intent, and every load goes through the presenter, which answers through
 * group_members_list, group_update_admin or getError. A page response replaces the rows when the
 * swipe-refresh indicator is showing and is appended otherwise, so each path that restarts at page
 * 1 turns the indicator on first. The administrator count is kept in number and copied into the
 * result intent under "number".
 */
package com.melmevia.peer.main.tab2.teamManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.main.tab2.adapter.TeamManagerAdapter;
import com.melmevia.peer.main.tab2.teamAddManager.TeamAddManagerActivity;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 小队管理
 */

public class TeamManagerActivity extends BaseActivity<TeamManagerContract.View, TeamManagerContract.Presenter>
        implements TeamManagerContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvNumber)
    TextView mTvNumber;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;


    private TeamManagerAdapter mAdapter;
    /**
     * Page to request next; it is reset to 1 on refresh, advanced by load-more and rolled back
     * when a load-more fails.
     */
    private int pageno = 1;
    /**
     * Total page count taken from the last non-empty response (page.tp); load-more stops once
     * pageno reaches it.
     */
    private int pageTotal = 1;
    private Bundle mbundle;
    /**
     * Row chosen for removal, stored so the success callback knows which row to drop; -1 until a
     * row is chosen.
     */
    private int selectPosition = -1;
    /**
     * Group id read from the launching bundle and sent with every list, removal and add request.
     */
    private String id = "";
    /**
     * Administrator count taken from page.tr, lowered by one after each successful removal.
     */
    private int number = 0;
    /**
     * Result intent that carries the count as a string extra "number" back to the caller.
     */
    private Intent mIntent;

    @Override
    public TeamManagerContract.Presenter createPresenter() {
        return new TeamManagerPresenter(mContext);
    }

    @Override
    public TeamManagerContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("小队管理员");
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_tab2_team_manager;
    }

    @Override
    public void initViews() {
        // The footer with the add button is inflated here and attached to the adapter, so it stays
        // below the list rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.foot_manager, null);
        View mBtnAdd = view.findViewById(R.id.mLayAddManager);
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mbundle = new Bundle();
                mbundle.putString("id", id);
                // Result code 1009 from this launch triggers a reload in onActivityResult.
                startActivityForResult(TeamAddManagerActivity.class, 1001, mbundle);
            }
        });

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);
        mAdapter = new TeamManagerAdapter(null);
        mAdapter.addFooterView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is bound to the RecyclerView so the adapter calls onLoadMoreRequested when the
        // user scrolls to the end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // With the indicator on, the first page's response replaces the list instead of being
        // appended.
        mSwipeRefresh.setRefreshing(true);

    }

    @Override
    public void initListeners() {
        // Shared by the error and no-data views so that tapping either one reloads from page 1.
        View.OnClickListener refreshListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        };
        mErrorView.setOnClickListener(refreshListener);
        mNoDataView.setOnClickListener(refreshListener);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.mBtnCancle) {
                    // The position is stored before the dialog opens because the removal callback
                    // uses it later.
                    selectPosition = position;
                    final InfoDialog infoDialog = new InfoDialog(mContext, "", "确定取消管理员?");
                    infoDialog.setCancelButtonText("取消");
                    infoDialog.setConfirmButtonText("确定");
                    infoDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    infoDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The user id comes from the row at the tapped position, and the group
                            // id comes from this screen.
                            mPresenter.group_update_admin(id, mAdapter.getItem(position).getUser_id());
                        }
                    });
                    infoDialog.show();
                }
            }
        });
    }

    @Override
    public void initData() {
        mIntent = new Intent();
        // The bundle must hold the extra "bundle" with an "id" key; without it getString fails
        // with a null pointer here.
        mbundle = getIntent().getBundleExtra("bundle");
        id = mbundle.getString("id");
        onRefresh();

    }

    @Override
    public void onRefresh() {
        // Each refresh starts again from page 1; group_members_list then replaces the rows because
        // the indicator is showing.
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off only while this method runs; the request it starts finishes
        // later.
        mSwipeRefresh.setEnabled(false);
        // For example, with pageTotal 3 and pageno 2, this asks for page 3; the next call sees 3
        // >= 3 and ends load-more.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            initList();
        }
        mSwipeRefresh.setEnabled(true);
    }

    private void initList() {
        // The fixed "1" and the empty nickname go out as the type and nickname filters.
        mPresenter.group_members_list("1", id, "", pageno + "");
    }

    @Override
    public void group_members_list(BaseListEntity listEntity) {
        List<UserEntity> list = listEntity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // Page total and count are updated only when rows arrive, so an empty later page keeps
            // the earlier values.
            pageTotal = listEntity.getData().getPage().getTp();
            number = listEntity.getData().getPage().getTr();
            mTvNumber.setText("管理员(" + number + ")");
            mIntent.putExtra("number", listEntity.getData().getPage().getTr() + "");

            // A refresh replaces the rows and turns load-more back on; otherwise the page is
            // appended and load-more is marked done.
            if (mSwipeRefresh.isRefreshing()) {
                mAdapter.setNewData(list);
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }
        } else {
            // An empty answer clears the list and sets the count to zero, whether it came from a
            // refresh or a later page.
            number = 0;
            mIntent.putExtra("number", "0");
            mTvNumber.setText("管理员(" + number + ")");
            mSwipeRefresh.setRefreshing(false);
            mAdapter.setNewData(null);
        }
        // The result is set after every response, so leaving the screen returns the latest count.
        setResult(1010, mIntent);
    }

    /**
     * 取消管理员
     *
     * @param state 1,成功， 2失败
     */
    @Override
    public void group_update_admin(int state) {
        if (state == 1) {
            ToastUtil.showShortToast("该管理员已被取消!");
            // If removal succeeds, that row is dropped locally instead of reloading all pages.
            mAdapter.remove(selectPosition);
            number--;
            mIntent.putExtra("number", number + "");

            // If the last row was removed, the list reloads from page 1 so any rows left on later
            // pages appear.
            if (mAdapter.getData().size() <= 0) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        } else {
            ToastUtil.showShortToast("取消管理员失败，请稍候重试!");
        }
    }

    @Override
    public void getError(int type) {
        // When no refresh is showing and the page is above 1, the failure came from load-more, so
        // pageno goes back one (3 becomes 2) and the same page is asked for on retry.
        if (!mSwipeRefresh.isRefreshing() && pageno > 1) {
            pageno--;
            mAdapter.loadMoreFail();
            return;
        }
        // A failed refresh clears the list and reports a count of zero to the caller.
        number = 0;
        mIntent.putExtra("number", "0");
        setResult(1010, mIntent);
        mTvNumber.setText("管理员(" + number + ")");
        mSwipeRefresh.setRefreshing(false);
        mAdapter.setNewData(null);
        // Only type 1, which the presenter sends for errors other than JSON parsing, shows the
        // tappable error view.
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a 1009 result from any launched screen reloads the
        // list.
        if (resultCode == 1009) {
            mSwipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }
}
