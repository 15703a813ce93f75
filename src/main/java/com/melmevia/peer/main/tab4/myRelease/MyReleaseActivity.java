/*
 * Lists broadcast entries page by page in a RecyclerView with pull-to-refresh and load-more. Each
 * row can open details or a profile, share, run two toggle actions, or open a bottom action sheet.
 * Requests go to the presenter with a page number or post id, and answers come back through the
 * contract's View callbacks, which replace, append, patch or remove rows. Whether a list answer
 * replaces or appends depends on whether the swipe spinner is showing, so every fresh load must
 * turn the spinner on first. A row tap records post_id, status_text and selectposition, and the
 * later callbacks and the action sheet act on those fields instead of on a passed item.
 */
package com.melmevia.peer.main.tab4.myRelease;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.BroadcastEntity;
import com.melmevia.peer.main.tab2.teamMember.data.MemberDataActivity;
import com.melmevia.peer.main.tab2.teamMember.report.ReportActivity;
import com.melmevia.peer.main.tab3.broadcastDetails.BroadcastDetailsActivity;
import com.melmevia.peer.main.tab3.creatBroadcast.CreatBroadcastActivity;
import com.melmevia.peer.main.tab4.adapter.ReleaseAdapter;
import com.melmevia.peer.main.tab4.person.PersonActivity;
import com.melmevia.peer.tool.ShareHelper;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * Acts as its own contract View, so the presenter created below calls straight back into the
 * post_* and sheiding_post methods of this activity.
 */
