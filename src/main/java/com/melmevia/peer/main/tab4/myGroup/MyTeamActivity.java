/*
 * Hosts three tabbed pages of team lists: the ones the user created, manages and joined. Each page
 * is a MyTeamFragment that is given its type through setState before the pager adapter shows it.
 * The fragment list built in initViews is indexed by position 0 to 2 by the adapter, the tab
 * listener, refreshData and onActivityResult. When the activity is recreated, pages already held
 * by the FragmentManager are reused. The mIvRight view opens team creation, and a successful
 * creation reloads only the first page.
 */
package com.melmevia.peer.main.tab4.myGroup;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.main.tab1.creatTeam.CreatTeamActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的小队
 */
public class MyTeamActivity extends BaseActivity {

    Toolbar mToolbar;
    TextView mTvTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    public MyTeamFragment oneProFragment, twoProFragment, threeProFragment;
    private FragmentPagerAdapter pageAdapter1;
    /**
     * Titles and type codes share indices: the page at index i shows mTitles[i] and receives
     * mTypes[i].
     */
    private String[] mTitles = {"我创建的", "我管理的", "我加入的"};
    private String[] mTypes = {"1", "2", "3"};

    @Override
    public BasePresenter createPresenter() {
        // No activity-level presenter or view contract; each page creates its own presenter.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_my_team;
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
        mTvTitle.setText("我的小队");
    }

    @Override
    public void initViews() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        fragmentList = new ArrayList<>();

        // Each field is filled only when still null, and restoredOrNew first looks for a fragment
        // the pager left in the FragmentManager, so a recreated activity reuses restored pages
        // instead of adding new ones.
        if (oneProFragment == null) {
            oneProFragment = restoredOrNew(0);
        }
        if (twoProFragment == null) {
            twoProFragment = restoredOrNew(1);
        }
        if (threeProFragment == null) {
            threeProFragment = restoredOrNew(2);
        }
        fragmentList.add(oneProFragment);
        fragmentList.add(twoProFragment);
        fragmentList.add(threeProFragment);
        // Types are set on every pass, so a restored page gets its type again; the page reads it
        // on its next request.
        for (int i = 0; i < mTypes.length; i++) {
            ((MyTeamFragment) fragmentList.get(i)).setState(mTypes[i]);
        }

        pageAdapter1 = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };

        viewPager.setAdapter(pageAdapter1);
        // A limit of 3 keeps all three pages alive, so switching tabs does not destroy a list and
        // load it again.
        viewPager.setOffscreenPageLimit(mTitles.length);
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt returns null past the last tab, so mTitles must not be longer than
        // fragmentList.
        for (int i = 0; i < mTitles.length; i++) {
            tabLayout.getTabAt(i).setText(mTitles[i]);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tells the newly selected page's fragment it is shown by calling
                // onHiddenChanged(false); with every page kept alive, this is the signal a page
                // gets when the user returns to it.
                fragmentList.get(tab.getPosition()).onHiddenChanged(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    private MyTeamFragment restoredOrNew(int position) {
        // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>, so
        // for pager id 7 and position 1 the lookup is android:switcher:7:1. viewPager must already
        // be assigned. A found fragment that is not a MyTeamFragment is ignored and a new one is
        // made.
        Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        return f instanceof MyTeamFragment ? (MyTeamFragment) f : new MyTeamFragment();
    }

    //刷新数据
    public void refreshData() {
        // Reloads every page from page 1; a page calls this when its result asks for a full
        // refresh.
        for (int i = 0; i < fragmentList.size(); i++) {
            ((MyTeamFragment) fragmentList.get(i)).initData();
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.mIvRight) {
            // Uses request code 1001, but onActivityResult matches on resultCode only.
            startActivityForResult(CreatTeamActivity.class, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first page, the teams the user created, reloads; the other two keep their rows.
        if (resultCode == 1015) {//创建小队成功
            ((MyTeamFragment) fragmentList.get(0)).initData();
        }
    }
}
