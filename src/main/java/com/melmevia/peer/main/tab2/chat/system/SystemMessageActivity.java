/*
 * Shows the signed-in user's system messages from the local greenDAO store in a RecyclerView. It
 * only reads rows with type 2 and the current type_id. initData finds the newest stored id and
 * seeds two bounds from it, loads the latest page through onRefresh, and starts a one-second poll
 * after 3 seconds. onRefresh lowers last_id as it prepends older pages, and refreshList raises
 * max_id as it appends newer rows. Both attach each row's data entity, write the row back and call
 * setRead, which clears the unread marks. Long-pressing a content view copies that message's text
 * to the clipboard.
 */
package com.melmevia.peer.main.tab2.chat.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.TMessageEntity;
import com.melmevia.peer.entitys.TMessageListEntity;
import com.melmevia.peer.gen.GreenDaoManager;
import com.melmevia.peer.gen.TDataEntityDao;
import com.melmevia.peer.gen.TMessageEntityDao;
import com.melmevia.peer.gen.TMessageListEntityDao;
import com.melmevia.peer.main.tab1.HomeFragment;
import com.melmevia.peer.main.tab2.adapter.SystemMessageAdapter;
import com.melmevia.peer.utils.TipHelper;
import com.melmevia.peer.utils.ToastUtil;

import java.util.Collections;
import java.util.List;

