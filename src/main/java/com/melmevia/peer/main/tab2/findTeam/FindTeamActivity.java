/*
 * Shows a paged list of teams in one category and lets the user open the chat of a team they
 * belong to, or join a team after confirming. initData reads the category and country from the
 * launching intent's "bundle" extra, sets the title and calls onRefresh. onRefresh and
 * onLoadMoreRequested set pageno and ask the presenter for that page; the presenter answers
 * through group_get_list, group_create_user or getError. Whether the swipe layout is refreshing is
 * the shared flag that tells a first-page reply, which replaces the list, from a load-more reply,
 * which appends to it. Joining keeps the team in joinTeam so the later join reply can update that
 * row, save it locally and open its chat.
 */
package com.melmevia.peer.main.tab2.findTeam;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.main.tab1.SaveDB;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;
import com.melmevia.peer.main.tab4.adapter.MyGroupAdapter;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class FindTeamActivity extends BaseActivity<FindTeamContract.View, FindTeamContract.Presenter> implements FindTeamContract.View,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    TextView mTvTitle;
    Toolbar mToolbar;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefresh;

    private MyGroupAdapter mAdapter;
    /**
     * 1-based page last requested; onRefresh resets it to 1, load-more raises it, and getError
     * lowers it again when a later page fails.
     */
    private int pageno = 1;
    /**
     * Page count from the last non-empty reply; it starts at 1, so load-more ends at once if no
     * reply has set it yet.
     */
    private int pageTotal = 1;
    /**
     * Row the last tap hit.
     */
    private int selectPosition = -1;
    /** Team whose join was last confirmed; group_create_user reads it back. */
    private TeamEntity joinTeam;

    /**
     * List category from the intent; initData maps "1" to "4" to a title, and every request sends
     * it as the type parameter.
     */
    private String type = "";
    /**
     * These stay empty strings when App.mLatLng is null in initViews, and are then sent empty.
     */
    private String my_lat = "";
    private String my_lng = "";
    private String country = "";

    @Override
    public FindTeamContract.Presenter createPresenter() {
        return new FindTeamPresenter(mContext);
    }

    @Override
    public FindTeamContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_find_team;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);

        // The adapter starts with no data; the first group_get_list reply fills it.
        mAdapter = new MyGroupAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // Coordinates are read once here, so later location updates do not reach this screen's
        // requests.
        if (App.mLatLng != null) {
            my_lat = App.mLatLng.latitude + "";
            my_lng = App.mLatLng.longitude + "";
        }
        // Marks the first load as a refresh, so its reply takes the replace branch of
        // group_get_list rather than appending.
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                selectPosition = position;

                final List<TeamEntity> mList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // join_status "1" means the user is already a member, so the team chat
                        // opens with isFirst false; any other value asks for confirmation first.
                        if (mList.get(position).getJoin_status().equals("1")) {
                            Bundle bundle = new Bundle();
                            // The string id is parsed to an int for the chat screen; its result
                            // comes back through onActivityResult, which checks only the result
                            // code.
                            bundle.putInt("type_id", Integer.valueOf(mList.get(position).getId()));
                            bundle.putString("name", mList.get(position).getName());
                            bundle.putBoolean("isFirst", false);
                            startActivityForResult(TeamChatActivity.class, 1001, bundle);
                        } else {
                            InfoDialog dialog = new InfoDialog(mContext, "", "确定加入该同行小队?");
                            dialog.setCancelButtonText("取消");
                            dialog.setConfirmButtonText("确定");
                            dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // The team is taken from the list captured at tap time and
                                    // kept in joinTeam, because the join reply arrives later and
                                    // carries only a result code.
                                    joinTeam = mList.get(position);
                                    mPresenter.group_create_user(joinTeam.getId());
                                }
                            });
                            dialog.show();
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void initData() {
        // Requires a "bundle" extra holding "type"; country may be absent and then becomes empty.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        type = bundle.getString("type");
        country = bundle.getString("country");
        if (country == null) {
            country = "";
        }

        // An unknown type leaves the title unchanged but still loads the list.
        switch (type) {
            case "1":
                mTvTitle.setText("附近热门小队");
                break;
            case "2":
                mTvTitle.setText("热门国家/地区小队");
                break;
            case "3":
                mTvTitle.setText("官方小队");
                break;
            case "4":
                mTvTitle.setText("新小队推荐");
                break;
            default:
                break;
        }

        onRefresh();
    }

    @Override
    public void group_create_user(int result) {
        // Only 1 is acted on; the presenter passes 2 for a rejected or failed join and has already
        // shown any server message.
        if (result == 1) {
            ToastUtil.showShortToast("您已成功加入该同行小队!");
            TeamEntity mInfo = joinTeam;
            // Setting the flag on the same object the adapter holds updates that row in place;
            // index is -1 when the list no longer holds it, for example after a refresh, and then
            // no row is redrawn.
            mInfo.setJoin_status("1");
            int index = mAdapter.getData().indexOf(mInfo);
            if (index >= 0) {
                mAdapter.notifyItemChanged(index);
            }

            // The team is saved locally, then its chat opens with isFirst true, unlike the tap
            // path.
            SaveDB.insertData(mInfo);

            Bundle bundle = new Bundle();
            bundle.putInt("type_id", Integer.valueOf(mInfo.getId()));
            bundle.putString("name", mInfo.getName());
            bundle.putBoolean("isFirst", true);
            startActivityForResult(TeamChatActivity.class, 1001, bundle);
        }
    }

    @Override
    public void group_get_list(BaseListEntity<TeamEntity> entity) {
        List<TeamEntity> mList = entity.getData().getDatalist();
        if (mList != null && mList.size() > 0) {
            // pageTotal changes only on non-empty pages, so an empty reply keeps the earlier
            // count.
            pageTotal = entity.getData().getPage().getTp();

            // Example: a pull-to-refresh returning 10 teams replaces the list and re-enables
            // load-more; a load-more reply for page 3 appends its rows and calls loadMoreComplete
            // so the adapter can ask again.
            if (mSwipeRefresh.isRefreshing()) {
                mAdapter.setNewData(mList);
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(mList);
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
    public void onRefresh() {
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefresh.setEnabled(false);
        // Example: with pageTotal 3 and pageno 3, paging ends without a request; with pageno 2,
        // pageno becomes 3 and page 3 is fetched.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            initList();
        }
        mSwipeRefresh.setEnabled(true);
    }

    private void initList() {
        mPresenter.group_get_list(type, country, my_lat, my_lng, pageno + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1023 carries chat settings to save locally; leaving (1012), renaming (1019) or other
        // changes (1022) reload the list.
        if (resultCode == 1023) {
            SaveDB.saveDb(data.getStringExtra("group_id"), data.getStringExtra("msg_hide"), data.getStringExtra("session_top"));
        } else if (resultCode == 1012 || resultCode == 1019 || resultCode == 1022) {
            // Setting refreshing first makes the reply replace the list instead of appending page
            // 1 to it.
            mSwipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // A failed load-more page rolls pageno back so the next load-more asks for the same page,
        // and the rows already shown stay; for example, page 3 fails, pageno goes back to 2, and
        // the retry asks for 3 again.
        if (!mSwipeRefresh.isRefreshing() && pageno > 1) {
            pageno--;
            mAdapter.loadMoreFail();
            return;
        }
        // Any other failure empties the list. Type 1, any failure other than a JSON syntax error,
        // shows the error view; type 2, a non-zero code or unparsable JSON, shows the no-data
        // view.
        mSwipeRefresh.setRefreshing(false);
        mAdapter.setNewData(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
