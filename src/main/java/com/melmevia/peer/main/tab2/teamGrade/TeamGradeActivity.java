package com.melmevia.peer.main.tab2.teamGrade;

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
import com.melmevia.peer.main.tab2.adapter.TeamScoreAdapter;
import com.melmevia.peer.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.math.BigDecimal;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 小队评分: the team's score with the star distribution, the member's own rating (or the bar to
 * give one) and a paged list of the ratings. Every load answers 1008 with the score.
 */
public class TeamGradeActivity extends BaseActivity<TeamGradeContract.View, TeamGradeContract.Presenter> implements TeamGradeContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    Toolbar mToolbar;
    TextView mTvTitle;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefresh;

    private int pageno = 1;
    private int pageTotal = 1;
    private String id = "";//小队id

    private TeamScoreAdapter mAdapter;
    private TextView mTvScoreTitle;
    private TextView mTvScore;
    private TextView mTvTotalScore;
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
        mTvTitle.setText("小队评分");
    }

    @Override
    public TeamGradeContract.Presenter createPresenter() {
        return new TeamGradePresenter(mContext);
    }

    @Override
    public TeamGradeContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        View head = LayoutInflater.from(mContext).inflate(R.layout.head_team_grade, null);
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
        mAdapter = new TeamScoreAdapter(null);
        mAdapter.addHeaderView(head);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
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
                mPresenter.group_score(id, mRatingBar.getProgress() + "");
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
        Bundle mbundle = getIntent().getBundleExtra("bundle");
        id = mbundle.getString("id");
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageno = 1;
        mPresenter.star_score_list(id, pageno + "");
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefresh.setEnabled(false);
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            mPresenter.star_score_list(id, pageno + "");
        }
        mSwipeRefresh.setEnabled(true);
    }

    @Override
    public void group_score() {
        mSwipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void star_score_list(ScoreEntity mEntity) {
        if (mEntity == null) {
            return;
        }
        ScoreEntity.DataAllBean data_all = mEntity.getData_all();
        if (data_all.getStatus().equals("1")) {
            //已评分
            mTvScoreTitle.setText("我的评分：");
            mRatingBar.setIsIndicator(true);
            mBtnSubmit.setVisibility(View.GONE);
            mRatingBar.setProgress(new BigDecimal(Double.valueOf(data_all.getMy_star())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
            mTvScore.setText(data_all.getMy_star() + "分");
        } else {
            mTvScoreTitle.setText("给小队评分：");
            mRatingBar.setIsIndicator(false);
            mBtnSubmit.setVisibility(View.VISIBLE);
        }
        String all_star = data_all.getAll_star();
        mTvTotalScore.setText(all_star);
        setResult(1008, new Intent().putExtra("score", all_star));
        int one = Integer.valueOf(data_all.getOne());
        int two = Integer.valueOf(data_all.getTwo());
        int three = Integer.valueOf(data_all.getThree());
        int four = Integer.valueOf(data_all.getFour());
        int five = Integer.valueOf(data_all.getFive());
        int max = one + two + three + four + five;
        mProgress1.setMax(max);
        mProgress2.setMax(max);
        mProgress3.setMax(max);
        mProgress4.setMax(max);
        mProgress5.setMax(max);
        mProgress1.setProgress(five);
        mProgress2.setProgress(four);
        mProgress3.setProgress(three);
        mProgress4.setProgress(two);
        mProgress5.setProgress(one);
        List<ScoreEntity.DatalistBean> mData = mEntity.getDatalist();
        if (mData != null && mData.size() > 0) {
            pageTotal = mEntity.getPage().getTp();
            if (mSwipeRefresh.isRefreshing()) {
                mAdapter.setNewData(mData);
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(mData);
                mAdapter.loadMoreComplete();
            }
        } else {
            mSwipeRefresh.setRefreshing(false);
            mAdapter.setNewData(null);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
    }
}
