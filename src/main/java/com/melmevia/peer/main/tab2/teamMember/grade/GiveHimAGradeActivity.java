/*
 * Shows the rating screen for another team member: a header with the user's own star rating, the
 * member's total score and a five-bar score distribution, above a paged list of that member's
 * reviews. initData takes the member's id and name from the launching intent and calls onRefresh,
 * which asks the presenter for page 1. The presenter answers through star_list, which fills the
 * header and either replaces or appends list rows. Submitting a rating goes through the
 * presenter's star_info, whose success callback reloads from page 1. initListeners uses header
 * views created in initViews, so initViews must run first.
 */
package com.melmevia.peer.main.tab2.teamMember.grade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.ScoreEntity;
import com.melmevia.peer.main.tab2.adapter.MemberScoreAdapter;
import com.melmevia.peer.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.math.BigDecimal;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class GiveHimAGradeActivity extends BaseActivity<GiveHimAGradeContract.View, GiveHimAGradeContract.Presenter> implements GiveHimAGradeContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    Toolbar mToolbar;
    TextView mTvTitle;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefresh;

    private Bundle mbundle;
    /**
     * Page last requested; onRefresh resets it to 1 and only onLoadMoreRequested advances it.
     */
    private int pageno = 1;
    /**
     * Page count taken from the last non-empty response; once pageno has reached it, load-more
     * reports the end instead of sending a request.
     */
    private int pageTotal = 1;
    private String id = "";//对方id
    private String all_star = "0.0";//对方总分数
    private String name = "";//对方昵称

    private MemberScoreAdapter mAdapter;//对方评价列表
    private TextView mTvScoreTitle;//给XX评分   |  我给XX评分
    private TextView mTvScore;//5.2
    private TextView mTvTotalScore;//对方总评分
    private Button mBtnSubmit;
    private MaterialRatingBar mRatingBar;
    private ProgressBar mProgress1;
    private ProgressBar mProgress2;
    private ProgressBar mProgress3;
    private ProgressBar mProgress4;
    private ProgressBar mProgress5;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_team_grade;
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
        mTvTitle.setText("给TA评分");
    }

    @Override
    public GiveHimAGradeContract.Presenter createPresenter() {
        return new GiveHimAGradePresenter(mContext);
    }

    @Override
    public void initViews() {
        View head = LayoutInflater.from(mContext).inflate(R.layout.head_team_grade, null);
        head.findViewById(R.id.mTvScoreTitle1).setVisibility(View.GONE);
        mTvScoreTitle = head.findViewById(R.id.mTvScoreTitle);
        mTvTotalScore = head.findViewById(R.id.mTvTotalScore);
        mBtnSubmit = head.findViewById(R.id.mBtnSubmit);
        mRatingBar = head.findViewById(R.id.mRatingBar);
        mTvScore = head.findViewById(R.id.mTvScore);
        mProgress1 = head.findViewById(R.id.mProgress1);
        mProgress2 = head.findViewById(R.id.mProgress2);
        mProgress3 = head.findViewById(R.id.mProgress3);
        mProgress4 = head.findViewById(R.id.mProgress4);
        mProgress5 = head.findViewById(R.id.mProgress5);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.title_bg);
        mAdapter = new MemberScoreAdapter(null);
        // The rating controls live in this adapter header rather than in the activity layout, so
        // they scroll with the reviews and are looked up from head instead of being bound.
        mAdapter.addHeaderView(head);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // Marks the first load as a refresh, so star_list treats its response as replacement data
        // rather than an appended page.
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void initListeners() {
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRatingBar.getProgress() <= 0) {
                    ToastUtil.showShortToast("请选择您的评分");
                    return;
                }
                // The rating is sent as the bar's integer progress in string form, e.g. progress 4
                // becomes "4".
                mPresenter.star_info(id, mRatingBar.getProgress() + "");
            }
        });
        mRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                mTvScore.setText(rating + "分");
            }
        });
    }

    @Override
    public void initData() {
        // Expects the caller to put a Bundle under "bundle" holding "id" and "name"; id selects
        // whose ratings are loaded and rated.
        mbundle = getIntent().getBundleExtra("bundle");
        id = mbundle.getString("id");
        name = mbundle.getString("name");
        //刷新评论列表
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
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            initList();
        }
        mSwipeRefresh.setEnabled(true);
    }

    //刷新评论列表
    private void initList() {
        mPresenter.star_list(id, pageno + "");
    }

    /**
     * 发布对方评分
     */
    @Override
    public void star_info() {
        //重置界面
        mSwipeRefresh.setRefreshing(true);
        // Reloading page 1 makes the header and totals show the server's state after the
        // submission.
        onRefresh();
    }

    /**
     * 查看对方评论
     */
    @Override
    public void star_list(ScoreEntity mEntity) {
        if (mEntity != null) {
            //根据评论和发布情况显示界面
            ScoreEntity.DataAllBean data_all = mEntity.getData_all();
            // Status "1" means this user already rated the member: the bar becomes display-only
            // and the submit button is hidden; any other status leaves the bar editable.
            if (data_all.getStatus().equals("1")) {
                //已评论
                mTvScoreTitle.setText("我给" + name + "的评分：");
                mRatingBar.setIsIndicator(true);
                mBtnSubmit.setVisibility(View.GONE);
                // The stored score may be fractional while the bar takes whole progress, so it is
                // rounded half-up: "4.5" gives 5, "3.4" gives 3.
                mRatingBar.setProgress(new BigDecimal(Double.valueOf(data_all.getMy_star())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                mTvScore.setText(data_all.getMy_star() + "分");
            } else {
                //未评论
                mTvScoreTitle.setText("给" + name + "评分：");
                mRatingBar.setIsIndicator(false);
                mBtnSubmit.setVisibility(View.VISIBLE);
            }
            //设置总评分
            all_star = data_all.getAll_star();
            mTvTotalScore.setText(all_star);
            // Hands the latest total back to the calling screen under "score" with result code
            // 1011, updated on every page response.
            setResult(1011, new Intent().putExtra("score", all_star));
            //设置进度条
            int one = Integer.valueOf(data_all.getOne());
            int two = Integer.valueOf(data_all.getTwo());
            int three = Integer.valueOf(data_all.getThree());
            int four = Integer.valueOf(data_all.getFour());
            int five = Integer.valueOf(data_all.getFive());
            // Each bar's maximum is the total number of ratings, so bars show shares: with one=2,
            // two=0, three=1, four=3, five=4 the max is 10 and the top bar shows 4 of 10.
            int max = one + two + three + four + five;
            mProgress1.setMax(max);
            mProgress2.setMax(max);
            mProgress3.setMax(max);
            mProgress4.setMax(max);
            mProgress5.setMax(max);
            // The bars run in reverse: mProgress1 shows five-star counts and mProgress5 one-star
            // counts.
            mProgress1.setProgress(five);
            mProgress2.setProgress(four);
            mProgress3.setProgress(three);
            mProgress4.setProgress(two);
            mProgress5.setProgress(one);
            //显示评论详情
            List<ScoreEntity.DatalistBean> mData = mEntity.getDatalist();
            if (mData != null && mData.size() > 0) {
                pageTotal = mEntity.getPage().getTp();
                // Whether the page replaces or extends the list depends only on whether the
                // refresh spinner is showing: the refresh paths set it, load-more does not.
                if (mSwipeRefresh.isRefreshing()) {
                    mAdapter.setNewData(mData);
                    mSwipeRefresh.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.addData(mData);
                    mAdapter.loadMoreComplete();
                }
            } else {
                // An empty or missing review list clears the rows and stops the spinner; pageTotal
                // keeps its previous value.
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setNewData(null);
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public GiveHimAGradeContract.View createView() {
        return this;
    }

    @Override
    public void getError(int ws) {
    }
}
