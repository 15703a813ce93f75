/*
 * Shows the user's collected broadcasts as a paged list with pull-to-refresh and load-more. It
 * also handles the per-row actions: like, uncollect, share, open details, and a popup menu for
 * shield, report or delete. Each row child click stores the row's id, status text and position in
 * fields. The popup, the confirm dialogs and the later presenter callbacks all read those fields
 * back. Whether a list reply replaces or appends the data depends on whether the refresh spinner
 * is showing, so code that starts a refresh sets it to refreshing first.
 */
package com.melmevia.peer.main.tab4.collect;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.BroadcastEntity;
import com.melmevia.peer.main.tab2.teamMember.report.ReportActivity;
import com.melmevia.peer.main.tab3.broadcastDetails.BroadcastDetailsActivity;
import com.melmevia.peer.main.tab3.creatBroadcast.CreatBroadcastActivity;
import com.melmevia.peer.main.tab4.adapter.CollectAdapter;
import com.melmevia.peer.tool.ShareHelper;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 功能说明：我的收藏列表页面
 */
public class CollectActivity extends BaseActivity<CollectContract.View, CollectContract.Presenter> implements CollectContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    Toolbar mToolbar;
    TextView mTvTitle;
    SwipeRefreshLayout mSwipeRefresh;
    RecyclerView mRecyclerView;
    /**
     * Set on every row child click and read afterwards by the popup actions and dialogs, so they
     * act on the most recently tapped row.
     */
    private String post_id = "";
    private String status_text = "";
    private Bundle mBundle;
    private PopupWindow mPopupwindow;
    /**
     * One-based page to request. pageTotal comes from the server's page info and starts at 1, so a
     * load-more before any non-empty reply ends the list at once.
     */
    private int pageno = 1;
    private int pageTotal = 1;
    private CollectAdapter mAdapter;
    private RelativeLayout popupLayout;
    /**
     * Position of the tapped row; the response callbacks change or remove the row at this index,
     * which assumes the list has not shifted since the tap.
     */
    private int selectposition = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)//解决状态栏和布局重叠问题
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("我的收藏");
    }

    /**
     * Change animations are turned off so that notifyItemChanged in sheiding_post redraws a row
     * without a cross-fade. The spinner shown at the end makes the first reply, from initData,
     * take the replace branch of user_collection_list.
     */
    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.title_bg,
                R.color.colorAccent);

        // Starts with no data; rows arrive through setNewData or addData in user_collection_list.
        mAdapter = new CollectAdapter(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's id, status text and position are stored before the switch, because the
                // popup and dialogs opened below use them later.
                BroadcastEntity broadcastEntity = mAdapter.getItem(position);
                post_id = broadcastEntity.getId();
                status_text = broadcastEntity.getStatus_text();
                selectposition = position;
                switch (view.getId()) {
                    case R.id.mIvSelectDialog:
                        showPopupwindow(view);
                        break;
                    case R.id.mLayLike:
                        mPresenter.sheiding_post(post_id);
                        break;
                    case R.id.mLayCollect:
                        // On this page the collect toggle uncollects, and post_collection_create
                        // removes the row when the reply arrives.
                        mPresenter.post_collection_create(post_id);
                        break;
                    case R.id.mLayShare:
                        ShareHelper.openShare(mContext, view, broadcastEntity.getShare_title(), broadcastEntity.getShare_url(), broadcastEntity.getShare_content(), broadcastEntity.getShare_img());
                        break;
                    case R.id.mLayout:
                        mBundle = new Bundle();
                        mBundle.putString("id", post_id);
                        startActivity(BroadcastDetailsActivity.class, mBundle);
                        break;
                }
            }
        });

        //错误/无数据点击事件
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set to refreshing first so the reply replaces the list instead of being
                // appended.
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        };
        mErrorView.setOnClickListener(onClickListener);
        mNoDataView.setOnClickListener(onClickListener);
    }

    @Override
    public void initData() {
        //第一次加载数据
        onRefresh();
    }

    @Override
    public CollectContract.Presenter createPresenter() {
        return new CollectPresenter(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending load-more request ends unanswered when the screen pauses, so pull-to-refresh
        // is enabled again here.
        mSwipeRefresh.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        // Each refresh restarts at page 1. A pull gesture shows the spinner by itself, while
        // callers in code set it first.
        pageno = 1;
        initList();
    }

    private void initList() {
        mPresenter.user_collection_list(pageno + "");
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull to refresh is disabled while the next page loads and enabled again when it ends,
        // since a refresh mid load would mix replace and append.
        mSwipeRefresh.setEnabled(false);
        // With pageTotal 3, a request at pageno 3 ends the list and re-enables refresh, while at
        // pageno 2 it moves to 3 and fetches.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
            mSwipeRefresh.setEnabled(true);
        } else {
            ++pageno;
            initList();
        }
    }

    @Override
    public void user_collection_list(BaseListEntity entity) {
        // Assumes getData() is non-null; the page total is only taken from a non-empty page.
        List datalist = entity.getData().getDatalist();
        mSwipeRefresh.setEnabled(true);
        if (datalist != null && datalist.size() > 0) {
            pageTotal = entity.getData().getPage().getTp();
            // Example: after a refresh with 10 rows, the data is replaced and load-more is
            // switched back on. A load-more page of 10 rows is appended and the load marked
            // complete. An empty reply ends the list on load-more; on refresh it clears the list
            // and shows the no-data view.
            if (mSwipeRefresh.isRefreshing()) {
                mAdapter.setNewData(datalist);
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(datalist);
                mAdapter.loadMoreComplete();
            }
        } else if (!mSwipeRefresh.isRefreshing()) {
            mAdapter.loadMoreEnd();
        } else {
            mSwipeRefresh.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void post_shield(int flag) {
        // The popup exists here, since shielding is only started from it.
        mPopupwindow.dismiss();
        if (flag == 1) {
            ToastUtil.showShortToast("屏蔽成功！");
            // A successful shield drops the row; if it was the last one, a new refresh fetches
            // page 1 again.
            mAdapter.remove(selectposition);
            if (mAdapter.getData().size() <= 0) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        } else {
            ToastUtil.showShortToast("屏蔽失败，请稍候重试！");
        }
    }

    @Override
    public void post_delete_data(int flag) {
        mPopupwindow.dismiss();
        if (flag == 1) {
            ToastUtil.showShortToast("您已将该广播删除！");
            // As with shielding, the deleted row goes, and an empty list triggers a refresh.
            mAdapter.remove(selectposition);
            if (mAdapter.getData().size() <= 0) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        } else {
            ToastUtil.showShortToast("删除失败，请稍候重试！");
        }
    }

    @Override
    public void sheiding_post(BroadcastEntity broadcastEntity) {
        if (broadcastEntity != null) {
            // Copies only the like status and follow count from the reply into the row at
            // selectposition; a null reply leaves the row as it was.
            BroadcastEntity entity = mAdapter.getItem(selectposition);
            entity.setLike_status(broadcastEntity.getLike_status());
            entity.setFollow_cnt(broadcastEntity.getFollow_cnt());
            mAdapter.notifyItemChanged(selectposition);
        }
    }

    //收藏
    @Override
    public void post_collection_create(BroadcastEntity broadcastEntity) {
        if (broadcastEntity != null) {
            // The reply means the row is no longer collected, so it is removed. When the list
            // becomes empty, it is cleared and load-more is marked failed, with no refetch.
            mAdapter.remove(selectposition);
            if (mAdapter.getData().size() <= 0) {
                mAdapter.setNewData(null);
                mSwipeRefresh.setRefreshing(false);
                mAdapter.loadMoreFail();
            }
        }
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        mSwipeRefresh.setEnabled(true);
        // A failed load-more of page 2 or later steps pageno back so the next attempt asks for the
        // same page again. For example, a failed page 3 leaves pageno at 2, and the retry requests
        // 3.
        if (!mSwipeRefresh.isRefreshing() && pageno > 1) {
            --pageno;
            mAdapter.loadMoreFail();
            return;
        }
        // Any other failure clears the list. Type 1 shows the error view and any other type the
        // no-data view; both views restart a refresh when tapped.
        mSwipeRefresh.setRefreshing(false);
        mAdapter.setNewData(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    /**
     * 弹出操作菜单
     */
    private void showPopupwindow(View v) {
        // The popup and its listeners are built once and reused. Later calls only set which items
        // show and then display it: status text "1" shows only delete, and any other value shows
        // shield and report.
        if (mPopupwindow == null) {
            popupLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_layout, null, false);
            RelativeLayout layout = popupLayout.findViewById(R.id.popupwindow);
            layout.setBackgroundResource(R.color.translucent_40_color);
            // The full-screen translucent layer dismisses the popup when tapped around the menu
            // items.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupwindow.dismiss();
                }
            });
            // Sized to the whole screen and focusable, so it covers the page and takes input while
            // shown.
            mPopupwindow = new PopupWindow(popupLayout, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), true);
            View mLayShield = popupLayout.findViewById(R.id.mLayShield);
            View mLayReport = popupLayout.findViewById(R.id.mLayReport);
            View mLayDelete = popupLayout.findViewById(R.id.mLayDelete);
            popupLayout.findViewById(R.id.mTvCancel).setOnClickListener(this);
            mLayShield.setOnClickListener(this);
            mLayReport.setOnClickListener(this);
            mLayDelete.setOnClickListener(this);
            // Gives the window a background drawable, which some platform versions need before
            // outside touches and the back key dismiss it.
            mPopupwindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // 菜单项随当前选中的条目而变化
        popupLayout.findViewById(R.id.mLayShield).setVisibility(status_text.equals("1") ? View.GONE : View.VISIBLE);
        popupLayout.findViewById(R.id.mLayReport).setVisibility(status_text.equals("1") ? View.GONE : View.VISIBLE);
        popupLayout.findViewById(R.id.mLayDelete).setVisibility(status_text.equals("1") ? View.VISIBLE : View.GONE);
        // Anchored at the bottom and raised by the navigation bar height, so the menu sits above
        // that bar.
        mPopupwindow.showAtLocation(v, Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeight());
        mPopupwindow.update();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvRight://跳转到发布广播界面
                startActivity(CreatBroadcastActivity.class);
                break;
            case R.id.mTvCancel: //取消按钮
                mPopupwindow.dismiss();
                break;
            case R.id.mLayShield: //屏蔽
                // The shield request only goes out after confirmation and uses the post_id from
                // the last row tap.
                InfoDialog infoDialog = new InfoDialog(mContext, "", "确定屏蔽该广播吗?");
                infoDialog.setCancelButtonText("取消");
                infoDialog.setConfirmButtonText("确定");
                infoDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                infoDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        mPresenter.post_shield(post_id);
                    }
                });
                infoDialog.show();
                break;
            case R.id.mLayReport: //举报
                Bundle bundle = new Bundle();
                // ReportActivity gets reply type "3" together with the tapped post id.
                bundle.putString("reply_type", "3");
                bundle.putString("id", post_id);
                startActivity(ReportActivity.class, bundle);

                break;
            case R.id.mLayDelete: //删除
                InfoDialog infoDialog1 = new InfoDialog(mContext, "", "确定删除该广播吗?");
                infoDialog1.setCancelButtonText("取消");
                infoDialog1.setConfirmButtonText("确定");
                infoDialog1.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                infoDialog1.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Delete also needs confirmation; the reply arrives in post_delete_data.
                        mPresenter.post_delete_data(post_id);
                    }
                });
                infoDialog1.show();
                break;
        }
    }

    @Override
    public CollectContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        // Uses the shared list layout; the error and no-data views used above come from the base
        // class.
        return R.layout.activity_list;
    }
}
