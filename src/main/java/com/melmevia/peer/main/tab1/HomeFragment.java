/*
 * Shows the signed-in user's message sessions as a list read from the local greenDAO database,
 * with pinned sessions first and, within each group, the most recently updated first. refreshList
 * is the main path: it reloads every TMessageListEntity row for App.getUser_id() and attaches each
 * row's TDataEntity. It then splits the rows into pinned and other, sums the unread counts of
 * non-hidden sessions into the activity badge, and gives the merged list to the adapter. It runs
 * on first load, on pull-to-refresh, on resume and from the empty or error view. search filters
 * the same data by session name, tapping a row opens a team, member or system chat, and the right
 * swipe menu deletes through SaveDB.
 */
package com.melmevia.peer.main.tab1;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseFragment;
import com.melmevia.peer.entitys.ShareEntity;
import com.melmevia.peer.entitys.TDataEntity;
import com.melmevia.peer.entitys.TMessageListEntity;
import com.melmevia.peer.gen.GreenDaoManager;
import com.melmevia.peer.gen.TDataEntityDao;
import com.melmevia.peer.gen.TMessageListEntityDao;
import com.melmevia.peer.main.tab1.adapter.TeamAdapter;
import com.melmevia.peer.main.tab1.creatTeam.CreatTeamActivity;
import com.melmevia.peer.main.tab2.chat.member.MemberChatActivity;
import com.melmevia.peer.main.tab2.chat.system.SystemMessageActivity;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;
import com.melmevia.peer.tool.ShareHelper;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.utils.barLibrary.ImmersionBar;
import com.melmevia.peer.widget.highlight.HighLight;
import com.melmevia.peer.widget.highlight.position.OnLeftBottomPosCallback;
import com.melmevia.peer.widget.highlight.position.OnRightBottomPosCallback;
import com.melmevia.peer.widget.highlight.shape.CircleLightShape;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeContract.View, HomeContract.Presenter> implements HomeContract.View, SwipeRefreshLayout.OnRefreshListener {

    TextView mTvTitle;
    LinearLayout mLayout;
    Toolbar mToolbar;
    EditText mEtSearch;
    SwipeRefreshLayout mSwipeRefresh;
    SwipeMenuRecyclerView mRecyclerView;
    /**
     * Static, so it is shared by every instance and replaced each time initViews runs.
     */
    private static TeamAdapter mAdapter;
    private TMessageListEntityDao mListEntityDao;
    private TDataEntityDao mEntityDao;
    private ShareEntity mShareEntity;
    /**
     * Set in initData to the most recently initialised instance.
     */
    public static HomeFragment mHomeFragment;

    private Handler mHandler = new Handler();

    /**
     * Unread total across sessions whose data entity is not hidden; reset to zero at the start of
     * each refreshList before summing.
     */
    private static long read_num;

    /**
     * Once posted, it reloads the list and reposts itself every 3000 ms until onDestroy removes it
     * from mHandler.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            refreshList();
            mHandler.postDelayed(mRunnable, 3 * 1000);
        }
    };

    @Override
    public HomeContract.Presenter createPresenter() {
        return new HomePresenter(mContext);
    }

    @Override
    public HomeContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mTvTitle.setText("文岳同行");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons over a light title bar, with the navigation bar coloured to match.
        mImmersionBar.statusBarDarkFont(true).navigationBarColor(R.color.title_bg).init();
    }

    /**
     * Turning off change animations stops rows from cross-fading each time setNewData replaces the
     * whole list. The adapter starts with no data, and initListeners registers its click listener
     * on this adapter, so that step depends on this one having run first.
     */
    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);
        mAdapter = new TeamAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setAdapter(mAdapter);
        // refreshList fetches both DAOs again from a new session before each reload.
        mListEntityDao = GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao();
        mEntityDao = GreenDaoManager.getInstance().getNewSession().getTDataEntityDao();
    }

    @Override
    public void initListeners() {
        // The error view and the empty view share this listener: it clears the search text and
        // reloads the full list.
        View.OnClickListener noDataListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setText("");
                refreshList();
            }
        };
        mErrorView.setOnClickListener(noDataListener);
        mNoDataView.setOnClickListener(noDataListener);
        TextView mTvMessageTitle = mNoDataView.findViewById(R.id.mTvMessageTitle);
        TextView mTvMessageContent = mNoDataView.findViewById(R.id.mTvMessageContent);
        mTvMessageTitle.setText("暂无数据");
        mTvMessageContent.setText("请至发现页面加入（打开）小队获取信息");
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's mLayout child reacts. Type 1 opens team chat. Type 2 with type_id
                // 0 opens system messages with no bundle, and any other type 2 row opens member
                // chat. Other types do nothing. Request code 1001 is not checked in
                // onActivityResult.
                switch (view.getId()) {
                    case R.id.mLayout:
                        TMessageListEntity entity = (TMessageListEntity) mAdapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type_id", entity.getType_id());
                        // The name comes from the attached TDataEntity, so the row must have been
                        // loaded with one.
                        bundle.putString("name", entity.getMTDataEntity().getData_name());
                        bundle.putBoolean("isFirst", false);
                        if (entity.getType() == 1) {
                            startActivityForResult(TeamChatActivity.class, 1001, bundle);
                        } else if (entity.getType() == 2) {
                            if (entity.getType_id() == 0) {
                                //系统消息
                                startActivityForResult(SystemMessageActivity.class, 1001);
                            } else {
                                startActivityForResult(MemberChatActivity.class, 1001, bundle);
                            }
                        }
                        break;
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(mEtSearch.getText().toString());
                    hideSoftKeyBoard();
                }
                // Returning false leaves the editor's default action handling in place after the
                // search runs.
                return false;
            }
        });
        initData();
    }

    /**
     * Every view type gets the same single right-side item: a full-height delete button whose
     * width comes from the dp_70 dimension.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext).setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            // -1: item of the right-side menu
            if (direction == -1) {
                ToastUtil.showShortToast("删除成功");
                // Deletion goes through SaveDB keyed by the row's type and type_id. This method
                // does not remove the row from the adapter.
                TMessageListEntity entity = (TMessageListEntity) mAdapter.getItem(adapterPosition);
                // type_id is passed as a string and type as the second key.
                SaveDB.delete_of_db(entity.getType_id().toString(), entity.getType());
            }
        }
    };

    /**
     * When arguments are present, a chat opens right away: type 1 goes to team chat and any other
     * type goes to member chat. The bundle must hold int values for type and type_id, because
     * unboxing a missing key throws. After that, the normal first load runs.
     */
    private void initData() {
        if (getArguments() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type_id", (int) getArguments().get("type_id"));
            bundle.putString("name", (String) getArguments().get("name"));
            bundle.putBoolean("isFirst", false);
            if ((int) getArguments().get("type") == 1) {
                startActivityForResult(TeamChatActivity.class, 1001, bundle);
            } else {
                startActivityForResult(MemberChatActivity.class, 1001, bundle);
            }
        }
        mPresenter.share_data();
        mHomeFragment = this;
        // The spinner is turned on by hand because onRefresh is called directly here rather than
        // by a pull; refreshList turns it off.
        mSwipeRefresh.setRefreshing(true);
        onRefresh();
        // Posting to mLayout defers the tip until after the current layout pass, so the
        // highlighted icons already have positions on screen.
        mLayout.post(new Runnable() {
            @Override
            public void run() {
                if (PreferencesManager.getInstance().getShowHomeTip()) {
                    showTipView();
                }
            }
        });
    }

    public void showTipView() {
        new HighLight(mContext)
                .addHighLight(R.id.mIvRight, R.layout.tip_home_layout, new OnLeftBottomPosCallback(7), new CircleLightShape())
                .addHighLight(R.id.mIvLeft, R.layout.tip_empty_layout, new OnRightBottomPosCallback(7), new CircleLightShape())
                .show();
        // Clearing the flag after the first showing means the tip appears only once.
        PreferencesManager.getInstance().setShowHomeTip(false);
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * 搜索
     *
     * @param text
     */
    private void search(String text) {
        // Empty text rebuilds the full list without touching read_num or the refresh spinner.
        // Other text is matched on Data_name with LIKE "%text%", so "ab" matches any name
        // containing ab, and a % or _ that is typed acts as a wildcard. Each matching data row
        // contributes its sessions sorted by time. The result is therefore grouped by data row
        // before the pinned split, not sorted by time overall.
        List<TMessageListEntity> mMessageList;
        if (text.isEmpty()) {
            mMessageList = mListEntityDao.queryBuilder().where(TMessageListEntityDao.Properties.User_id.eq(App.getUser_id())).orderDesc(TMessageListEntityDao.Properties.Update_times).list();
            for (int i = 0; i < mMessageList.size(); i++) {
                mMessageList.get(i).setMTDataEntity(mEntityDao.load(mMessageList.get(i).getData_id()));
            }
            List<TMessageListEntity> top = new ArrayList();
            List<TMessageListEntity> other = new ArrayList();
            for (int j = 0; j < mMessageList.size(); j++) {
                if (mMessageList.get(j).getMTDataEntity().getSession_top().equals("1")) {
                    top.add(mMessageList.get(j));
                } else {
                    other.add(mMessageList.get(j));
                }
            }
            top.addAll(other);
            mAdapter.setNewData(top);
            // The empty view is set only when there are no rows.
            if (top != null && top.size() > 0) {
            } else {
                mAdapter.setEmptyView(mNoDataView);
            }
        } else {
            List<TDataEntity> list = mEntityDao.queryBuilder().where(TDataEntityDao.Properties.Data_name.like("%" + text + "%")).list();
            mMessageList = new ArrayList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    List<TMessageListEntity> entities = mListEntityDao.queryBuilder().where(TMessageListEntityDao.Properties.User_id.eq(App.getUser_id()), TMessageListEntityDao.Properties.Data_id.eq(list.get(i).getId())).orderDesc(TMessageListEntityDao.Properties.Update_times).list();
                    mMessageList.addAll(entities);
                }
                for (int i = 0; i < mMessageList.size(); i++) {
                    mMessageList.get(i).setMTDataEntity(mEntityDao.load(mMessageList.get(i).getData_id()));
                }
                List<TMessageListEntity> top = new ArrayList();
                List<TMessageListEntity> other = new ArrayList();
                for (int j = 0; j < mMessageList.size(); j++) {
                    if (mMessageList.get(j).getMTDataEntity().getSession_top().equals("1")) {
                        top.add(mMessageList.get(j));
                    } else {
                        other.add(mMessageList.get(j));
                    }
                }
                top.addAll(other);
                mAdapter.setNewData(top);
                if (top != null && top.size() > 0) {
                } else {
                    mAdapter.setEmptyView(mNoDataView);
                }
            } else {
                // No name matched, so the list is cleared and the empty view shown.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(mNoDataView);
            }
        }
    }

    /**
     * 刷新 并排序
     */
    public void refreshList() {
        // Clearing the search box keeps it in step with the full list. Setting the text does not
        // start a search, because search only runs on the IME search action.
        mEtSearch.setText("");
        mListEntityDao = GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao();
        mEntityDao = GreenDaoManager.getInstance().getNewSession().getTDataEntityDao();
        List<TMessageListEntity> list = mListEntityDao.queryBuilder().where(TMessageListEntityDao.Properties.User_id.eq(App.getUser_id())).orderDesc(TMessageListEntityDao.Properties.Update_times).list();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setMTDataEntity(mEntityDao.load(list.get(i).getData_id()));
        }
        List<TMessageListEntity> top = new ArrayList();
        List<TMessageListEntity> other = new ArrayList();
        // Must be reset before summing, because the field is static and persists between calls.
        read_num = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMTDataEntity().getSession_top().equals("1")) {
                top.add(list.get(i));
            } else {
                other.add(list.get(i));
            }
            // Hidden sessions still appear in the list but add nothing to the badge. For example,
            // rows with read_num 3, 5 (msg_hide "1") and 2 give a total of 5.
            if (!list.get(i).getMTDataEntity().getMsg_hide().equals("1")) {
                read_num += list.get(i).getRead_num();
            }
        }
        // Both groups keep the query's newest-first order. Update times 9 (other), 8 (pinned) and
        // 7 (other) become 8, 9, 7. The cast below requires the host activity to be MainActivity,
        // and the total is passed to it with index 0.
        top.addAll(other);
        ((MainActivity) getActivity()).setMessageNumber(0, read_num);
        mAdapter.setNewData(top);
        if (top != null && top.size() > 0) {
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
        // Stops the spinner whether the refresh came from a pull, from initData or from another
        // caller.
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending run of mRunnable so it cannot touch views after the fragment is
        // destroyed.
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * The left icon shares only once share data has arrived. Until then it shows a toast and
     * requests the data again. The right icon opens team creation.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvLeft:
                if (mShareEntity == null) {
                    ToastUtil.showShortToast("暂未获取到数据，请稍候重试");
                    mPresenter.share_data();
                    return;
                }
                ShareHelper.openShare(mContext, view, mShareEntity.getShare_title(), mShareEntity.getShare_url(), mShareEntity.getShare_content(), mShareEntity.getShare_img());
                break;
            case R.id.mIvRight:
                startActivity(CreatTeamActivity.class);
                break;
        }
    }

    @Override
    public void share_data(ShareEntity entity) {
        // A null result is ignored, so the last good share data stays in place.
        if (entity != null)
            mShareEntity = entity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code qualifies, but only result code 1023 saves the group's hide and pin
        // settings. In that case the returned Intent must not be null.
        if (resultCode == 1023)
            SaveDB.saveDb(data.getStringExtra("group_id"), data.getStringExtra("msg_hide"), data.getStringExtra("session_top"));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // HomePresenter hands this transformer to the model so that the share request is tied to
        // this fragment's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int code) {

    }
}
