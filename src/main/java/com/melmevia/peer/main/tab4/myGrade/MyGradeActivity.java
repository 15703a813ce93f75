/*
 * Shows the current user's rating: a header with the average star score, the total and a five-bar
 * breakdown by star count, above a paged list of individual scores. initViews builds the header
 * and list, then starts the first load. onRefresh resets to page 1 and onLoadMoreRequested
 * advances pageno up to pageTotal; both go through initList to the presenter. The presenter calls
 * back star_list, which refills the header on every page. It uses whether the swipe indicator is
 * showing to tell a refresh (replace the list) from a load-more (append).
 */
package com.melmevia.peer.main.tab4.myGrade;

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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.ScoreEntity;
import com.melmevia.peer.main.tab2.adapter.MemberScoreAdapter;

import io.reactivex.ObservableTransformer;

import java.math.BigDecimal;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MyGradeActivity extends BaseActivity<MyGradeContract.View, MyGradeContract.Presenter>
        implements MyGradeContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    private TextView mTvTotalScore;
    private MaterialRatingBar mRatingBar;
    private TextView mTvScore;
    private ProgressBar mProgress1;
    private ProgressBar mProgress2;
    private ProgressBar mProgress3;
    private ProgressBar mProgress4;
    private ProgressBar mProgress5;
    private Button mBtnSubmit;
    private MemberScoreAdapter mAdapter;
    /**
     * pageno is the last page requested. pageTotal is the page count the server last reported;
     * because it starts at 1, a load-more before any non-empty reply ends paging.
     */
    private int pageno = 1;
    private int pageTotal = 1;

    @Override
    public MyGradeContract.Presenter createPresenter() {
        return new MyGradePresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyGradeActivity.this.finish();
            }
        });
        mTvTitle.setText("我的评分");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        // The header is inflated from a separate layout with no parent. Its score-entry block is
        // hidden, and star_list later hides the submit button and makes the rating bar read-only.
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_team_grade, null);
        View layScore = view.findViewById(R.id.mLayScore);
        layScore.setVisibility(View.GONE);
        mTvTotalScore = view.findViewById(R.id.mTvTotalScore);
        mBtnSubmit = view.findViewById(R.id.mBtnSubmit);
        mRatingBar = view.findViewById(R.id.mRatingBar);
        mTvScore = view.findViewById(R.id.mTvScore);

        mProgress1 = view.findViewById(R.id.mProgress1);
        mProgress2 = view.findViewById(R.id.mProgress2);
        mProgress3 = view.findViewById(R.id.mProgress3);
        mProgress4 = view.findViewById(R.id.mProgress4);
        mProgress5 = view.findViewById(R.id.mProgress5);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.title_bg,
                R.color.colorAccent
        );

        mAdapter = new MemberScoreAdapter(null);
        mAdapter.addHeaderView(view);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // The indicator is switched on before loading because star_list reads isRefreshing() to
        // choose between replacing and appending. The retry handlers below do the same.
        mSwipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initListeners() {
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        });
        mNoDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled only while the next page is decided and requested, then
        // enabled again.
        mSwipeRefresh.setEnabled(false);
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();//数据全部加载完毕
        } else {
            pageno++;
            initList();// 请求下一页
        }
        mSwipeRefresh.setEnabled(true);
    }

    private void initList() {
        mPresenter.star_list(pageno + "");
    }

    @Override
    public void star_list(ScoreEntity entity) {
        if (entity != null) {
            ScoreEntity.DataAllBean dataAll = entity.getData_all();
            mRatingBar.setIsIndicator(true);
            mBtnSubmit.setVisibility(View.GONE);
            // my_star is parsed as a double and rounded half up to a whole number for the rating
            // bar, so "3.5" gives 4 and "3.4" gives 3. The text beside it keeps the unrounded
            // value.
            int scoreRating = new BigDecimal(Double.valueOf(dataAll.getMy_star())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            mRatingBar.setProgress(scoreRating);
            mTvScore.setText(dataAll.getMy_star() + "分");
            mTvTotalScore.setText(dataAll.getAll_star());

            // Each count must be integer text, or Integer.valueOf throws. Their sum becomes every
            // bar's maximum, so each bar shows its share of all ratings.
            int one = Integer.valueOf(dataAll.getOne());
            int two = Integer.valueOf(dataAll.getTwo());
            int three = Integer.valueOf(dataAll.getThree());
            int four = Integer.valueOf(dataAll.getFour());
            int five = Integer.valueOf(dataAll.getFive());

            int totalScore = one + two + three + four + five;

            mProgress1.setMax(totalScore);
            mProgress2.setMax(totalScore);
            mProgress3.setMax(totalScore);
            mProgress4.setMax(totalScore);
            mProgress5.setMax(totalScore);

            // The bars run from five stars down: mProgress1 shows the five-star count and
            // mProgress5 the one-star count. With one=1, two=0, three=2, four=3 and five=4, the
            // total is 10 and mProgress1 shows 4 of 10.
            mProgress1.setProgress(five);
            mProgress2.setProgress(four);
            mProgress3.setProgress(three);
            mProgress4.setProgress(two);
            mProgress5.setProgress(one);


            List<ScoreEntity.DatalistBean> list = entity.getDatalist();
            if (list != null && list.size() > 0) {
                // pageTotal is updated only from a non-empty page, using its tp.
                pageTotal = entity.getPage().getTp();
                if (mSwipeRefresh.isRefreshing()) {
                    // A refresh replaces the list, stops the indicator and re-enables load-more.
                    // Otherwise the page is appended and the load-more footer is reset for the
                    // next request.
                    mAdapter.setNewData(list);
                    mSwipeRefresh.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.addData(list);
                    mAdapter.loadMoreComplete();
                }
            } else if (!mSwipeRefresh.isRefreshing()) {
                // An empty load-more page ends loading and keeps the list.
                mAdapter.loadMoreEnd();
            } else {
                // An empty first page clears the list.
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setNewData(null);
            }
        }
    }

    @Override
    public void getError(int type) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public MyGradeContract.View createView() {
        return this;
    }
}
