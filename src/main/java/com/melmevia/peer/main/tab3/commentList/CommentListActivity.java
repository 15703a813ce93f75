/*
 * Shows one broadcast post as a header above a paged list of its replies, lets the user like the
 * post or any reply, and posts a new reply. Each request goes through the presenter, and its
 * result comes back through one of the view callbacks. Paging state is kept in pageno and
 * pageTotal. The swipe spinner's state tells a refresh apart from a load-more, both when a page
 * arrives and when a request fails. The launching intent must supply post_id, reply_id and user_id
 * before the first request.
 */
package com.melmevia.peer.main.tab3.commentList;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.BroadcastListEntity;
import com.melmevia.peer.entitys.CommentEntity;
import com.melmevia.peer.main.tab2.teamMember.data.MemberDataActivity;
import com.melmevia.peer.main.tab3.adapter.CommentListAdapter;
import com.melmevia.peer.main.tab4.person.PersonActivity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.RadianImageView;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class CommentListActivity extends BaseActivity<CommentListContract.View, CommentListContract.Presenter>implements CommentListContract.View,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.mEtComment)
    EditText mEtComment;
    private CommentListAdapter mAdapter;
    /**
     * Page of replies requested next; it is reset to 1 by onRefresh and raised by load-more.
     */
    private int pageno = 1;
    /**
     * Page count reported by the server; it is only updated when a non-empty page arrives, and it
     * starts at 1 so load-more ends until the first page lands.
     */
    private int pageTotal = 1;
    /**
     * Index into the adapter's data, not counting the header, of the reply whose like was last
     * tapped; the like response uses it because it carries only the comment id.
     */
    private int selectPosition = 0;
    private Bundle mBundle;
    /**
     * Id of the post shown in the header; it is sent as the reply id for list and create requests
     * and as the comment id when the header is liked.
     */
    private String reply_id = "";
    private String post_id = "";
    private String user_id = "";
    private RadianImageView mIvHead;
    private TextView mTvUser_name;
    private TextView mTvTime;
    private TextView mTvComment;
    private TextView mTvZan;
    private ImageView mIvZan;

    @Override
    public void getError(int type) {
        // A failed next page keeps the loaded replies and can be retried; a failed refresh keeps
        // the list and stops the spinner.
        if (!mSwipeRefresh.isRefreshing() && pageno > 1) {
            // Rolling back the counter lets the adapter's retry ask for the same page again: with
            // pageno 3 failing, it drops back to 2 and the next load-more requests 3.
            pageno--;
            mAdapter.loadMoreFail();
            return;
        }
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public CommentListContract.Presenter createPresenter() {
        return new CommentListPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(v -> {
            // The caller gets result code 1020 whether the user leaves by the toolbar arrow or by
            // the header's look link.
            setResult(1020);
            finish();
        });
        mTvTitle.setText("广播详情");
    }

    @Override
    public void initViews() {
        // The header is inflated without a parent because the adapter takes ownership of it in
        // addHeaderView below.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_commentlist_head, null);
        mIvHead = headView.findViewById(R.id.mIvHead);
        mIvHead.setOnClickListener(v -> {
            // Tapping your own avatar opens the personal page; anyone else's opens the member page
            // with "from" set to "other".
            if (user_id.equals(App.getUser_id())) {
                startActivity(PersonActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", user_id);
                bundle.putString("from", "other");
                startActivity(MemberDataActivity.class, bundle);
            }
        });
        mTvUser_name = headView.findViewById(R.id.mTvUser_name);
        mTvTime = headView.findViewById(R.id.mTvTime);
        mTvComment = headView.findViewById(R.id.mTvComment);
        mTvZan = headView.findViewById(R.id.mTvZan);
        mIvZan = headView.findViewById(R.id.mIvZan);
        headView.findViewById(R.id.mTvLook).setOnClickListener(v -> {
            setResult(1020);
            finish();
        });
        // A header like sends reply_id as the comment id, so the response's tag equals reply_id
        // and updates the header rather than a list row.
        headView.findViewById(R.id.mLayZan).setOnClickListener(v -> mPresenter.post_sheiding_comment(reply_id, post_id));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new CommentListAdapter(null);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.title_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.addHeaderView(headView);
        // The spinner is turned on before the first load so that post_comment_list treats that
        // page as a refresh and replaces the data.
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Positions here index the adapter's data and exclude the header.
            BroadcastListEntity.DatalistBean bean = mAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.mIvHead:
                    if (bean.getUser_id().equals(App.getUser_id())) {
                        startActivity(PersonActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getUser_id());
                        bundle.putString("from", "other");
                        startActivity(MemberDataActivity.class, bundle);
                    }
                    break;
                case R.id.mLayZan:
                    selectPosition = position;
                    mPresenter.post_sheiding_comment(bean.getId(), post_id);
                    break;
            }
        });
    }

    @Override
    public void initData() {
        mBundle = getIntent().getBundleExtra("bundle");
        // Precondition: the intent must carry a Bundle extra named "bundle", or getString runs on
        // null.
        reply_id = mBundle.getString("reply_id");
        post_id = mBundle.getString("post_id");
        user_id = mBundle.getString("user_id");
        onRefresh();
    }

    @OnClick(R.id.mTvSend)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvSend:
                String comment = mEtComment.getText().toString();
                if (TextUtils.isEmpty(comment)) {
                    ToastUtil.showShortToast("请输入评论内容");
                    return;
                }
                // The input is cleared and the keyboard hidden before the request is sent, so a
                // failed post loses the typed text.
                mEtComment.setText("");
                hideSoftKeyBoard();
                mPresenter.post_comment_create(post_id, reply_id, comment);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 means the response replaces the list rather than appending, as long
        // as the spinner is showing.
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefresh.setEnabled(false);
        // Example: with pageTotal 3 and pageno 3, loading ends; with pageno 2, page 3 is
        // requested.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            initList();
        }
        mSwipeRefresh.setEnabled(true);
    }

    @Override
    public void post_comment_list(BroadcastListEntity commentListEntity) {
        // The header fields are rewritten from every page, including load-more pages, so like
        // counts in the header follow the latest response.
        if (null != commentListEntity) {
            BroadcastListEntity.PostlistBean bean = commentListEntity.getPostlist();
            // The avatar is decoded at a 40 dp square and set by hand on the custom image view,
            // with the default head icon shown while loading and on error.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(bean.getUser_logo())
                    .centerCrop()
                    .error(R.mipmap.icon_head)
                    .placeholder(R.mipmap.icon_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(ScreenUtils.dp2px(40), ScreenUtils.dp2px(40)) {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mIvHead.setImageBitmap(resource);
                        }
                    });
            mTvUser_name.setText(bean.getNickname());
            mTvTime.setText(bean.getTime());
            mTvComment.setText(bean.getContents());
            mTvZan.setText(bean.getFollow_cnt());
            // A like_status of "1" shows the blue thumb; any other value shows the plain one.
            mIvZan.setImageResource(bean.getLike_status().equals("1") ? R.mipmap.icon_zan_blue : R.mipmap.icon_zan);
            // The title shows the reply count (tr).
            mTvTitle.setText(commentListEntity.getPage().getTr() + "条回复");
            List<BroadcastListEntity.DatalistBean> list = commentListEntity.getDatalist();
            if (null != list && list.size() > 0) {
                // An empty page leaves pageTotal unchanged, so a later load-more still compares
                // against the last known total.
                pageTotal = commentListEntity.getPage().getTp();
                if (mSwipeRefresh.isRefreshing()) {
                    mAdapter.setNewData(list);
                    mSwipeRefresh.setRefreshing(false);
                    // Load-more is re-enabled after each refresh because a previous loadMoreEnd
                    // may have turned it off.
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.addData(list);
                    mAdapter.loadMoreComplete();
                }
            } else if (mSwipeRefresh.isRefreshing()) {
                // An empty first page clears the list and shows the shared no-data view; an empty
                // load-more page ends loading.
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(mNoDataView);
            } else {
                mAdapter.loadMoreEnd();
            }

        }
    }

    @Override
    public void post_comment_create() {
        // Turning the spinner on makes the reload replace the list from page 1, so the new reply
        // shows up without duplicate rows.
        mSwipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void post_sheiding_comment(CommentEntity commentEntity, String tag) {
        if (null != commentEntity) {
            // The head post was liked when the returned id is the reply id itself
            if (tag.equals(reply_id)) {
                mTvZan.setText(commentEntity.getFollow_cnt());
                mIvZan.setImageResource(commentEntity.getLike_status().equals("1") ? R.mipmap.icon_zan_blue : R.mipmap.icon_zan);
            } else {
                BroadcastListEntity.DatalistBean bean = mAdapter.getItem(selectPosition);
                // The row's bean is changed in place, so the like count and status survive until
                // the next refresh.
                bean.setLike_status(commentEntity.getLike_status());
                bean.setLike(commentEntity.getFollow_cnt());
                // +1 skips the header view
                mAdapter.notifyItemChanged(selectPosition + 1);
            }
        }
    }

    private void initList() {
        // The page number goes to the presenter as a decimal string.
        mPresenter.post_comment_list(post_id, reply_id, pageno + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_comment_list;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // The base activity's transformer is passed to every model request through the presenter.
        return bindToLifecycle();
    }

    @Override
    public CommentListContract.View createView() {
        // The presenter talks to this activity only through the contract's view interface.
        return CommentListActivity.this;
    }
}
