/*
 * Shows the user's notice messages as a paged list with pull-to-refresh, load-more and a button
 * that clears them. Every load goes through the presenter's get_notice_list with the current
 * pageno, and the reply comes back through get_notice_list or getError. The refreshing state of
 * the SwipeRefreshLayout tells replies apart: while it is refreshing, a reply replaces the list,
 * and otherwise it is appended as the next page. Clearing asks the server first and then reloads
 * page one through update_notice.
 */
package com.melmevia.peer.main.tab3.message;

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
import com.melmevia.peer.entitys.BroadCastMessageEntity;
import com.melmevia.peer.main.tab2.teamMember.data.MemberDataActivity;
import com.melmevia.peer.main.tab3.adapter.MessageAdapter;
import com.melmevia.peer.main.tab3.broadcastDetails.BroadcastDetailsActivity;
import com.melmevia.peer.main.tab4.person.PersonActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class MessageActivity extends BaseActivity<MessageContract.View, MessageContract.Presenter> implements
        MessageContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    TextView mTvTitle;
    TextView mTvRight;
    Toolbar mToolbar;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MessageAdapter mAdapter;
    /**
     * One-based page last requested; it is raised before a load-more request and lowered again if
     * that request fails.
     */
    private int pageno = 1;
    /**
     * Page count from the last non-empty reply; starting at 1 makes a load-more before any reply
     * end at once, since 1 >= 1.
     */
    private int pageTotal = 1;



    @Override
    public MessageContract.Presenter createPresenter() {
        return new MessagePresenter(mContext);
    }

    @Override
    public MessageContract.View createView() {
        return this;
    }



    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is not touched here; it reloads only after the presenter reports that
                // the server accepted the clear.
                mPresenter.update_notice();
            }
        });
        mTvTitle.setText("消息");
        mTvRight.setText("清空");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_message;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new MessageAdapter(null);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Marks the first load, started from initData, as a refresh so its reply replaces the list
        // instead of being appended.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BroadCastMessageEntity itemData = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.mIvHead:
                        // Tapping one's own avatar opens the personal screen; any other user's
                        // avatar opens that user's member page with their id.
                        if (itemData.getUser_id().equals(App.getUser_id())) {
                            MessageActivity.this.startActivity(PersonActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", mAdapter.getItem(position).getUser_id());
                            bundle.putString("from", "other");
                            MessageActivity.this.startActivity(MemberDataActivity.class, bundle);
                        }
                        break;

                    case R.id.mLayout:

                        Bundle bundle = new Bundle();

                        bundle.putString("id", itemData.getPost_id());
                        bundle.putBoolean("needLocate", true);
                        bundle.putString("type", itemData.getType());
                        // Opens the post the message refers to, asks the details screen to locate
                        // it, and uses request code 1001.
                        startActivityForResult(BroadcastDetailsActivity.class,1001,bundle);
                        break;


                }
            }
        });

    }


    @Override
    public void initData() {
        // The result code is set before loading, so the calling screen receives it however this
        // screen closes.
        setResult(1026);
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending load-more request ends unanswered when the screen pauses, so pull-to-refresh
        // is enabled again here.
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked while a load-more request is pending. It is enabled again
        // when the reply or an error arrives.
        mSwipeRefreshLayout.setEnabled(false);
        // Example: with pageTotal 3, a request while pageno is 3 shows the end footer, and while
        // pageno is 2 it asks for page 3.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            pageno++;
            initList();
        }
    }

    private void initList() {
        mPresenter.get_notice_list(pageno + "");
    }

    @Override
    public void get_notice_list(BaseListEntity response) {
        mSwipeRefreshLayout.setEnabled(true);

        List<BroadCastMessageEntity> data1 = response.getData().getDatalist();
        // An empty or null first page clears the whole list and shows the no-data view; an empty
        // load-more page ends loading.
        if (!(data1 == null || data1.size() <= 0)) {

            // pageTotal is only updated from non-empty replies, so an empty page keeps the last
            // known count.
            pageTotal = response.getData().getPage().getTp();
            // A refresh replaces the rows and stops the spinner; a load-more appends its rows and
            // closes the loading footer.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mAdapter.setNewData(data1);
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(data1);
                mAdapter.loadMoreComplete();
            }
        } else if (!mSwipeRefreshLayout.isRefreshing()) {
            mAdapter.loadMoreEnd();
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void update_notice() {
       // get_notice_list picks replace or append by the refreshing state, so without this line
       // page one would be appended below the cleared rows.
       mSwipeRefreshLayout.setRefreshing(true);
       onRefresh();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Passes on the base activity's bindToLifecycle transformer, which the model applies to
        // each request.
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        mSwipeRefreshLayout.setEnabled(true);
        // Not refreshing with pageno above 1 means a load-more failed; stepping back makes the
        // retry ask for the same page, e.g. a failed page 3 leaves pageno at 2.
        if (!mSwipeRefreshLayout.isRefreshing() && pageno > 1) {
            pageno--;
            mAdapter.loadMoreFail();
            return;
        }
        // A failed first load or refresh empties the list; type 1 shows the error view and any
        // other type shows the no-data view.
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

}
