/*
 * Shows the members of one group as a paged, searchable list and either opens a member's profile
 * or returns the chosen member to the caller. initData reads the group id, mode and title, then
 * onRefresh and onLoadMoreRequested both go through initList to the presenter. The presenter
 * answers with group_members_list or getError. Both use whether the swipe layout is refreshing to
 * tell a first-page load, whose rows replace the list, from a load-more page, whose rows are
 * appended.
 */
package com.melmevia.peer.main.tab2.teamMember;

import android.content.Intent;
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.main.tab2.adapter.TeamMemberAdapter;
import com.melmevia.peer.main.tab2.teamMember.data.MemberDataActivity;
import com.melmevia.peer.main.tab4.person.PersonActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 小队成员
 */
public class TeamMemberActivity extends BaseActivity<TeamMemberContract.View, TeamMemberContract.Presenter> implements TeamMemberContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;

    private TeamMemberAdapter mAdapter;
    private Bundle mbundle;
    /**
     * Current 1-based page. onRefresh resets it to 1, load-more raises it, and a failed load-more
     * lowers it again.
     */
    private int pageno = 1;
    /**
     * Set from the page's tp value in each non-empty response. It starts at 1, so a load-more
     * before any data arrives ends paging at once.
     */
    private int pageTotal = 1;
    /**
     * Group id, sent with every request and passed on to the member detail screen.
     */
    private String id = "";
    private String title = "小队成员";
    /**
     * When true the screen works as a picker and returns the tapped member instead of opening a
     * profile.
     */
    private boolean isSelect;


    @Override
    public TeamMemberContract.View createView() {
        return this;
    }

    @Override
    public TeamMemberContract.Presenter createPresenter() {
        return new TeamMemberPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_team_member;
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
        // Fixed initial text; once a response or error arrives, the title is rewritten from the
        // title field plus a count.
        mTvTitle.setText("小队成员");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);
        // Starts empty; rows only come from group_members_list.
        mAdapter = new TeamMemberAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Turned on before the first request so that the first response is handled as a first page
        // and replaces the list rather than being appended.
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void initListeners() {
        // Retrying from the error or no-data view sets refreshing first, so the reloaded page 1
        // replaces whatever is shown.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        };
        mErrorView.setOnClickListener(onClickListener);
        mNoDataView.setOnClickListener(onClickListener);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search re-queries page 1; initList reads the current text of mEtSearch as
                // the nickname filter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyBoard();
                    mSwipeRefresh.setRefreshing(true);
                    onRefresh();
                }
                return false;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserEntity entity = (UserEntity) mAdapter.getItem(position);
                // Normal mode: tapping your own entry opens PersonActivity, and any other member
                // opens MemberDataActivity with their id, "other" as from, and this group id.
                if (!isSelect) {
                    if (entity.getUser_id().equals(App.getUser_id())) {
                        startActivity(PersonActivity.class);
                    } else {
                        mbundle = new Bundle();
                        mbundle.putString("id", entity.getUser_id());
                        mbundle.putString("from", "other");
                        mbundle.putString("group_id", id);
                        startActivity(MemberDataActivity.class, mbundle);
                    }
                } else {
                    // Picker mode returns the member's id and nickname on the launching intent
                    // with result code 1021, then closes.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", entity.getUser_id());
                    bundle.putString("name", entity.getNickname());
                    intent.putExtras(bundle);
                    setResult(1021, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The launching intent must carry a "bundle" extra with "id" and "title"; "isSelect"
        // defaults to false.
        mbundle = getIntent().getBundleExtra("bundle");
        id = mbundle.getString("id");
        isSelect = mbundle.getBoolean("isSelect", false);
        title = mbundle.getString("title");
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
        // With tp 3, load-more requests pages 2 and 3; the next call sees 3 >= 3 and only ends
        // loading.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            initList();
        }
        // Pull-to-refresh is off only for the length of this call.
        mSwipeRefresh.setEnabled(true);
    }

    private void initList() {
        // Type "0" is sent for the member list; the page number goes out as a string.
        mPresenter.group_members_list("0", id, mEtSearch.getText().toString(), pageno + "");
    }

    @Override
    public void group_members_list(BaseListEntity entity) {
        List<UserEntity> dataBeans = (List<UserEntity>) entity.getData().getDatalist();
        if (dataBeans != null && dataBeans.size() > 0) {
            // The page's tr value is shown as a count, e.g. title "小队成员" with tr 12 gives
            // "小队成员(12)".
            mTvTitle.setText(title + "(" + entity.getData().getPage().getTr() + ")");
            pageTotal = entity.getData().getPage().getTp();
            // A refreshing state means page 1: the rows replace the list and load-more is
            // re-enabled, because a previous load-more end may have shut it.
            if (mSwipeRefresh.isRefreshing()) {
                mAdapter.setNewData(dataBeans);
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(dataBeans);
                mAdapter.loadMoreComplete();
            }
        } else if (!mSwipeRefresh.isRefreshing()) {
            // An empty load-more page ends loading and keeps the list.
            mAdapter.loadMoreEnd();
        } else {
            // An empty first page clears the whole list and shows the no-data view.
            mSwipeRefresh.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void getError(int type) {
        // A failed load-more steps the page back, so retrying asks for the same page again, e.g.
        // failing on page 2 leaves pageno 1 and the retry requests 2.
        if (!mSwipeRefresh.isRefreshing() && pageno > 1) {
            pageno--;
            mAdapter.loadMoreFail();
            return;
        }
        mSwipeRefresh.setRefreshing(false);
        mAdapter.setNewData(null);
        // A first-page failure clears the list and shows a count of 0; type 1 shows the error
        // view, and any other type shows the no-data view.
        mTvTitle.setText(title + "(" + 0 + ")");
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    /**
     * Hands the presenter a transformer that ties each request to this activity's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
