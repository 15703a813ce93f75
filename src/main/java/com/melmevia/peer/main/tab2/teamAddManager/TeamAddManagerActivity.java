/*
 * Shows a paged, searchable list of a team's members and lets the user select some of them; the
 * right toolbar button sends the selected user ids to the presenter as new admins. On success the
 * activity sets result code 1009 and finishes. pageno and pageTotal are shared by refresh,
 * load-more, the list callback and the error callback. Whether the swipe spinner is showing
 * decides if a response replaces the list or is appended to it.
 */
package com.melmevia.peer.main.tab2.teamAddManager;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.main.tab2.adapter.TeamAddManagerAdapter;
import com.melmevia.peer.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class TeamAddManagerActivity extends BaseActivity<TeamAddManagerContract.View, TeamAddManagerContract.Presenter> implements TeamAddManagerContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * These view fields are package-private because the view binding assigns them directly.
     */
    Toolbar mToolbar;

    EditText mEtSearch;

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefresh;
    TextView mTvTitle;
    TextView mTvRight;

    private TeamAddManagerAdapter mAdapter;

    private Bundle mbundle;

    /**
     * pageno is the page last requested, counting from 1. pageTotal comes from the server's tp
     * field and starts at 1, so load-more ends at once until a response updates it.
     */
    private int pageno = 1;
    private int pageTotal = 1;

    /**
     * The team id is read from the intent bundle in initData and sent with every request.
     */
    private String id = "";//队伍id
    private String nickname = "";//昵称或者用户名


    @Override
    public TeamAddManagerContract.Presenter createPresenter() {
        return new TeamAddManagerPresenter(mContext);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_team_add_manager;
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
        mTvTitle.setText("添加管理员");
        mTvRight.setText("确认");

    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);


        // Starts with no data; rows arrive through group_members_list.
        mAdapter = new TeamAddManagerAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //显示刷新状态
        mSwipeRefresh.setRefreshing(true);

    }

    @Override
    public void initListeners() {


        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        hideSoftKeyBoard();
                        mSwipeRefresh.setRefreshing(true);
                        onRefresh();
                        break;
                }
                // Returns false, so the editor's default handling of the action is not consumed.
                return false;
            }
        });


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner has to be on before onRefresh runs, because the result handler
                // checks it to choose between replacing and appending.
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        };
        mErrorView.setOnClickListener(onClickListener);
        mNoDataView.setOnClickListener(onClickListener);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.mLayout) {
                    UserEntity data = (UserEntity) mAdapter.getItem(position);
                    // Selection is stored in the entities themselves, so any refresh that replaces
                    // the data also clears the user's picks.
                    data.setSelect(!data.isSelect());
                    mAdapter.notifyItemChanged(position);

                }

            }
        });

    }


    @Override
    public void initData() {
        mbundle = getIntent().getBundleExtra("bundle");
        // The intent must carry a bundle under "bundle"; if it is missing, getBundleExtra returns
        // null and this line throws.
        id = mbundle.getString("id");

        onRefresh();
    }


    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.mTvRight) {
            List<UserEntity> data = mAdapter.getData();
            String memeber_id = "";
            int j = 0;
            // Builds a comma-joined id list. For example, if users 12 and 34 are selected, the
            // loop yields "12,34," and the trailing comma is cut to give "12,34".
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelect()) {
                    j++;
                    memeber_id = memeber_id + data.get(i).getUser_id() + ",";
                }
            }


            // j counts the selected rows; with none, no request is sent and only the toast is
            // shown.
            if (j > 0) {
                memeber_id = memeber_id.substring(0, memeber_id.length() - 1);
                mPresenter.group_create_admin(id, memeber_id);

            } else {
                ToastUtil.showShortToast("您至少要选择一个小队成员");

            }


        }
    }


    @Override
    public void onRefresh() {
        // Resets to the first page; callers switch on the spinner first so the result replaces the
        // list.
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefresh.setEnabled(false);
        // Example: with pageTotal 3, load-more asks for pages 2 and 3, then at pageno 3 it calls
        // loadMoreEnd.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            initList();


        }
        mSwipeRefresh.setEnabled(true);
    }


    private void initList() {
        // Each request uses the current search text, so both refresh and load-more filter by what
        // is typed now.
        mPresenter.group_members_list("2", id, mEtSearch.getText().toString(), pageno + "");
    }

    @Override
    public void group_members_list(BaseListEntity model) {
        List datalist = model.getData().getDatalist();
        // An empty first page clears the whole list; an empty load-more page ends loading.
        if (datalist == null || datalist.size() <= 0) {
            if (!mSwipeRefresh.isRefreshing()) {
                mAdapter.loadMoreEnd();
                return;
            }
            mSwipeRefresh.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        } else {
            // pageTotal is updated only from non-empty responses.
            pageTotal = model.getData().getPage().getTp();

            // With the spinner on, this was page 1, so the data is replaced and load-more is
            // enabled again; otherwise the page is appended.
            if (mSwipeRefresh.isRefreshing()) {
                mAdapter.setNewData(datalist);
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(datalist);
                mAdapter.loadMoreComplete();
            }


        }
    }

    @Override
    public void group_create_admin() {
        ToastUtil.showShortToast("操作成功");
        // Returns result code 1009 to the caller before closing.
        setResult(1009);
        finish();
    }

    @Override
    public void getError(int code) {
        // A failed load-more rolls pageno back so a retry asks for the same page. For example, if
        // page 3 fails, pageno drops to 2 and the next load-more requests 3 again.
        if (!mSwipeRefresh.isRefreshing() && pageno > 1) {
            pageno--;
            mAdapter.loadMoreFail();
            return;
        }
        mSwipeRefresh.setRefreshing(false);
        mAdapter.setNewData(null);
        // Code 1 shows the error view, other codes show the no-data view; both views refresh when
        // tapped.
        if (code == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public TeamAddManagerContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
