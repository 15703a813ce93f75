/*
 * Shows a paged list of the members of one share group whose schedules fall in a date range, and
 * lets the user filter it by gender. initData reads the start date, end date and group id from the
 * launching intent, then onRefresh resets to page 1 and asks the presenter for that page. The
 * presenter answers through group_itinerary, which replaces the rows if the swipe-refresh spinner
 * is showing and appends them otherwise. Load-more raises pageno until it reaches pageTotal from
 * the last response. Picking a gender in the popup stores it in gender and restarts from page 1,
 * so every request carries the current filter and date range.
 */
package com.melmevia.peer.main.tab2.schedule.scheduleMember;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.CategoryEntity;
import com.melmevia.peer.entitys.ScheduleMemberEntity;
import com.melmevia.peer.main.tab2.adapter.ScheduleMemberAdapter;
import com.melmevia.peer.main.tab2.teamMember.data.MemberDataActivity;
import com.melmevia.peer.main.tab3.adapter.SynthesisAdapter;
import com.melmevia.peer.main.tab4.person.PersonActivity;
import com.melmevia.peer.utils.ScreenUtils;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class ScheduleMemberActivity extends BaseActivity<ScheduleMemberContract.View, ScheduleMemberContract.Presenter> implements ScheduleMemberContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    Toolbar mToolbar;
    TextView mTvTitle;
    TextView mTvTime;
    TextView mTvSex;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ScheduleMemberAdapter mAdapter;
    private PopupWindow mPopupWindow;
    /**
     * One-based page number of the latest request; onRefresh resets it and onLoadMoreRequested
     * raises it.
     */
    private int pageno = 1;
    /**
     * Page count from the latest non-empty response; starting at 1 means a load-more before any
     * data arrives just ends.
     */
    private int pageTotal = 1;
    /**
     * The three filter options built in initData; the popup shows these same entities, so the
     * selection flag set on one survives between popups.
     */
    private java.util.List<CategoryEntity> mSexList = new ArrayList<>();
    private String startDate = "";//查询开始时间
    private String endDate = "";//查询结束时间
    private String gender = "";//用户性别：全部=‘’，男=‘男’，女=‘女’
    private String group_id = "";//分享组ID
    /**
     * The up arrow marks the open popup and the down arrow is restored by the popup's dismiss
     * listener.
     */
    private Drawable upDrawable, downDrawable;//三角形


    @Override
    public ScheduleMemberContract.Presenter createPresenter() {
        return new ScheduleMemberPresenter(mContext);
    }

    @Override
    public ScheduleMemberContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_schedule_member;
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

        // Highlights the label and turns the arrow up before opening the popup; the dismiss
        // listener in showDialog undoes both.
        mTvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvSex.setTextColor(ContextCompat.getColor(mContext, R.color.title_bg));
                mTvSex.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                showDialog(v);
            }
        });
        mTvTitle.setText("同日程成员");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts empty; rows arrive only through group_itinerary.
        mAdapter = new ScheduleMemberAdapter(null);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        // Scrolling to the end of mRecyclerView calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The spinner is set before the first request so group_itinerary treats the first response
        // as a refresh and replaces the list instead of appending.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.mLayout) {//其他用户详情
                    ScheduleMemberEntity entity = mAdapter.getItem(position);
                    // The logged-in user gets their own profile page; anyone else gets the member
                    // data page with their id, from set to "other" and the group id.
                    if (entity.getUser_id().equals(App.getUser_id())) {
                        startActivity(PersonActivity.class);
                    } else {
                        Bundle bd = new Bundle();
                        bd.putString("id", entity.getUser_id());
                        bd.putString("from", "other");
                        bd.putString("group_id", group_id);
                        startActivity(MemberDataActivity.class, bd);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The intent must carry a "bundle" extra holding "start", "end" and "id"; without it
        // mBundle is null and the next line throws.
        Bundle mBundle = this.getIntent().getBundleExtra("bundle");
        startDate = mBundle.getString("start");
        endDate = mBundle.getString("end");
        group_id = mBundle.getString("id");

        mTvTime.setText(startDate + " -- " + endDate);
        downDrawable = getResources().getDrawable(R.mipmap.icon_down_black);
        upDrawable = getResources().getDrawable(R.mipmap.icon_up_blue);
        // Cleared first so a second initData does not duplicate the options; each option's id is
        // the value later sent as gender, with the empty id meaning no filter.
        mSexList.clear();
        mSexList.add(new CategoryEntity("不限", ""));
        mSexList.add(new CategoryEntity("只看男性", "男"));
        mSexList.add(new CategoryEntity("只看女性", "女"));
        // No spinner is set here, because initViews has already set it.
        onRefresh();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void onRefresh() {
        // Every refresh restarts at page 1; whether the rows are replaced depends on the spinner
        // check in group_itinerary.
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is switched off while the page counter is checked and the request is
        // issued, then switched back on.
        mSwipeRefreshLayout.setEnabled(false);
        // With pageTotal 3, after page 3 pageno is 3, so the next call ends load-more instead of
        // asking for page 4.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno = pageno + 1;
            initList();
        }
        mSwipeRefreshLayout.setEnabled(true);
    }

    private void initList() {
        // Sends the current filter and date range with the page number as text, for example pageno
        // 2 becomes "2".
        mPresenter.group_itinerary(group_id, startDate, endDate, gender, pageno + "");
    }

    private void showDialog(View mTvFile) {

        int[] location = new int[2];
        mTvFile.getLocationOnScreen(location);

        //获得view的高度
        int height = mTvFile.getMeasuredHeight();
        //当前屏幕高度
        int screenHeight = ScreenUtils.getScreenHeight();
        // The popup fills the space below the label; with a screen height of 1920, a label top of
        // 300 and a label height of 100, the height is 1520.
        int totalHeight = screenHeight - location[1] - height;//popupWindow高度

        LinearLayout pop = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classifys, null, false);
        // The shared popup layout has other sections; only the gender sub-list is left visible.
        pop.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        pop.findViewById(R.id.mLayTime).setVisibility(View.GONE);
        LinearLayout popLayout = (LinearLayout) pop.findViewById(R.id.popupwindow);
        popLayout.setBackgroundResource(R.color.translucent_50_color);
        // Tapping the translucent backdrop below the list closes the popup.
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        RecyclerView sub_listview = (RecyclerView) pop.findViewById(R.id.sub_listview);
        View sub_popupwindow = pop.findViewById(R.id.sub_popupwindow);
        sub_popupwindow.setVisibility(View.VISIBLE);

        SynthesisAdapter srAdapter = new SynthesisAdapter(null);
        sub_listview.setLayoutManager(new LinearLayoutManager(mContext));
        sub_listview.setAdapter(srAdapter);
        srAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                List<CategoryEntity> mList = adapter.getData();
                if (view.getId() == R.id.sub_item) {
                    // Clears every flag and sets only the tapped one, so exactly one option is
                    // selected; the option with no filter puts back the plain "性别" label.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(false);
                        if (i == position) {
                            mList.get(i).setSelect(true);
                            if (mList.get(i).getCategory_name().equals("不限")) {
                                mTvSex.setText("性别");
                            } else {
                                mTvSex.setText(mList.get(i).getCategory_name());
                            }
                            // The option's id ("", "男" or "女") becomes the gender sent with the
                            // next request.
                            gender = mList.get(i).getId();
                        }
                    }
                    srAdapter.notifyDataSetChanged();
                    mPopupWindow.dismiss();
                    // The spinner must be on before onRefresh so the response replaces the list
                    // rather than being appended to it.
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
        srAdapter.setNewData(mSexList);

        mPopupWindow = new PopupWindow(pop, ScreenUtils.getScreenWidth(), totalHeight, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());//点击自身意外区域自动消失
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvSex.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
                mTvSex.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            }
        });
        // The y offset is screenHeight - totalHeight, which is the label's bottom edge: 1920 -
        // 1520 = 400 in the example above.
        mPopupWindow.showAtLocation(mTvFile, Gravity.TOP, 0, screenHeight - totalHeight);
        mPopupWindow.update();
    }

    @Override
    public void getError(int errorCode) {

    }

    /**
     * A non-empty page updates pageTotal from getPage().getTp(); if the spinner is on, it replaces
     * the rows and re-enables load-more, otherwise it appends them and marks load-more complete.
     */
    @Override
    public void group_itinerary(BaseListEntity<ScheduleMemberEntity> entity) {
        java.util.List<ScheduleMemberEntity> mList = entity.getData().getDatalist();
        if (mList != null && mList.size() > 0) {
            pageTotal = entity.getData().getPage().getTp();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mAdapter.setNewData(mList);
                mSwipeRefreshLayout.setRefreshing(false);
                //允许加载更多
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(mList);
                mAdapter.loadMoreComplete();
            }
        } else {
            // A null or empty list stops the spinner, clears the adapter and shows the base
            // class's no-data view.
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
