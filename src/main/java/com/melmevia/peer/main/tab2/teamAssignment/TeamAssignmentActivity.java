/*
 * Lists a group's members and hands the captain role to the one the user selects. Pulling to
 * refresh, the search key, or tapping the error or no-data view resets to page 1, and scrolling to
 * the end loads the next page. Both paths go through initList to the presenter, which calls back
 * group_members_list or getError. Whether the swipe spinner is showing tells those callbacks
 * whether a result replaces the list or is appended, so every refresh path sets it before
 * fetching. Confirming sends the selected member's user_id and closes the screen on success.
 */
package com.melmevia.peer.main.tab2.teamAssignment;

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

import butterknife.OnClick;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class TeamAssignmentActivity extends BaseActivity<TeamAssignmentContract.View, TeamAssignmentContract.Presenter> implements TeamAssignmentContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    Toolbar mToolbar;
    EditText mEtSearch;
    TextView mTvTitle, mTvRight;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefresh;
    private TeamAddManagerAdapter mAdapter;
    /**
     * pageno is the last page requested, and pageTotal is the page count from the newest non-empty
     * result. Both start at 1, so load-more ends at once until a first page has set pageTotal.
     */
    private int pageno = 1, pageTotal = 1;
    /**
     * id is the group id read in initData and sent with every request.
     */
    private String id = "", nickname = "";
    private Bundle mbundle;
    @Override
    public TeamAssignmentContract.Presenter createPresenter() {
        return new TeamAssignmentPresenter(mContext);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("转让队长权限");
        mTvRight.setText("确认");
    }


    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //关闭条目变更动画
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);
        mAdapter = new TeamAddManagerAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Showing the spinner before the first fetch sends its result through the replace branch
        // of group_members_list.
        mSwipeRefresh.setRefreshing(true);
    }


    @Override
    public void initListeners() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyBoard();
                    mSwipeRefresh.setRefreshing(true);
                    onRefresh();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        };
        mErrorView.setOnClickListener(listener);
        mNoDataView.setOnClickListener(listener);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every row is cleared except the tapped one, and all rows are
                // redrawn.
                if (view.getId()==R.id.mLayout){
                    List<UserEntity> data=mAdapter.getData();
                    for (int i=0;i<data.size();i++){
                        data.get(i).setSelect(position==i);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {
        mbundle=getIntent().getBundleExtra("bundle");
        // The intent must carry a "bundle" extra holding "id"; without the bundle this line
        // throws.
        id=mbundle.getString("id");
        onRefresh();
    }
    @OnClick({R.id.mTvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvRight:
                // If several rows were marked, the last one would win, but the single-select
                // handler keeps at most one marked.
                List<UserEntity> data=mAdapter.getData();
                String user_id="";
                for (int i=0;i<data.size();i++){
                    if (data.get(i).isSelect()){
                        user_id=data.get(i).getUser_id();
                    }
                }
                if (user_id.isEmpty()){
                    ToastUtil.showShortToast("您要选择一个小队成员接收队长权限");
                    return;
                }
                mPresenter.group_new_manager(id,user_id);
                break;
        }
    }


    @Override
    public void onRefresh() {
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefresh.setEnabled(false);
        // Example: with pageTotal 3, requests for pages 2 and 3 each advance pageno; once pageno
        // is 3 the adapter is told there is no more data.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            initList();
        }
        mSwipeRefresh.setEnabled(true);
    }

    private void initList() {
        // The search box text goes as the nickname filter, and the page number is sent as a
        // string.
        mPresenter.group_members_list("4",id,mEtSearch.getText().toString(),pageno+"");
    }

    @Override
    public TeamAssignmentContract.View createView() {
        return this;
    }

    @Override
    public void group_members_list(BaseListEntity baseListEntity) {
        List<UserEntity> list=baseListEntity.getData().getDatalist();
        if (list!=null&&list.size()>0){
            // pageTotal changes only on non-empty results, so an empty page keeps the previous
            // count.
            pageTotal=baseListEntity.getData().getPage().getTp();
            if (mSwipeRefresh.isRefreshing()) {
                mAdapter.setNewData(list);
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }
        }else{
            mSwipeRefresh.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_team_add_manager;
    }

    @Override
    public void group_new_manager() {
        ToastUtil.showShortToast("操作成功");
        // The result code is set only on this success path, just before the screen closes.
        setResult(1022);
        finish();
    }

    @Override
    public void getError(int errorType) {
        // A failed load-more rolls pageno back so the next scroll asks for the same page. For
        // example, a failed request for page 3 leaves pageno at 2, and the retry increments it to
        // 3 again.
        if (!mSwipeRefresh.isRefreshing() && pageno > 1) {
            pageno--;
            mAdapter.loadMoreFail();
            return;
        }
        mSwipeRefresh.setRefreshing(false);
        // Any other error drops the loaded rows, so the empty or error view shows.
        mAdapter.setNewData(null);
        // Type 1 (a transport failure in the presenter) shows the error view, and type 2 (a bad or
        // non-zero response) shows the no-data view.
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