public class MyReleaseActivity extends BaseActivity<MyReleaseContract.View, MyReleaseContract.Presenter>
        implements MyReleaseContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled in by MyReleaseActivity_ViewBinding; these view fields are null until binding runs
     * and again after unbind.
     */
    Toolbar mToolbar;
    TextView mTvTitle;
    SwipeRefreshLayout mSwipeRefresh;
    RecyclerView mRecyclerView;
    ImageView mIvRight;

    private ReleaseAdapter mAdapter;
    private Bundle mBundle;

    /**
     * Id and status of the row last tapped. They start as empty strings so the equals checks on
     * status_text in the action sheet work before any tap.
     */
    private String post_id = "";
    private String status_text = "";

    /**
     * pageno is the page last requested and pageTotal the page count from the last non-empty
     * answer. Starting both at 1 makes load-more end at once until a response says otherwise.
     */
    private int pageno = 1;
    private int pageTotal = 1;
    /**
     * Every result callback below uses this index to find the row to patch or remove, so it
     * assumes the row still sits at that index when the answer arrives.
     */
    private int selectposition = 0;// 记录当前点击item

    @Override
    public MyReleaseContract.Presenter createPresenter() {
        return new MyReleasePresenter(this.mContext);
    }

    @Override
    public MyReleaseContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar under the status bar, wires the back arrow to finish, and shows the
        // right-hand icon, which onClick routes to the create screen.
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvRight.setVisibility(View.VISIBLE);
        mTvTitle.setText("我的发布");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);
        // Starts with no rows; they arrive through post_get_list.
        mAdapter = new ReleaseAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Showing the spinner before initData's first request makes post_get_list treat that
        // answer as a fresh load and replace rows rather than append.
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void initListeners() {
        mIvRight.setOnClickListener(this);
        // Tapping the error or no-data view turns the spinner on first for the same
        // replace-not-append reason, then reloads page 1.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        };
        mErrorView.setOnClickListener(onClickListener);
        mNoDataView.setOnClickListener(onClickListener);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped row's id, status and index before the switch, because the
                // action sheet and every async callback read these fields.
                BroadcastEntity data = mAdapter.getItem(position);
                post_id = data.getId();
                status_text = data.getStatus_text();
                selectposition = position;
                switch (view.getId()) {
                    case R.id.mIvSelectDialog:// 操作弹框
                        // The dialog shows itself in its constructor, so no reference is kept.
                        new ShareDialog(mContext);
                        break;
                    case R.id.mIvHead://点击头像
                        // Own posts open PersonActivity; anyone else's open MemberDataActivity
                        // with the author's id and from set to other.
                        if (data.getUser_id().equals(App.getUser_id())) {
                            startActivity(PersonActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", mAdapter.getItem(position).getUser_id());
                            bundle.putString("from", "other");
                            startActivity(MemberDataActivity.class, bundle);
                        }
                        break;
                    case R.id.mLayShare://分享
                        ShareHelper.openShare(mContext, view, data.getShare_title(), data.getShare_url(),
                                data.getShare_content(), data.getShare_img());
                        break;
                    case R.id.mLayLike://喜欢
                        // The like row calls sheiding_post. Its answer arrives in
                        // sheiding_post(BroadcastEntity), which copies the like status and follow
                        // count into the row.
                        mPresenter.sheiding_post(post_id);
                        break;
                    case R.id.mLayCollect://收藏
                        // Its answer arrives in post_collection_create(BroadcastEntity), which
                        // copies the collect status and count into the row.
                        mPresenter.post_collection_create(post_id);
                        break;
                    case R.id.mLayout:
                        // Details get only the post id.
                        mBundle = new Bundle();
                        mBundle.putString("id", post_id);
                        startActivity(BroadcastDetailsActivity.class, mBundle);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Any refresh restarts at page 1. Whether the answer replaces the list depends on the
        // spinner state, not on this reset.
        pageno = 1;
        initList();
    }

    private void initList() {
        mPresenter.post_get_list(pageno + "");
    }

    @Override
    public void onLoadMoreRequested() {
        // The swipe gesture is switched off around the decision. If pageno has reached pageTotal
        // the adapter shows its end footer; for example, with pageTotal 3, pageno 2 becomes 3 and
        // page 3 is requested, while pageno 3 ends loading.
        mSwipeRefresh.setEnabled(false);
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            initList();
        }
        mSwipeRefresh.setEnabled(true);
    }

    @Override
    public void post_get_list(BaseListEntity baseEntity) {
        // Expects getData() to be non-null on every answer; only the inner list may be null or
        // empty.
        List<BroadcastEntity> newData = baseEntity.getData().getDatalist();
        if (newData != null && newData.size() > 0) {
            // pageTotal changes only from a non-empty page.
            pageTotal = baseEntity.getData().getPage().getTp();
            // A showing spinner means this answers a refresh: replace the rows, hide the spinner
            // and re-enable load-more. Otherwise it answers a load-more: append and clear the
            // footer's loading state.
            if (mSwipeRefresh.isRefreshing()) {
                mAdapter.setNewData(newData);
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(newData);
                mAdapter.loadMoreComplete();
            }
        } else {
            // An empty page, even one reached by load-more, clears every row and shows the no-data
            // view.
            mSwipeRefresh.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void post_shield(int result) {
        // Only result 1 counts as success. On success the row at selectposition is removed; if
        // that empties the list, page 1 is reloaded with the spinner on so the answer replaces the
        // list.
        if (result == 1) {
            ToastUtil.showShortToast("屏蔽成功!");
            mAdapter.remove(selectposition);
            if (mAdapter.getData().size() <= 0) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        } else {
            ToastUtil.showShortToast("屏蔽失败，请稍候重试!");
        }

    }


    @Override
    public void post_delete_data(int result) {
        // Same flow as post_shield, for a deleted broadcast.
        if (result == 1) {
            ToastUtil.showShortToast("您已将该广播删除!");
            mAdapter.remove(selectposition);
            if (mAdapter.getData().size() <= 0) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        } else {
            ToastUtil.showShortToast("删除失败，请稍候重试!");
        }
    }


    @Override
    public void sheiding_post(BroadcastEntity entity) {
        // A null entity leaves the row untouched. Otherwise the server's like status and follow
        // count overwrite the cached row, and only that row is redrawn.
        if (entity != null) {
            BroadcastEntity select = mAdapter.getItem(selectposition);
            select.setLike_status(entity.getLike_status());
            select.setFollow_cnt(entity.getFollow_cnt());
            mAdapter.notifyItemChanged(selectposition);
        }
    }

    @Override
    public void post_collection_create(BroadcastEntity entity) {
        // Same as sheiding_post, but copies the collect status and collection count.
        if (entity != null) {
            BroadcastEntity select = mAdapter.getItem(selectposition);
            select.setCollect_status(entity.getCollect_status());
            select.setCollection_cnt(entity.getCollection_cnt());
            mAdapter.notifyItemChanged(selectposition);
        }
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Exposes the base activity's bindToLifecycle transformer through the contract.
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // With no spinner and pageno past 1, the error came from a load-more. pageno is rolled
        // back, so a failed page 3 sets it to 2 and the next load-more asks for page 3 again,
        // while the rows already shown stay.
        if (!mSwipeRefresh.isRefreshing() && pageno > 1) {
            pageno--;
            mAdapter.loadMoreFail();
            return;
        }
        mSwipeRefresh.setRefreshing(false);
        // Other errors clear the list; type 1 shows the error view, other types show the no-data
        // view, and both reload when tapped.
        mAdapter.setNewData(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the right-hand icon is routed here.
        if (v.getId() == R.id.mIvRight) {
            startActivity(CreatBroadcastActivity.class);
        }
    }

    /**
     * Bottom sheet of post actions for the row held in post_id and status_text. Those fields must
     * be set before construction, because visibility is decided in the constructor.
     */
    private class ShareDialog extends Dialog implements View.OnClickListener {

        public ShareDialog(Context context) {
            super(context, R.style.DialogTheme);
            View contentView = View.inflate(context, R.layout.popupwindow_layouts, null);
            LinearLayout linearLayout = contentView.findViewById(R.id.popupwindow);
            // Runs the entry animation on the inner layout, which also dismisses the sheet when
            // tapped.
            Animation animationInput = AnimationUtils.loadAnimation(context, R.anim.popupwindow_image_camera);
            linearLayout.startAnimation(animationInput);
            linearLayout.setOnClickListener(this);

            setContentView(contentView);

            // Pins the window to the bottom at full width and content height.
            Window mWindow = getWindow();
            mWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attrs = mWindow.getAttributes();
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(attrs);
            View mLayShield = contentView.findViewById(R.id.mLayShield);
            View mLayReport = contentView.findViewById(R.id.mLayReport);
            View mLayDelete = contentView.findViewById(R.id.mLayDelete);
            View mTvCancel = contentView.findViewById(R.id.mTvCancel);
            mTvCancel.setOnClickListener(this);
            mLayShield.setOnClickListener(this);
            mLayReport.setOnClickListener(this);
            mLayDelete.setOnClickListener(this);

            // A status_text of 1 shows only delete; any other value, empty included, shows shield
            // and report.
            mLayShield.setVisibility(status_text.equals("1") ? View.GONE : View.VISIBLE);
            mLayReport.setVisibility(status_text.equals("1") ? View.GONE : View.VISIBLE);
            mLayDelete.setVisibility(status_text.equals("1") ? View.VISIBLE : View.GONE);

            show();
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.popupwindow:
                case R.id.mTvCancel:
                    dismiss();
                    break;
                case R.id.mLayShield:
                    // Asks for confirmation first. Confirming sends the post_id field to
                    // post_shield, whose answer arrives in post_shield(int); the sheet closes as
                    // soon as the confirmation shows.
                    InfoDialog infoDialog = new InfoDialog(MyReleaseActivity.this.mContext, "", "确定屏蔽该广播吗?");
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
                            mPresenter.post_shield(post_id);
                        }
                    });
                    infoDialog.show();
                    dismiss();
                    break;
                case R.id.mLayReport:
                    Bundle bundle = new Bundle();
                    // The report screen gets the post id and a reply_type of 3 as given.
                    bundle.putString("reply_type", "3");
                    bundle.putString("id", post_id);
                    startActivity(ReportActivity.class, bundle);
                    dismiss();
                    break;
                case R.id.mLayDelete:
                    // Delete works like shield, with post_delete_data as both the request and the
                    // callback.
                    InfoDialog infoDialog1 = new InfoDialog(MyReleaseActivity.this.mContext, "", "确定删除该广播吗?");
                    infoDialog1.setCancelButtonText("取消");
                    infoDialog1.setConfirmButtonText("确定");
                    infoDialog1.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    infoDialog1.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mPresenter.post_delete_data(post_id);
                        }
                    });
                    infoDialog1.show();
                    dismiss();
                    break;
            }
        }
    }
}
