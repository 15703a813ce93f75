/*
 * Shows one broadcast post: a header with the author, text, pictures and counts, and below it a
 * paged list picked by three tabs for comments, likes and collections. initData reads the post id
 * from the "bundle" extra and asks the presenter for the post and for the first page of the chosen
 * tab; the presenter answers through the contract callbacks, which fill the header and the three
 * adapters. All three adapters share one RecyclerView and one header view, and selectPage decides
 * which page counter and presenter call onRefresh, initList and onLoadMoreRequested use. Whether
 * the swipe spinner is showing tells each list callback to replace the list or append to it.
 * initViews must run before initData, because initData selects a tab in mTabLayout, which
 * initViews creates.
 */
package com.melmevia.peer.main.tab3.broadcastDetails;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.BroadcastEntity;
import com.melmevia.peer.entitys.CommentEntity;
import com.melmevia.peer.entitys.LikeAndCollectEntity;
import com.melmevia.peer.main.tab2.teamMember.data.MemberDataActivity;
import com.melmevia.peer.main.tab2.teamMember.report.ReportActivity;
import com.melmevia.peer.main.tab3.adapter.BroadCastDetailsCollectAdapter;
import com.melmevia.peer.main.tab3.adapter.BroadCastDetailsCommentAdapter;
import com.melmevia.peer.main.tab3.adapter.BroadCastDetailsLikeAdapter;
import com.melmevia.peer.main.tab3.commentList.CommentListActivity;
import com.melmevia.peer.main.tab4.adapter.PicAdapter;
import com.melmevia.peer.main.tab4.person.PersonActivity;
import com.melmevia.peer.tool.ShareHelper;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.ScreenSizeUtil;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.FullyGridLayoutManager;
import com.melmevia.peer.widget.InfoDialog;
import com.melmevia.peer.widget.RadianImageView;
import com.melmevia.peer.widget.ScrollRecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * Acts as the contract's View and also handles the bar buttons, pull-to-refresh and load-more for
 * the adapters. Liking, collecting and commenting reload the affected tab through showTab;
 * shielding or deleting the post returns result 1018 and closes the screen.
 */
