/*
 * Shows a read-only chat history from the local database and loads older messages 20 at a time
 * when the user pulls to refresh. initData finds the newest stored message of type 1 for the
 * current user and type_id and sets last_id one above it. Each onRefresh call then queries the 20
 * messages just below last_id, attaches each message's TDataEntity, prepends them to the adapter
 * and moves last_id down to the oldest one loaded. Tapping an image opens a picture preview, and
 * tapping a map message opens LocationActivity. The chat layout's input areas are hidden.
 */
package com.melmevia.peer.main.tab2;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.TMessageEntity;
import com.melmevia.peer.gen.GreenDaoManager;
import com.melmevia.peer.gen.TDataEntityDao;
import com.melmevia.peer.gen.TMessageEntityDao;
import com.melmevia.peer.main.tab2.adapter.ChatAdapter;
import com.melmevia.peer.utils.LookPictureUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 查看聊天记录
 */
public class ChatHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These views are assigned from outside by ChatHistoryActivity_ViewBinding, which is why they
     * cannot be private.
     */
    ImageButton mIvRight;
    TextView mTvTitle;
    Toolbar mToolbar;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout mLayBottom;
    LinearLayout mLayoutMessage;

    private TMessageEntityDao mTMessageEntityDao;
    private TDataEntityDao mTDataEntityDao;
    private ChatAdapter mAdapter;

    /**
     * Holds the incoming extras at first, then is replaced by the bundle built for
     * LocationActivity on each map tap.
     */
    private Bundle mbundle;
    private int type_id;
    /**
     * Single-entry list reused for every picture preview.
     */
    private List<String> list;

    /**
     * last_id is the exclusive upper bound on message Id for the next page; max_id is the newest
     * Id found in initData.
     */
    private Long last_id,max_id;
    /**
     * Stays true until the first non-empty page is shown, so only that page scrolls to the bottom.
     */
    private boolean isFirst;

    public ChatHistoryActivity() {
        type_id = 0;
        list = new ArrayList<>();
        isFirst = true;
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
        mTvTitle.setText("查看聊天记录");
        mIvRight.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_chat;
    }

    @Override
    public void initViews() {
        mLayBottom.setVisibility(View.GONE);
        mLayoutMessage.setVisibility(View.GONE);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.title_bg, R.color.colorAccent);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows arrive only through addData in onRefresh.
        mAdapter = new ChatAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        // Each DAO is taken from its own new session obtained from GreenDaoManager.
        mTMessageEntityDao = GreenDaoManager.getInstance().getNewSession().getTMessageEntityDao();
        mTDataEntityDao = GreenDaoManager.getInstance().getNewSession().getTDataEntityDao();
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TMessageEntity item = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.mIvLeft:
                    case R.id.mIvRight:
                        // Cleared first so the preview shows only this message's file_path, at
                        // index 0.
                        list.clear();
                        list.add(item.getFile_path());
                        LookPictureUtils.priviewPhoto(mContext, list, 0);
                        break;
                    case R.id.mLayMapLeft:
                    case R.id.mLayMapRight:
                        // A map message's contents must hold the place name on the first line and
                        // the address on the second; for example, "Park\nMain St 1" gives
                        // addressName "Park" and address "Main St 1".
                        String[] str = item.getContents().split("\n");
                        mbundle = new Bundle();
                        mbundle.putString("lat", item.getLat());
                        mbundle.putString("lng", item.getLng());
                        mbundle.putString("addressName", str[0]);
                        mbundle.putString("title", "位置");
                        mbundle.putString("address", str[1]);
                        startActivity(LocationActivity.class, mbundle);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The launching intent must carry a "bundle" extra; Bundle.getInt returns 0 when "type_id"
        // is absent.
        mbundle = getIntent().getBundleExtra("bundle");
        type_id = mbundle.getInt("type_id");

        // Reset here so that when no matching message exists, last_id stays 0 and the first page
        // query asks for Ids below 0.
        max_id = 0L;
        last_id = 0L;
        isFirst = true;

        List<TMessageEntity> listM = mTMessageEntityDao.queryBuilder()//最新一条消息
                .where(TMessageEntityDao.Properties.User_id.eq(App.getUser_id()),
                       TMessageEntityDao.Properties.Type_id.eq(type_id),
                       TMessageEntityDao.Properties.Type.eq(1))
                .orderDesc(TMessageEntityDao.Properties.Id)//逆序
                .limit(1)
                .list();

        // Example: if the newest message has Id 57, max_id becomes 57 and last_id 58, so the first
        // page still includes message 57.
        if (listM.size() == 1) {
            max_id = listM.get(0).getId();
            last_id = max_id + 1;
        }

        // onRefresh is called directly for the first page, so the spinner has to be switched on by
        // hand.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Descending order with limit 20 picks the 20 highest Ids below last_id, which is the page
        // just older than what is already shown.
        List<TMessageEntity> list = mTMessageEntityDao.queryBuilder()
                .where(TMessageEntityDao.Properties.User_id.eq(App.getUser_id()),
                       TMessageEntityDao.Properties.Type_id.eq(type_id),
                       TMessageEntityDao.Properties.Type.eq(1),
                       TMessageEntityDao.Properties.Id.lt(last_id))
                .orderDesc(TMessageEntityDao.Properties.Id)//逆序排列
                .limit(20)
                .list();
        // Reversed to oldest-first so the page can be inserted in display order.
        Collections.reverse(list);//反转排列

        for (int i = 0; i < list.size(); i++) {
            // Each message is joined with its data row by data_id, one lookup per message.
            list.get(i).setMTDataEntity(mTDataEntityDao.load(list.get(i).getData_id()));
        }

        if (list.size() > 0) {
            // Moving last_id to the oldest Id loaded makes the next pull fetch strictly older
            // rows; with last_id 58 and consecutive Ids, the page holds 38 to 57 and last_id
            // becomes 38.
            last_id = list.get(0).getId();
        }
        if (list.size() > 0) {
            // Inserting at position 0 places the older page above the messages already shown.
            mAdapter.addData(0, list);
            if (isFirst) {
                isFirst = false;
                // The first page scrolls to the newest message at the bottom; later pages only
                // shift the list 100 pixels.
                mRecyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
            } else {
                mRecyclerView.scrollBy(0, -100);
            }
        }
        // Runs even when nothing was loaded, so an empty pull simply stops the spinner.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
