/*
 * Shows the country/region dialing-code picker. initData asks the presenter for the list, and
 * country_list sorts the returned groups with PinyinComparators before handing them to
 * ZoneAdapter. The SideBar scrolls the list to the first group whose heading starts with the
 * touched letter. Picking an entry returns its phone_num as a string extra with result code 1027
 * and closes the screen.
 */
package com.melmevia.peer.main.user.zone;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.main.user.selectState.model.CityEntity;

import io.reactivex.ObservableTransformer;

import java.util.Collections;

public class SelectZoneActivity extends BaseActivity<SelectZoneContract.View, SelectZoneContract.Presenter> implements SelectZoneContract.View {

    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTVDialog)
    TextView mTVDialog;
    @BindView(R.id.mSideBar)
    SideBar mSideBar;

    private ZoneAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private PinyinComparators pinyinComparator;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("选择国家/地区");
    }


    @Override
    public void initViews() {
        pinyinComparator = new PinyinComparators();
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        // Starts empty; country_list fills it later through setNewData once the presenter delivers
        // data.
        mAdapter = new ZoneAdapter(null);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mSideBar.setTextView(mTVDialog);
    }


    @Override
    public void initListeners() {
        //设置右侧SideBar触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // -1 means no group starts with that letter, so the list stays where it is.
                if (position != -1) {
                    // Offset 0 puts the matching group heading at the very top of the visible
                    // list.
                    mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        mAdapter.setOnItemClick(new ZoneAdapter.OnItemClick() {
            @Override
            public void onClick(CityEntity cityEntity) {
                Intent mIntent = new Intent();
                // Appending "" turns phone_num into a String whatever its type, and the caller
                // reads it under the key "phone_num".
                mIntent.putExtra("phone_num", cityEntity.getPhone_num() + "");
                setResult(1027, mIntent);
                finish();
            }
        });
    }


    @Override
    public void initData() {
        mPresenter.country_list();
    }


    @Override
    public void country_list(ZoneEntity zoneEntity) {
        if (zoneEntity != null) {
            // Sorting in place before setNewData makes the adapter's row order, which
            // getPositionForSection searches, follow the comparator order. A null zoneEntity
            // leaves the list as it was.
            Collections.sort(zoneEntity.getDatalist(), pinyinComparator);
            mAdapter.setNewData(zoneEntity.getDatalist());
        }
    }


    @Override
    public void getError(int errorCode) {
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public SelectZoneContract.View createView() {
        return this;
    }

    @Override
    public SelectZoneContract.Presenter createPresenter() {
        // The presenter keeps this activity's context and passes it to the model's request.
        return new SelectZonePresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_select_zone;
    }
}