public class BroadcastDetailsActivity extends BaseActivity<BroadcastDetailsContract.View, BroadcastDetailsContract.Presenter> implements BroadcastDetailsContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mIvZan)
    ImageView mIvZan;
    @BindView(R.id.mTvZan)
    TextView mTvZan;
    @BindView(R.id.mTvCollect)
    TextView mTvCollect;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvCollect)
    ImageView mIvCollect;

    /**
     * Lives inside the list header rather than the activity layout, so the tabs scroll together
     * with the post.
     */
    private TabLayout mTabLayout;
    /**
     * Tab order, which is also the value range of selectPage: 0 comments, 1 likes, 2 collections.
     */
    private String[] mTitles = {"评论", "点赞", "收藏"};
    private RadianImageView mIvHead;
    private TextView mTvNickName;
    private TextView mTvCreate_time;
    private TextView mTvContents;
    private TextView mTvAddress;
    private TextView mTvCommentNum;
    private TextView mTvLikeNum;
    private TextView mTvCollectNum;
    private ScrollRecyclerView mRecycler;
    /**
     * Whichever of the three adapters is attached to mRecyclerView; it alone holds the shared
     * header view.
     */
    private BaseQuickAdapter mAdapter;
    private BroadCastDetailsCommentAdapter mCommentAdapter;
    private BroadCastDetailsLikeAdapter mLikeAdapter;
    private BroadCastDetailsCollectAdapter mCollectAdapter;
    private ImageView mIvSelectDialog;
    /**
     * Post id from the launching bundle; every presenter call for this screen carries it.
     */
    private String post_id = "";
    /**
     * Copied from the loaded post; "1" makes the more-menu offer delete instead of shield and
     * report.
     */
    private String status_text = "";
    /**
     * Id of the comment row last tapped, used as the target for a comment like or a reply.
     */
    private String comment_id = "";
    /**
     * Per-tab page counters start at 1, are reset to 1 by onRefresh and are raised by
     * onLoadMoreRequested. The totals below also start at 1, so load-more stops at once until a
     * non-empty page reports a larger total.
     */
    private int commentPageno = 1;
    private int likePageno = 1;
    private int collectPageno = 1;
    private int commentPageTotal = 1;
    private int likePageTotal = 1;
    private int collectPageTotal = 1;
    /**
     * Index of the current tab, using the mTitles order; onRefresh, initList and
     * onLoadMoreRequested all branch on it.
     */
    private int selectPage = 0;
    /**
     * Screen width in px and a 10dp gap, measured once on the first post response and then passed
     * to every PicAdapter.
     */
    private int width = 0;
    private int span = 0;
    private BroadcastEntity mEntity;
    /**
     * Data index of the comment last tapped; post_sheiding_comment uses it to update that row.
     */
    private int selectPosition = 0;
    /**
     * Author id of the post; it stays empty until post_get_data receives a non-null post, which
     * the avatar click checks.
     */
    private String user_id = "";
    /**
     * Set from the launch bundle; when true, the first list response that has a non-null entity
     * scrolls the list past the header once.
     */
    private boolean needLocate;
    /**
     * Holds the launch bundle in initData and is reused later as the argument bundle for
     * CommentListActivity.
     */
    private Bundle mBundle;
    /**
     * 跳转到哪个列表
     *<br/> 1，点赞列表
     *<br/>2,评论列表
     *<br/>3,收藏列表
     */
    private String type="0";

    /**
     * Makes the toolbar the immersive title bar; its back arrow closes the screen.
     */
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
        mTvTitle.setText("广播详情");
    }

    @Override
    public BroadcastDetailsContract.Presenter createPresenter() {
        return new BroadcastDetailsPresenter(mContext);
    }

    @Override
    public BroadcastDetailsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_broadcast_details;
    }

    @Override
    public void getError(int position) {

    }

    public void initViews() {
        // One header instance serves all three adapters and is moved between them on tab changes,
        // which is why it is inflated with no parent.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.broadcast_details_head, null);
        mTabLayout = headView.findViewById(R.id.mTabLayout);
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitles[i]));
        }
        // Changing tabs moves the header to the adapter for the new tab, attaches that adapter and
        // reloads its first page.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The header must leave the old adapter before it is added to the new one, because
                // a View can have only one parent.
                mAdapter.removeAllHeaderView();
                selectPage = tab.getPosition();
                switch (tab.getPosition()) {

                    case 0:
                        mAdapter = mCommentAdapter;
                        break;
                    case 1:
                        mAdapter = mLikeAdapter;
                        break;
                    case 2:
                        mAdapter = mCollectAdapter;
                        break;
                }
                mAdapter.addHeaderView(headView);
                mRecyclerView.setAdapter(mAdapter);
                // Turning the spinner on first makes the list callback treat the response as a
                // fresh first page (setNewData) rather than an extra page (addData).
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mIvHead = headView.findViewById(R.id.mIvHead);
        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author id is filled only after the post loads; before that a tap only shows
                // a retry message.
                if(user_id.isEmpty()){
                    ToastUtil.showShortToast ("暂未获取到广播详情，请稍候重试");
                }else{
                    // A tap on your own avatar opens your profile; any other author opens the
                    // member page with "from" set to "other".
                    if (user_id.equals(App.getUser_id())) {
                        startActivity(PersonActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", user_id);
                        bundle.putString("from", "other");
                        startActivity(MemberDataActivity.class, bundle);
                    }
                }

            }
        });
        mTvNickName = headView.findViewById(R.id.mTvNickName);
        mTvCreate_time = headView.findViewById(R.id.mTvCreate_time);
        mTvContents = headView.findViewById(R.id.mTvContents);
        mTvAddress = headView.findViewById(R.id.mTvAddress);
        mTvCommentNum = headView.findViewById(R.id.mTvCommentNum);
        mTvLikeNum = headView.findViewById(R.id.mTvLikeNum);
        mTvCollectNum = headView.findViewById(R.id.mTvCollectNum);
        mRecycler = headView.findViewById(R.id.mRecycler);
        mIvSelectDialog = headView.findViewById(R.id.mIvSelectDialog);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapters start empty and are filled only by the list callbacks.
        mCommentAdapter = new BroadCastDetailsCommentAdapter(null);
        mLikeAdapter = new BroadCastDetailsLikeAdapter(null);
        mCollectAdapter = new BroadCastDetailsCollectAdapter(null);
        mAdapter = mCommentAdapter;
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.title_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // All three adapters register the activity as their load-more listener on the same
        // RecyclerView; onLoadMoreRequested then branches on selectPage.
        mCommentAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mLikeAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mCollectAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The header starts on the comments adapter, which matches the default selectPage of 0.
        mAdapter.addHeaderView(headView);
        // The spinner is already on when initData requests the first page, so that page replaces
        // the empty list.
        mSwipeRefresh.setRefreshing(true);
    }

    /**
     * Wires row child clicks for the three lists; for every list they need the adapters built in
     * initViews.
     */
    public void initListeners() {
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The comment id and position are saved before any action, because the async
                // presenter callbacks read them later.
                CommentEntity entity = mCommentAdapter.getItem(position);
                comment_id = entity.getId();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayZan:
                        // Toggles the like on this comment; the updated counts come back through
                        // post_sheiding_comment.
                        mPresenter.post_sheiding_comment(comment_id, post_id);
                        break;
                    case R.id.mIvHead:
                        if (entity.getUser_id().equals(App.getUser_id())) {
                            startActivity(PersonActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", entity.getUser_id());
                            bundle.putString("from", "other");
                            startActivity(MemberDataActivity.class, bundle);
                        }
                        break;
                    case R.id.mLayout:
                        //评论
                        if (Integer.valueOf(entity.getReply_count()) <= 0) {
                            final CommentDialog commentDialog = new CommentDialog(mContext);
                            commentDialog.setCancleListener(new CommentDialog.CancleListener() {
                                @Override
                                public void onClick() {
                                    commentDialog.dismiss();
                                }
                            });
                            commentDialog.setClickListener(new CommentDialog.ClickListener() {
                                @Override
                                public void onClick(String msg) {
                                    // Passes comment_id as the parent, so the new text becomes a
                                    // reply; the bottom-bar publish button passes "" instead.
                                    mPresenter.post_comment_create(post_id, comment_id, msg);
                                    commentDialog.dismiss();
                                }
                            });
                            commentDialog.show();
                        } else {
                            mBundle = new Bundle();
                            mBundle.putString("reply_id", comment_id);
                            mBundle.putString("post_id", post_id);
                            mBundle.putString("user_id", entity.getUser_id());
                            startActivityForResult(CommentListActivity.class, 1001, mBundle);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // On the likes and collections tabs, only the row layout reacts, and it opens that user's
        // profile with the same own-or-other rule as the avatar.
        mLikeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mLayout:
                        LikeAndCollectEntity entity = mLikeAdapter.getItem(position);
                        if (entity.getUser_id().equals(App.getUser_id())) {
                            startActivity(PersonActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", entity.getUser_id());
                            bundle.putString("from", "other");
                            startActivity(MemberDataActivity.class, bundle);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mCollectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mLayout:
                        LikeAndCollectEntity entity = (LikeAndCollectEntity) mCollectAdapter.getItem(position);
                        if (entity.getUser_id().equals(App.getUser_id())) {
                            startActivity(PersonActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", entity.getUser_id());
                            bundle.putString("from", "other");
                            startActivity(MemberDataActivity.class, bundle);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void initData() {
        // The launch intent must carry a "bundle" extra holding "id"; when "needLocate" is true,
        // it must also hold "type".
        mBundle = getIntent().getBundleExtra("bundle");
        post_id = mBundle.getString("id");
        needLocate = mBundle.getBoolean("needLocate", false);
        if (needLocate){
            type=mBundle.getString("type");
            // Maps the requested list to a tab index: "1" gives likes (1), "2" gives comments (0),
            // "3" gives collections (2); any other value leaves the comments tab.
            switch (type){
                case "1":
                    selectPage = 1;
                    break;
                case "2":
                    selectPage = 0;
                    break;
                case "3":
                    selectPage = 2;
                    break;
            }
        }
        mPresenter.post_get_data(post_id);
        // Tab 0 is selected by default, and selecting it again would not fire onTabSelected, so it
        // is refreshed directly. Other tabs are selected so that the listener swaps the adapter
        // and refreshes. For example, type "3" gives selectPage 2, selects the collections tab,
        // and then collect_list asks for page 1.
        if(selectPage==0){
            onRefresh();
        }else{
            mTabLayout.getTabAt(selectPage).select();
        }
    }

    @Override
    public void post_get_data(BroadcastEntity entity) {
        this.mEntity = entity;
        if (mEntity != null) {
            status_text = entity.getStatus_text();
            user_id = entity.getUser_id();
            // Loads the avatar as a 40dp bitmap and uses the default head icon both while loading
            // and on error.
            GlideApp.with(mContext).asBitmap()
                    .load(entity.getLogo())
                    .centerCrop()
                    .error(R.mipmap.icon_head)
                    .placeholder(R.mipmap.icon_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(ScreenUtils.dp2px(40), ScreenUtils.dp2px(40)) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mIvHead.setImageBitmap(resource);
                        }
                    });
            mTvNickName.setText(entity.getName());
            mTvCreate_time.setText(entity.getCreate_time());
            mTvContents.setText(entity.getContents());
            mTvAddress.setText(entity.getProvince() + "·" + entity.getAddress());
            // The bar counter and the header's like tab count both show follow_cnt; a like_status
            // of "1" picks the blue icon.
            mTvZan.setText(entity.getFollow_cnt());
            mIvZan.setImageResource(entity.getLike_status().equals("1") ? R.mipmap.icon_zan_blue : R.mipmap.icon_zan);
            mTvCollect.setText(entity.getCollection_cnt());
            mTvCommentNum.setText(entity.getComment_cnt());
            mTvLikeNum.setText(entity.getFollow_cnt());
            mTvCollectNum.setText(entity.getCollection_cnt());
            mIvCollect.setImageResource(entity.getCollect_status().equals("1") ? R.mipmap.icon_heart_blue : R.mipmap.icon_collect);
            List<String> datas = entity.getPic_url_list();
            // Measured only on the first post response; later responses reuse the same width and
            // gap.
            if (width == 0 && span == 0) {
                width = ScreenSizeUtil.getScreenWidth(mContext);
                span = ScreenSizeUtil.dip2px(mContext, 10);
            }

            // A null picture list throws inside this block and lands in the catch, which hides the
            // grid just as an empty list does.
            try {
                if (datas.size() > 0) {
                    mRecycler.setVisibility(View.VISIBLE);
                    // Columns are the smaller of 3 and the picture count: 2 pictures give a
                    // 2-column row, 5 pictures give 3 columns over two rows.
                    int spancount = 3;
                    if (datas.size() <= spancount) {
                        spancount = datas.size();
                    }
                    FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, spancount);
                    mRecycler.setLayoutManager(manager);
                    mRecycler.setAdapter(new PicAdapter(datas, spancount, width, span));
                } else {
                    mRecycler.setVisibility(View.GONE);
                    mRecycler.setAdapter(null);
                }
            } catch (Exception e) {
                mRecycler.setVisibility(View.GONE);
                mRecycler.setAdapter(null);
            }
        }
    }

    @Override
    public void post_shield(int result) {
        if (result == 1) {
            ToastUtil.showShortToast("屏蔽成功！");
            //屏蔽成功返回上一界面，更新下
            setResult(1018);
            finish();
        } else {
            ToastUtil.showShortToast("屏蔽失败，请稍候重试！");
        }
    }

    @Override
    public void post_delete_data(int result) {
        if (result == 1) {
            ToastUtil.showShortToast("您已将该广播删除！");
            //删除成功返回上一界面，更新下
            setResult(1018);
            finish();
        } else {
            ToastUtil.showShortToast("删除失败，请稍候重试！");
        }
    }

    @Override
    public void post_comment_list(BaseListEntity entity) {
        if (entity == null) {
            mTvCommentNum.setText("0");
            mCommentAdapter.setNewData(null);
            mSwipeRefresh.setRefreshing(false);
            return;
        } else {
            List datas = entity.getData().getDatalist();
            int page_size = entity.getData().getPage().getTr();
            mTvCommentNum.setText(page_size + "");
            if (datas != null && datas.size() > 0) {
                // Only a non-empty page updates the page total, so an empty reply keeps the limit
                // from before.
                commentPageTotal = entity.getData().getPage().getTp();
                if (mSwipeRefresh.isRefreshing()) {
                    mCommentAdapter.setNewData(datas);
                    mSwipeRefresh.setRefreshing(false);
                    // Load-more is enabled again after each fresh first page, because an earlier
                    // loadMoreEnd may have switched it off.
                    mCommentAdapter.setEnableLoadMore(true);
                } else {
                    mCommentAdapter.addData(datas);
                    mCommentAdapter.loadMoreComplete();
                }
            } else if (mSwipeRefresh.isRefreshing()) {
                // An empty first page clears the whole list; an empty load-more page ends loading.
                mSwipeRefresh.setRefreshing(false);
                mCommentAdapter.setNewData(null);
            } else {
                mCommentAdapter.loadMoreEnd();
            }
        }
        // Runs after every non-null response, including empty pages, and scrolls only while
        // needLocate is still set.
        scrollToPosition();
    }

    @Override
    public void like_list(BaseListEntity entity) {
        if (entity == null) {
            mTvLikeNum.setText("0");
            mLikeAdapter.setNewData(null);
            mSwipeRefresh.setRefreshing(false);
            return;
        } else {
            List datas = entity.getData().getDatalist();
            int page_size = entity.getData().getPage().getTr();
            mTvLikeNum.setText(page_size + "");
            if (datas != null && datas.size() > 0) {
                likePageTotal = entity.getData().getPage().getTp();
                if (mSwipeRefresh.isRefreshing()) {
                    mLikeAdapter.setNewData(datas);
                    mSwipeRefresh.setRefreshing(false);
                    mLikeAdapter.setEnableLoadMore(true);
                } else {
                    mLikeAdapter.addData(datas);
                    mLikeAdapter.loadMoreComplete();
                }
            } else if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
                mLikeAdapter.setNewData(null);
            } else {
                mLikeAdapter.loadMoreEnd();
            }
        }
        scrollToPosition();
    }

    @Override
    public void collect_list(BaseListEntity entity) {
        if (entity == null) {
            mTvCollectNum.setText("0");
            mCollectAdapter.setNewData(null);
            mSwipeRefresh.setRefreshing(false);
            return;
        } else {
            List datas = entity.getData().getDatalist();
            int page_size = entity.getData().getPage().getTr();
            mTvCollectNum.setText(page_size + "");
            if (datas != null && datas.size() > 0) {
                collectPageTotal = entity.getData().getPage().getTp();
                if (mSwipeRefresh.isRefreshing()) {
                    mCollectAdapter.setNewData(datas);
                    mSwipeRefresh.setRefreshing(false);
                    mCollectAdapter.setEnableLoadMore(true);
                } else {
                    mCollectAdapter.addData(datas);
                    mCollectAdapter.loadMoreComplete();
                }
            } else if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
                mCollectAdapter.setNewData(null);
            } else {
                mCollectAdapter.loadMoreEnd();
            }
        }
        scrollToPosition();
    }

    @Override
    public void sheiding_post(BroadcastEntity entity) {
        if (entity != null) {
            mIvZan.setImageResource(entity.getLike_status().equals("1") ? R.mipmap.icon_zan_blue : R.mipmap.icon_zan);
            mTvZan.setText(entity.getFollow_cnt());
            showTab(1);
        }
    }

    @Override
    public void post_collection_create(BroadcastEntity entity) {
        if (entity != null) {
            mIvCollect.setImageResource(entity.getCollect_status().equals("1") ? R.mipmap.icon_heart_blue : R.mipmap.icon_collect);
            mTvCollect.setText(entity.getCollection_cnt());
            showTab(2);
        }
    }

    @Override
    public void post_comment_create(CommentEntity entity) {
        hideSoftKeyBoard();
        if (entity != null) {
            showTab(0);
        }
    }

    @Override
    public void post_sheiding_comment(CommentEntity entity) {
        if (entity != null) {
            CommentEntity mentity = mCommentAdapter.getItem(selectPosition);
            mentity.setLike_status(entity.getLike_status());
            mentity.setLike(entity.getFollow_cnt());
            mCommentAdapter.notifyItemChanged(selectPosition + 1);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @OnClick({R.id.mIvZan, R.id.mIvSelectDialog, R.id.mLayShare, R.id.mLayCollect, R.id.mLayZan, R.id.mTvPublish})
    public void onClick(View view) {
        // Collecting and liking send only the post id, and their results arrive in
        // post_collection_create and sheiding_post. Sharing needs the loaded post, so it does
        // nothing before post_get_data has received one.
        switch (view.getId()) {
            case R.id.mLayCollect:
                mPresenter.post_collection_create(post_id);
                break;
            case R.id.mLayShare:
                if (mEntity != null) {
                    ShareHelper.openShare(mContext, view, mEntity.getShare_title(), mEntity.getShare_url(), mEntity.getShare_content(), mEntity.getShare_img());
                }
                break;
            case R.id.mIvZan:
            case R.id.mLayZan:
                mPresenter.sheiding_post(post_id);
                break;
            case R.id.mTvPublish:
                // The bottom-bar publish button writes a top-level comment, so the parent id is
                // "".
                final CommentDialog commentDialog = new CommentDialog(mContext);
                commentDialog.setCancleListener(new CommentDialog.CancleListener() {
                    @Override
                    public void onClick() {
                        commentDialog.dismiss();
                    }
                });
                commentDialog.setClickListener(new CommentDialog.ClickListener() {
                    @Override
                    public void onClick(String msg) {
                        mPresenter.post_comment_create(post_id, "", msg);
                        commentDialog.dismiss();
                    }
                });
                commentDialog.show();
                break;
            case R.id.mIvSelectDialog:
                // The ShareDialog constructor shows the dialog itself, so creating it is enough to
                // open the menu.
                ShareDialog shareDialog = new ShareDialog(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode: 1017 reports a successful report, and 1020
        // reloads the comments tab.
        switch (resultCode) {
            case 1017:
                //举报成功
                ToastUtil.showShortToast("举报成功!");
                break;
            case 1020:
                showTab(0);
                break;
            default:
                break;
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is switched off while the next page is chosen and requested, and
        // switched back on right after the request is sent.
        mSwipeRefresh.setEnabled(false);
        switch (selectPage) {
            case 0:
                if (commentPageno >= commentPageTotal) {
                    mAdapter.loadMoreEnd();
                } else {
                    ++commentPageno;
                    initList();
                }
                break;
            case 1:
                if (likePageno >= likePageTotal) {
                    mAdapter.loadMoreEnd();
                } else {
                    ++likePageno;
                    initList();
                }
                break;
            case 2:
                if (collectPageno >= collectPageTotal) {
                    mAdapter.loadMoreEnd();
                } else {
                    ++collectPageno;
                    initList();
                }
                break;
        }
        mSwipeRefresh.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        switch (selectPage) {

            case 0:
                commentPageno = 1;
                break;
            case 1:
                likePageno = 1;
                break;
            case 2:
                collectPageno = 1;
                break;
        }
        initList();
    }

    /**
     * Sends the request for the current tab and page, with the page number as a string; the answer
     * arrives in the matching list callback.
     */
    private void initList() {
        switch (selectPage) {

            case 0:
                mPresenter.post_comment_list(post_id, "", commentPageno + "");
                break;
            case 1:
                mPresenter.like_list(post_id, likePageno + "");
                break;
            case 2:
                mPresenter.collect_list(post_id, collectPageno + "");
                break;
        }
    }

    /**
     * Bottom-anchored, full-width menu for shield, report or delete on this post; the constructor
     * builds it and shows it at once.
     */
    private class ShareDialog extends Dialog implements View.OnClickListener {
        public ShareDialog(@NonNull Context c) {
            super(c, R.style.DialogTheme);
            // Taps on the animated root layout and on the cancel text both close the menu.
            View inflate = View.inflate(c, R.layout.popupwindow_layouts, null);
            LinearLayout popupwindow = inflate.findViewById(R.id.popupwindow);
            Animation animation = AnimationUtils.loadAnimation(c, R.anim.popupwindow_image_camera);
            popupwindow.startAnimation(animation);
            //设置点击事件
            popupwindow.setOnClickListener(this);
            this.setContentView(inflate);

            //获取窗口对象
            Window window = this.getWindow();
            //设置dialog的位置在底部
            window.setGravity(Gravity.BOTTOM);
            //获取窗口属性
            WindowManager.LayoutParams attributes = window.getAttributes();
            //设置dialog的宽高
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //设置窗口属性
            window.setAttributes(attributes);

            View mLayShield = inflate.findViewById(R.id.mLayShield);
            View mLayReport = inflate.findViewById(R.id.mLayReport);
            View mLayDelete = inflate.findViewById(R.id.mLayDelete);
            inflate.findViewById(R.id.mTvCancel).setOnClickListener(this);


            mLayShield.setOnClickListener(this);
            mLayReport.setOnClickListener(this);
            mLayDelete.setOnClickListener(this);
            // With status_text "1", only delete is offered; otherwise shield and report are shown.
            // Before the post loads, status_text is "", so shield and report are shown.
            mLayShield.setVisibility(status_text.equals("1") ? View.GONE : View.VISIBLE);
            mLayReport.setVisibility(status_text.equals("1") ? View.GONE : View.VISIBLE);
            mLayDelete.setVisibility(status_text.equals("1") ? View.VISIBLE : View.GONE);
            this.show();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popupwindow:
                case R.id.mTvCancel:
                    dismiss();
                    break;
                case R.id.mLayShield:
                    final InfoDialog dialog = new InfoDialog(BroadcastDetailsActivity.this.mContext, "", "确定屏蔽该广播吗?");
                    dialog.setCancelButtonText("取消");
                    dialog.setConfirmButtonText("确定");
                    dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mPresenter.post_shield(post_id);
                        }
                    });
                    dialog.show();
                    dismiss();
                    break;
                case R.id.mLayReport:
                    Bundle bundle = new Bundle();
                    bundle.putString("reply_type", "3");
                    bundle.putString("id", post_id);
                    startActivity(ReportActivity.class, bundle);
                    dismiss();
                    break;
                case R.id.mLayDelete:
                    final InfoDialog dialog2 = new InfoDialog(BroadcastDetailsActivity.this.mContext, "", "确定删除该广播吗?");
                    dialog2.setCancelButtonText("取消");
                    dialog2.setConfirmButtonText("确定");
                    dialog2.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog2.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mPresenter.post_delete_data(post_id);
                        }
                    });
                    dialog2.show();
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows tab n with a fresh first page: selecting another tab swaps the adapter and refreshes
     * through the tab listener; the current tab is refreshed directly.
     */
    private void showTab(int n) {
        // n must be 0, 1 or 2; a tab that is already selected would not fire onTabSelected, hence
        // the direct refresh.
        if (mTabLayout.getSelectedTabPosition() != n) {
            mTabLayout.getTabAt(n).select();
        } else {
            mSwipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Row 1 is the first list item after the header, and offset 0 puts it at the top, so the
     * requested list fills the screen. Clearing needLocate limits this to the first list response.
     */
    private void scrollToPosition() {
        if (needLocate) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(1, 0);
            needLocate = false;
        }

    }

}