public class SystemMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.mTvTitle) TextView mTvTitle;
    @BindView(R.id.mToolbar) Toolbar mToolbar;
    @BindView(R.id.mSwipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

    private SystemMessageAdapter mAdapter;

    /**
     * Static, so one value is shared by every instance of this screen; every query here filters on
     * it together with the user id and type 2.
     */
    private static int type_id;
    /**
     * Exclusive upper bound for the next older page: onRefresh loads ids below it, then lowers it
     * to the oldest id it just showed.
     */
    private Long last_id;
    /**
     * Highest id already shown; refreshList loads only ids above it, then raises it to the last
     * row it appended.
     */
    private Long max_id;
    /**
     * Stays true until the first non-empty page is shown, so only that page scrolls to the bottom;
     * later pages nudge the list instead.
     */
    private boolean isFirst = true;

    /**
     * Built without a Looper argument, so it runs mRunnable on the thread that creates the
     * activity, which lets refreshList touch views.
     */
    private Handler mHandler = new Handler();
    /**
     * Reposts itself after each run, so polling goes on until removeCallbacks in finish() or onDestroy().
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            refreshList();
            // The 1000 ms delay counts from the end of this run, so a slow refresh stretches the
            // period.
            mHandler.postDelayed(this, 1000); // 实现周期性的操作
        }
    };

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("系统消息");
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this screen reads and writes the database directly instead of going
        // through a presenter.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_system_message;
    }

    @Override
    public void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent); // 设置加载进度条的颜色
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; rows arrive only through addData in onRefresh and refreshList.
        mAdapter = new SystemMessageAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        // 内容长按事件
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the three content text views copy text; any other child id falls through
                // and does nothing.
                switch (view.getId()) {
                    case R.id.mTvContent:
                    case R.id.mTvContentLeft:
                    case R.id.mTvContentRight:
                        // 震动
                        TipHelper.Vibrate(mContext, 100);
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符类型的 ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", ((TMessageEntity) mAdapter.getItem(position)).getContents());
                        // 将 ClipData 内容放到系统剪贴板里
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.showShortToast("已复制聊天内容到剪切板");
                        break;
                }
                // Returning false reports that the long press was not consumed by this listener.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        last_id = 0L; // 初始最新ID为0
        max_id = 0L;
        // Reset together with the bounds, so the first page loaded after initData scrolls to the
        // bottom.
        isFirst = true;

        // Fetches only the newest matching row to seed both bounds. For example, a newest id of 57
        // gives last_id 58 and max_id 57, so onRefresh's id < 58 includes row 57 and polling waits
        // for ids above 57. With no rows, both bounds stay 0.
        List<TMessageEntity> list = GreenDaoManager.getInstance().getNewSession().getTMessageEntityDao().queryBuilder()
                .where(TMessageEntityDao.Properties.User_id.eq(App.getUser_id()), TMessageEntityDao.Properties.Type_id.eq(type_id), TMessageEntityDao.Properties.Type.eq(2))
                .orderDesc(TMessageEntityDao.Properties.Id)
                .limit(1)
                .list();
        if (list.size() == 1) {
                last_id = list.get(0).getId() + 1;
                max_id = list.get(0).getId();
        }

        // Shows the spinner while onRefresh loads the first page on this thread; onRefresh clears
        // it at its end.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
        // 3秒后开启定时器，之后每隔1秒刷新一次
        mHandler.postDelayed(mRunnable, 3000);
    }

    // 下拉加载更早的消息
    @Override
    public void onRefresh() {
        TMessageEntityDao mTMessageEntityDao = GreenDaoManager.getInstance().getNewSession().getTMessageEntityDao();
        TDataEntityDao mTDataEntityDao = GreenDaoManager.getInstance().getNewSession().getTDataEntityDao();
        // Takes the 20 highest ids below last_id, newest first. The reverse then puts them oldest
        // first for prepending. For example, with last_id 58 and ids 1..57 stored, this loads
        // 38..57.
        List<TMessageEntity> list = mTMessageEntityDao.queryBuilder()
                .where(TMessageEntityDao.Properties.User_id.eq(App.getUser_id()), TMessageEntityDao.Properties.Type_id.eq(type_id), TMessageEntityDao.Properties.Type.eq(2), TMessageEntityDao.Properties.Id.lt(last_id))
                .orderDesc(TMessageEntityDao.Properties.Id)
                .limit(20)
                .list();
        Collections.reverse(list);
        for (int i = 0; i < list.size(); i++) {
            TMessageEntity mTMessageEntity = list.get(i);
            // Loads the row keyed by data_id into the message, then writes the message back with
            // insertOrReplace.
            mTMessageEntity.setMTDataEntity(mTDataEntityDao.load(list.get(i).getData_id()));
            mTMessageEntityDao.insertOrReplace(mTMessageEntity); // 更新
        }

        // Runs even when the page is empty, so opening the screen clears unread marks whether or
        // not anything is loaded.
        setRead(); // 设置已读

        if (list.size() > 0) {
            // After the reverse, index 0 holds the smallest id, which becomes the bound for the
            // next older page (38 in the example above).
            last_id = list.get(0).getId();
            // Prepends at position 0, so older messages sit above the ones already shown.
            mAdapter.addData(0, list);
            if (isFirst) {
                isFirst = false;
                // Scrolls to the last item so the newest message is visible on first open.
                mRecyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
            } else {
                // Later pages shift the view up by 100 pixels so the newly prepended rows start to
                // show.
                mRecyclerView.scrollBy(0, -100);
            }
        }
        // Clears the spinner whether or not any rows were found.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    // 设置已读
    private void setRead() {
        // 已读标识
        TMessageEntityDao mTMessageEntityDao = GreenDaoManager.getInstance().getNewSession().getTMessageEntityDao();
        TMessageListEntityDao mTMessageListEntityDao = GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao();

        // Marks every unread message of this conversation as read, writing each row back one by
        // one.
        List<TMessageEntity> mList = mTMessageEntityDao.queryBuilder()
                .where(TMessageEntityDao.Properties.User_id.eq(App.getUser_id()), TMessageEntityDao.Properties.Type_id.eq(type_id), TMessageEntityDao.Properties.Type.eq(2), TMessageEntityDao.Properties.Is_read.eq(0))
                .orderDesc(TMessageEntityDao.Properties.Id)
                .list();
        for (int i = 0; i < mList.size(); i++) {
            TMessageEntity messageEntity1 = mList.get(i);
            messageEntity1.setIs_read(1);
            mTMessageEntityDao.insertOrReplace(messageEntity1); // 更新
        }
        // 已读标识，在聊天会话列表
        List<TMessageListEntity> list = mTMessageListEntityDao.queryBuilder()
                .where(TMessageListEntityDao.Properties.User_id.eq(App.getUser_id()), TMessageListEntityDao.Properties.Type_id.eq(type_id), TMessageListEntityDao.Properties.Type.eq(2))
                .list();
        // Only the first matching conversation row is used.
        if (list.size() > 0) {
            TMessageListEntity mTMessageListEntity = list.get(0);
            // Skips the write and the home-list refresh when the count is already zero, which is
            // the usual case on each one-second poll.
            if (mTMessageListEntity.getRead_num() == 0) {
                return ;
            }
            mTMessageListEntity.setRead_num(0L);
            mTMessageListEntityDao.insertOrReplace(mTMessageListEntity); // 更新
            // 刷新首页 消息聊天会话列表
            if (HomeFragment.mHomeFragment != null) {
                HomeFragment.mHomeFragment.refreshList();
            }
        }
    }

    // 刷新列表
    public void refreshList() {
        TMessageEntityDao mTMessageEntityDao = GreenDaoManager.getInstance().getNewSession().getTMessageEntityDao();
        TDataEntityDao mTDataEntityDao = GreenDaoManager.getInstance().getNewSession().getTDataEntityDao();
        // Loads up to 20 rows above max_id in ascending order, so a burst of new rows is drained
        // over several polls. For example, with max_id 57 and new ids 58..80, this appends 58..77
        // now and 78..80 on the next run.
        List<TMessageEntity> list = mTMessageEntityDao.queryBuilder()
                .where(TMessageEntityDao.Properties.User_id.eq(App.getUser_id()), TMessageEntityDao.Properties.Type_id.eq(type_id), TMessageEntityDao.Properties.Type.eq(2), TMessageEntityDao.Properties.Id.gt(max_id))
                .orderAsc(TMessageEntityDao.Properties.Id)
                .limit(20)
                .list();
        for (int i = 0; i < list.size(); i++) {
            TMessageEntity mTMessageEntity = list.get(i);
            mTMessageEntity.setMTDataEntity(mTDataEntityDao.load(list.get(i).getData_id()));
            mTMessageEntityDao.insertOrReplace(mTMessageEntity); // 更新
        }

        setRead(); // 设置已读

        if (list.size() > 0) {
            // Ascending order puts the largest id last, so that row sets the new lower bound.
            max_id = list.get(list.size() - 1).getId();
        }
        if (list.size() > 0) {
            // Appends below the rows already shown, then scrolls to the newest one.
            mAdapter.addData(list);
            mRecyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
        }
    }

    @Override
    public void finish() {
        // 取消定时器
        super.finish();
        // Stops polling as soon as the activity is finishing; removing a callback that is not
        // queued does nothing, so the repeat in onDestroy is harmless.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onDestroy() {
        // Also stops polling when the activity is destroyed without passing through finish().
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }
}
