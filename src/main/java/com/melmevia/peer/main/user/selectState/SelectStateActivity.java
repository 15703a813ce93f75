/*
 * Shows a country/region list with a hot section on top, a side letter index and section headers,
 * and returns the user's choice to the caller. initData reads whether multiple choice is allowed
 * and asks the presenter for the list. The presenter later calls country_list, which builds the
 * lists, decorations and adapter. In single mode a tap returns one name at once with result code
 * 1029. In multiple mode taps add or remove cities in selectCitys, and the sure button returns the
 * merged names joined by commas with result code 1030.
 */
package com.melmevia.peer.main.user.selectState;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.main.user.selectState.adapter.CityListAdapter;
import com.melmevia.peer.main.user.selectState.adapter.decoration.DividerItemDecoration;
import com.melmevia.peer.main.user.selectState.adapter.decoration.SectionItemDecoration;
import com.melmevia.peer.main.user.selectState.model.CityEntity;
import com.melmevia.peer.main.user.selectState.view.SideIndexBar;
import com.melmevia.peer.main.user.zone.ZoneEntity;
import com.melmevia.peer.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * description  选择国家/地区
 */
public class SelectStateActivity extends BaseActivity<SelectStateContract.View, SelectStateContract.Presenter> implements SelectStateContract.View, SideIndexBar.OnIndexTouchedChangedListener {


    /**
     * Filled by SelectStateActivity_ViewBinding from the layout and set back to null on unbind.
     */
    Toolbar mToolbar;
    TextView mTvSure;
    RecyclerView mRecyclerView;
    TextView mTvOverlay;
    SideIndexBar mSideIndexBar;

    private CityListAdapter mAdapter;
    private List<CityEntity> mAllCities = new ArrayList<>();
    private List<CityEntity> mHotCities = new ArrayList<>();
    /**
     * Overwritten in initData from the launching Intent; it decides whether the sure button shows
     * and how taps are handled.
     */
    private boolean isMultiple = true;
    /**
     * One Intent is reused for both result paths, so any extras put on it earlier stay on it.
     */
    private Intent intent = new Intent();
    /**
     * Cities ticked in multiple mode; mySort merges any repeated ids before the result is built.
     */
    private List<CityEntity> selectCitys = new ArrayList<>();


    @Override
    public SelectStateContract.Presenter createPresenter() {
        return new SelectStatePresenter(mContext);
    }

    @Override
    public SelectStateContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_select_state;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .keyboardEnable(true)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    @Override
    public void initViews() {

        //索引设置
        mSideIndexBar.setOverlayTextView(mTvOverlay)//设置HUD
                .setOnIndexChangedListener(this);

    }

    @Override
    public void initListeners() {


        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Besides prompting the user, this keeps the trailing-comma trim below from
                // running on an empty string.
                if (selectCitys.size() <= 0) {
                    ToastUtil.showShortToast("请选择您想去的国家/地区");
                    return;
                }

                List<CityEntity> sortCitys = mySort(selectCitys);

                String names = "";
                for (int i = 0; i < sortCitys.size(); i++) {
                    names += sortCitys.get(i).getName() + ",";
                }

                // Drops the trailing comma: names A and B build "A,B," and become "A,B".
                names = names.substring(0, names.length() - 1);

                intent.putExtra("names", names);
                setResult(1030, intent);
                finish();
            }
        });


    }


    /**
     * 按id合并重复项，并反转顺序
     */
    public static List<CityEntity> mySort(List<CityEntity> lists) {

        // Keys by id. The first city seen for an id is kept, and a repeat replaces it with a new
        // CityEntity copied from that first entry, so ids 1, 2, 1 give two cities. The output
        // order is the HashMap's key order reversed, not the selection order.
        HashMap<String, CityEntity> resultMap = new HashMap<>();
        for (CityEntity q : lists) {
            String key = q.getId();
            if (resultMap.containsKey(key)) {
                resultMap.put(key, new CityEntity(key, resultMap.get(key).getFirst_charter(), resultMap.get(key).getName(), resultMap.get(key).getPhone_num(), resultMap.get(key).isSelect()));
            } else {
                resultMap.put(key, q);
            }
        }
        ArrayList<CityEntity> resultList = new ArrayList<>();
        for (String key : resultMap.keySet()) {
            resultList.add(resultMap.get(key));
        }
        Collections.reverse(resultList);
        return resultList;
    }


    @Override
    public void initData() {

        // The launching Intent must carry a Bundle under "bundle"; if the isMultiple key is
        // missing, getBoolean yields false and single mode is used.
        isMultiple = getIntent().getBundleExtra("bundle").getBoolean("isMultiple");
        mTvSure.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
        mPresenter.country_list();
    }


    @Override
    public void onIndexChanged(String letter, int position) {

        // Only the letter is used; the position argument is ignored.
        mAdapter.scrollToSection(letter);
    }

    @Override
    public void country_list(ZoneEntity entity) {

        // Both lists are cleared so a repeated callback does not append a second copy of the data.
        mHotCities.clear();
        mAllCities.clear();

        for (int i = 0; i < entity.getHotlist().size(); i++) {
            CityEntity obj = entity.getHotlist().get(i);
            // Each hot city gets the hot-section label as its first letter, so it groups under
            // that header.
            obj.setFirst_charter("常用国家/地区");
            mHotCities.add(obj);
        }

        for (int i = 0; i < entity.getDatalist().size(); i++) {
            // Flattens the per-letter groups into one list, in the order they appear in the
            // response.
            mAllCities.addAll(entity.getDatalist().get(i).getFirst_list());
        }
        // A header entry built from the hot-section label goes first, so position 0 holds the hot
        // section and the letter groups follow.
        mAllCities.add(0, new CityEntity("常用国家/地区", "常用国家/地区"));

        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        //分组标题
        SectionItemDecoration sectionItemDecoration = new SectionItemDecoration(SelectStateActivity.this, mAllCities);
        // The section headers and the adapter read the same mAllCities list object.
        mRecyclerView.addItemDecoration(sectionItemDecoration, 0);
        //Item 分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(SelectStateActivity.this);
        mRecyclerView.addItemDecoration(dividerItemDecoration, 1);

        mAdapter = new CityListAdapter(mContext, mAllCities, mHotCities, isMultiple);
        mAdapter.setClickListener(new CityListAdapter.ClickListener() {
            @Override
            public void onClick(CityEntity city) {

                if (!isMultiple) {
                    intent.putExtra("name", city.getName());
                    setResult(1029, intent);
                    finish();
                } else {
                    // isSelect decides the direction: a selected city is added, otherwise entries
                    // with the same id are removed from selectCitys.
                    if (city.isSelect()) {
                        selectCitys.add(city);
                    } else {
                        for (int i = 0; i < selectCitys.size(); i++) {
                            if (selectCitys.get(i).getId().equals(city.getId())) {
                                selectCitys.remove(i);
                            }
                        }
                    }
                }

            }

        });
        mAdapter.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // refreshLocationItem runs only once scrolling has stopped, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mAdapter.refreshLocationItem();
                }

            }
        });
    }

    @Override
    public void getError(int type) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets the presenter tie its requests to this activity's lifecycle.
        return bindToLifecycle();
    }

}
