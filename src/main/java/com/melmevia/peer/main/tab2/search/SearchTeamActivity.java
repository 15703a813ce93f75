/*
 * Runs a team search screen: the user filters by keyword, by a map point and by categories, pages
 * through matching teams, and joins a team or opens its chat. initData asks the presenter for root
 * categories and the first page. category_get_list then fans out one child request per root and
 * collects the children in mMap. Each search sends the shared lat/lng, my_lat/my_lng, keyword,
 * category_id and pageno fields through initList, and group_get_list either replaces or appends
 * rows depending on whether the swipe spinner is showing. The map and location client exist only
 * after location permission is granted, and every access to them is null-checked.
 */
package com.melmevia.peer.main.tab2.search;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.CategoryEntity;
import com.melmevia.peer.entitys.FindEntity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.main.tab1.SaveDB;
import com.melmevia.peer.main.tab1.adapter.TeamClassifyRootAdapter;
import com.melmevia.peer.main.tab1.adapter.TeamClassifySubAdapter;
import com.melmevia.peer.main.tab2.FindContract;
import com.melmevia.peer.main.tab2.FindPresenter;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;
import com.melmevia.peer.main.tab4.adapter.MyGroupAdapter;
import com.melmevia.peer.main.tab4.myGroup.MyTeamActivity;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.InfoDialog;
import com.melmevia.peer.widget.highlight.HighLight;
import com.melmevia.peer.widget.highlight.position.OnBottomPosCallback;
import com.melmevia.peer.widget.highlight.position.OnRightPosCallback;
import com.melmevia.peer.widget.highlight.shape.RectLightShape;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The class is the contract view, the pull-to-refresh listener and the load-more listener all at
 * once. The annotation makes PermissionsDispatcher generate
 * SearchTeamActivityPermissionsDispatcher, which calls allowPermission once location access is
 * granted.
 */
@RuntimePermissions
public class SearchTeamActivity extends BaseActivity<FindContract.View, FindContract.Presenter> implements FindContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    public FindContract.Presenter createPresenter() {
        return new FindPresenter(mContext);
    }

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvMore)
    ImageView mIvMore;
    @BindView(R.id.mTvMore)
    TextView mTvMore;
    @BindView(R.id.mLayMore)
    LinearLayout mLayMore;
    @BindView(R.id.mIvType)
    ImageView mIvType;
    @BindView(R.id.mTvType)
    TextView mTvType;
    @BindView(R.id.mLayType)
    LinearLayout mLayType;
    @BindView(R.id.mIvLocation)
    ImageView mIvLocation;
    @BindView(R.id.mTvLocation)
    TextView mTvLocation;
    @BindView(R.id.mLayLocation)
    LinearLayout mLayLocation;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.mBtnSearch)
    Button mBtnSearch;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Panel that holds the map and the lock button. It is shown alternately with mLayoutType
     * inside mLayoutMore.
     */
    @BindView(R.id.mRlyLocation)
    RelativeLayout mRlyLocation;
    @BindView(R.id.mBaiduMapView)
    MapView mBaiduMapView;
    @BindView(R.id.mLayoutType)
    LinearLayout mLayoutType;
    @BindView(R.id.mLayout)
    LinearLayout mLayout;
    @BindView(R.id.mRootRecyclerView)
    RecyclerView mRootRecyclerView;
    @BindView(R.id.mSubRecyclerView)
    RecyclerView mSubRecyclerView;
    @BindView(R.id.mBtnClean)
    Button mBtnClean;
    @BindView(R.id.mBtnSearchs)
    Button mBtnSearchs;
    @BindView(R.id.mLayTypes)
    LinearLayout mLayTypes;
    @BindView(R.id.mBtnLock)
    Button mBtnLock;
    @BindView(R.id.mTvLockMessage)
    TextView mTvLockMessage;
    /**
     * Expandable filter panel toggled by mLayMore and collapsed again by cleanAndRefresh.
     */
    @BindView(R.id.mLayoutMore)
    LinearLayout mLayoutMore;
    @BindView(R.id.mTvmMyTeam)
    TextView mTvmMyTeam;
    @BindView(R.id.mLayMyTeam)
    LinearLayout mLayMyTeam;


    /**
     * Assigned only in initMap, so it stays null when location permission is refused.
     */
    BaiduMap mBaiduMap;
    /**
     * Created in initMap. It stays null if permission is refused or if its constructor fails
     * inside the try block.
     */
    LocationClient mLocClient;

    /**
     * The back arrow sets result 1031 before finishing, the same code onBackPressed sets, so the
     * caller receives one code whichever way the user leaves.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(1031);
                finish();
            }
        });
        mTvTitle.setText("搜索");
    }

    /**
     * Child categories keyed by parent id, filled by the type-2 category responses. The selection
     * flags on these entities are what mBtnSearchs reads and mBtnClean clears.
     */
    private final Map<String, List<CategoryEntity>> mMap = new HashMap<>();
    private TeamClassifyRootAdapter mRootAdapter;
    private TeamClassifySubAdapter mSubAdapter;

    /**
     * Root categories appear as a vertical list and their children as a 3-column staggered grid;
     * the team results use a plain vertical list.
     */
    @Override
    public void initViews() {
        mRootAdapter = new TeamClassifyRootAdapter(null);
        mSubAdapter = new TeamClassifySubAdapter(null);
        mRootRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSubRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRootRecyclerView.setAdapter(mRootAdapter);
        mSubRecyclerView.setAdapter(mSubAdapter);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);
        // The results adapter starts empty; its load-more callback is tied to mRecyclerView and
        // lands in onLoadMoreRequested.
        mAdapter = new MyGroupAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // Seeds both the search point and the device point from the app-wide location. Without it
        // they stay "" until the first fix or the first map drag.
        if (App.mLatLng != null) {
            lat = "" + App.mLatLng.latitude;
            lng = "" + App.mLatLng.longitude;
            my_lat = lat;
            my_lng = lng;
        }

        // Offsets the filter panel 46dp down from its container's top edge.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLayoutMore.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.dp2px(46), 0, 0);

        // Starts the permission flow: a grant leads to allowPermission and so initMap, while a
        // refusal leaves the map and location client uninitialized.
        SearchTeamActivityPermissionsDispatcher.allowPermissionWithPermissionCheck(this);
    }

    /**
     * Turns on the location layer, starts the location client and locks map rotation and tilt. A
     * finished map move becomes the new search point.
     */
    private void initMap() {
        mBaiduMap = mBaiduMapView.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        try {
            // The privacy flag is set before the client is constructed. Any failure in this block
            // is only printed, and the map settings below still run.
            LocationClient.setAgreePrivacy(true);
            mLocClient = new LocationClient(mContext);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Asks for a fix every 5000 ms, but onReceiveLocation stops the client after the first
            // delivered fix, so each start yields one update.
            option.setScanSpan(5000);
            option.setIsNeedAddress(true);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mBaiduMapView.showZoomControls(false);//隐藏缩放按钮
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);//禁止旋转
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);//禁止俯视

        // Only the finish callback does work: it copies the map centre into lat/lng, so dragging
        // the map moves the search point while my_lat/my_lng keep the device location.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                lat = "" + mapStatus.target.latitude;
                lng = "" + mapStatus.target.longitude;
            }
        });
    }

    @Override
    public void initListeners() {
        // 类别列表设置数据监听
        mRootAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.mTextView) {
                    List<CategoryEntity> data = mRootAdapter.getData();
                    for (int index = 0; index < data.size(); index++) {
                        data.get(index).setSelect(index == position);
                    }
                    mSubAdapter.setNewData(mMap.get(data.get(position).getId()));
                    mRootAdapter.notifyDataSetChanged();
                }
            }
        });

        // Toggles one child category. The flag lives on the CategoryEntity itself, so selections
        // survive switching roots, and several children under different roots can be selected
        // together.
        mSubAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.mTextView) {
                    CategoryEntity data = mSubAdapter.getItem(position);
                    data.setSelect(!data.isSelect());
                    mSubAdapter.notifyItemChanged(position);
                }
            }
        });

        // 搜索框设置数据回调
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                    hideSoftKeyBoard();
                }
                return false;
            }
        });

        // 列表中的空页面点击设置
        View.OnClickListener refreshClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        };
        mErrorView.setOnClickListener(refreshClickListener);
        mNoDataView.setOnClickListener(refreshClickListener);

        // 列表项点击监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectPosition = position;
                TeamEntity mEntity = mAdapter.getItem(selectPosition);
                if (view.getId() == R.id.mLayout) {
                    // A join status of "1" opens the chat directly with isFirst false. Any other
                    // status asks for confirmation and then calls the presenter, whose answer
                    // arrives in group_create_user.
                    if (mEntity.getJoin_status().equals("1")) {
                        mBundle = new Bundle();
                        // The team id must parse as an int, or Integer.valueOf throws
                        // NumberFormatException.
                        mBundle.putInt("type_id", Integer.valueOf(mEntity.getId()));
                        mBundle.putString("name", mEntity.getName());
                        mBundle.putBoolean("isFirst", false);
                        startActivityForResult(TeamChatActivity.class, 1001, mBundle);
                    } else {
                        InfoDialog infoDialog = new InfoDialog(mContext, "", "确定加入该同行小队?");
                        infoDialog.setCancelButtonText("取消");
                        infoDialog.setConfirmButtonText("确定");
                        infoDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        infoDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                mPresenter.group_create_user(mAdapter, mEntity.getId());
                            }
                        });
                        infoDialog.show();
                    }
                }
            }
        });
    }

    /**
     * When true, the next location fix re-centres the map and overwrites lat/lng. It is cleared
     * after that fix and set again when the map is unlocked.
     */
    private boolean isFirstLoc = true;
    /**
     * True while the map is locked, meaning scroll gestures are disabled; it starts false, so the
     * map starts unlocked.
     */
    private boolean isLock = false;

    @OnClick({R.id.mLayMore, R.id.mLayType, R.id.mLayLocation, R.id.mBtnSearch,
            R.id.mBtnClean, R.id.mBtnSearchs, R.id.mBtnLock, R.id.mLayMyTeam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Resets the search point to the device location, or "" when none is known. It then
            // clears category_id and every child selection and searches again; the keyword and
            // my_lat/my_lng are kept.
            case R.id.mBtnClean:
                if (App.mLatLng != null) {
                    lat = "" + App.mLatLng.latitude;
                    lng = "" + App.mLatLng.longitude;
                } else {
                    lat = "";
                    lng = "";
                }
                category_id = "";
                for (List<CategoryEntity> value : mMap.values()) {
                    for (int index = 0; index < value.size(); index++) {
                        value.get(index).setSelect(false);
                    }
                }
                mSubAdapter.notifyDataSetChanged();

                cleanAndRefresh();
                break;
            case R.id.mBtnSearchs:
                // If categories never loaded, this retries the root request instead of searching.
                if (mMap.size() <= 0) {
                    mPresenter.category_get_list(1, "1");
                } else {
                    // 获取选中的id列表
                    category_id = "";
                    int selectSize = 0;

                    // Joins the ids of every selected child with commas. For example, selecting
                    // ids 3 and 7 builds "3,7," and the trim below makes it "3,7". The order
                    // follows HashMap iteration, not the on-screen order.
                    for (List<CategoryEntity> value : mMap.values()) {
                        for (int index = 0; index < value.size(); index++) {
                            if (value.get(index).isSelect()) {
                                selectSize++;
                                category_id += value.get(index).getId() + ",";
                            }
                        }
                    }

                    // With nothing selected the string is "", and substring(0, -1) would throw, so
                    // that case keeps "" as the no-filter value.
                    if (selectSize == 0) {
                        category_id = "";
                    } else {
                        // 去除最后的逗号
                        category_id = category_id.substring(0, category_id.length() - 1);
                    }

                    cleanAndRefresh();
                }
                break;
            // Traced from the start state isLock false: the first tap shows "取消锁定", disables
            // scrolling, shows the lock message and sets isLock true. The second tap re-enables
            // scrolling, re-arms the first fix, restarts locating and resets both points to the
            // device location.
            case R.id.mBtnLock:
                mBtnLock.setText(isLock ? "锁定位置" : "取消锁定");
                if (mBaiduMap != null) {
                    mBaiduMap.getUiSettings().setScrollGesturesEnabled(isLock);
                }
                mTvLockMessage.setVisibility(isLock ? View.GONE : View.VISIBLE);
                if (isLock) {
                    isFirstLoc = true;
                    if (mLocClient != null) {
                        // The listener is registered again because onReceiveLocation unregistered
                        // it after the previous fix.
                        mLocClient.registerLocationListener(myListener);
                        mLocClient.start();
                    }
                    if (App.mLatLng != null) {
                        lat = "" + App.mLatLng.latitude;
                        lng = "" + App.mLatLng.longitude;
                        my_lat = lat;
                        my_lng = lng;
                    }
                }
                isLock = !isLock;
                break;
            // Searches with the current keyword and filters after collapsing the panel.
            case R.id.mBtnSearch:
                cleanAndRefresh();
                break;
            // Toggles the filter panel. Opening it registers a map-loaded callback that can show
            // the second tip once. The map itself is visible only when App.isChina is set. There
            // is no break, so either way control falls into the mLayLocation case and the location
            // tab ends up selected.
            case R.id.mLayMore:
                if (mLayoutMore.getVisibility() == View.VISIBLE) {
                    mTvMore.setTextColor(getResources().getColor(R.color.c_666));
                    mIvMore.setImageResource(R.mipmap.icon_down_black);
                    mLayoutMore.setVisibility(View.GONE);
                } else {
                    if (mBaiduMap != null) {
                        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                            @Override
                            public void onMapLoaded() {
                                if (PreferencesManager.getInstance().getShowFind3Tip()) {
                                    showMoreTipView();
                                }
                            }
                        });
                    }

                    mTvMore.setTextColor(getResources().getColor(R.color.title_bg));
                    mIvMore.setImageResource(R.mipmap.icon_up_blue);
                    mLayoutMore.setVisibility(View.VISIBLE);
                    mBaiduMapView.setVisibility(App.isChina ? View.VISIBLE : View.GONE);
                }
                // 展开或收起后切回位置选项
            case R.id.mLayLocation:
                mTvLocation.setTextColor(getResources().getColor(R.color.title_bg));
                mTvType.setTextColor(getResources().getColor(R.color.c_333));
                mIvLocation.setImageResource(R.mipmap.icon_up_blue);
                mIvType.setImageResource(R.mipmap.icon_down_black);
                mRlyLocation.setVisibility(View.VISIBLE);
                mLayoutType.setVisibility(View.GONE);
                break;
            // Switches the panel to the category tab, which mirrors the styling of the location
            // case.
            case R.id.mLayType:
                mTvLocation.setTextColor(getResources().getColor(R.color.c_333));
                mTvType.setTextColor(getResources().getColor(R.color.title_bg));
                mIvLocation.setImageResource(R.mipmap.icon_down_black);
                mIvType.setImageResource(R.mipmap.icon_up_blue);
                mRlyLocation.setVisibility(View.GONE);
                mLayoutType.setVisibility(View.VISIBLE);
                break;
            case R.id.mLayMyTeam:
                startActivity(MyTeamActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Collapses the panel back to its location tab, then turns the spinner on before onRefresh.
     * group_get_list uses that spinner state to replace the list rather than append to it, so the
     * order of these two steps matters.
     */
    private void cleanAndRefresh() {
        mTvMore.setTextColor(getResources().getColor(R.color.c_666));
        mIvMore.setImageResource(R.mipmap.icon_down_black);
        mLayoutMore.setVisibility(View.GONE);
        mRlyLocation.setVisibility(View.VISIBLE);
        mLayoutType.setVisibility(View.GONE);

        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * The first tip is posted to mLayout so it runs after the view hierarchy is laid out and the
     * highlighted views have positions. The root category request and page 1 then start together.
     */
    @Override
    public void initData() {
        if (mLayout != null) {
            mLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (PreferencesManager.getInstance().getShowFind2Tip()) {
                        showTipView();
                    }
                }
            });
        }

        mPresenter.category_get_list(1, "1");

        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Highlights the search box and the filter toggle. The preference is cleared so this tip shows
     * only once.
     */
    public void showTipView() {
        // 使用highLight
        HighLight mHightLight = new HighLight(mContext)
                .addHighLight(mEtSearch, R.layout.tip_find_searchss_layout,
                        new OnBottomPosCallback(7.f), new RectLightShape())
                .addHighLight(R.id.mLayMore, R.layout.tip_empty_layout,
                        new OnBottomPosCallback(7.f), new RectLightShape());
        mHightLight.show();
        PreferencesManager.getInstance().setShowFind2Tip(false);
    }

    /**
     * Highlights the search box, the category area and the lock button, then clears its own
     * preference so it also shows once.
     */
    public void showMoreTipView() {
        // 使用highLight
        HighLight mHightLight = new HighLight(mContext)
                .addHighLight(mEtSearch, R.layout.tip_find_searchs_layout,
                        new OnBottomPosCallback(7.f), new RectLightShape())
                .addHighLight(R.id.mLayTypes, R.layout.tip_find_mores_layout,
                        new OnBottomPosCallback(7.f), new RectLightShape())
                .addHighLight(R.id.mBtnLock, R.layout.tip_find_layout,
                        new OnRightPosCallback(7.f), new RectLightShape());
        mHightLight.show();

        PreferencesManager.getInstance().setShowFind3Tip(false);
    }

    /**
     * Comma-separated child ids, or "" when no category filter applies.
     */
    private String category_id = "";
    /**
     * lat/lng hold the search point, which is the map centre or the last first fix, while
     * my_lat/my_lng hold the device location; all four are sent as strings.
     */
    private String lat = "";
    private String lng = "";
    private String my_lat = "";
    private String my_lng = "";
    /**
     * pageno is the page last requested; pageTotal is the last page number reported by the server,
     * updated only by non-empty responses.
     */
    private int pageno = 1;
    private int pageTotal = 1;
    private MyGroupAdapter mAdapter;

    /**
     * Sets the same 1031 result as the toolbar back arrow before the default back handling.
     */
    @Override
    public void onBackPressed() {
        setResult(1031);
        super.onBackPressed();
    }

    /**
     * Restarts at page 1. The response counts as a refresh only if the spinner is on, so callers
     * set it first.
     */
    @Override
    public void onRefresh() {
        pageno = 1;
        initList();
    }

    /**
     * Swipe refresh is switched off around the page step. For example, with pageTotal 3, pageno 3
     * ends loading, while pageno 2 becomes 3 and that page is requested.
     */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            initList();
        }
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Sends the current filter state to the presenter, with the keyword read live from the box and
     * the page number turned into a string.
     */
    private void initList() {
        mPresenter.group_get_list(
                lat,
                lng,
                my_lat,
                my_lng,
                mEtSearch.getText().toString(),
                category_id,
                pageno + ""
        );
    }

    /**
     * mEntity is assigned only in group_get_data. selectPosition is the row last tapped or
     * matched, and is -1 until then.
     */
    private TeamEntity mEntity;
    private Bundle mBundle;
    private int selectPosition = -1;
    private List<TeamEntity> mList = new ArrayList<>();

    /**
     * A result of 1 means the join succeeded; any other value does nothing. For a MyGroupAdapter
     * the joined entity comes from mEntity when App.isH5_open is "1", and otherwise from the row
     * at selectPosition. It is marked joined, refreshed in place, saved through SaveDB, and its
     * chat opens with isFirst true.
     */
    @Override
    public void group_create_user(BaseQuickAdapter mAdapter, int result) {
        if (result == 1) {
            ToastUtil.showShortToast("您已成功加入该同行小队!");

            if (mAdapter instanceof MyGroupAdapter) {
                TeamEntity entity;
                if (App.isH5_open.equals("1")) {
                    entity = mEntity;
                    entity.setJoin_status("1");
                    mAdapter.notifyItemChanged(selectPosition);
                } else {
                    entity = (TeamEntity) mAdapter.getItem(selectPosition);
                    entity.setJoin_status("1");
                    mAdapter.notifyItemChanged(selectPosition);
                }

                SaveDB.insertData(entity);

                mBundle = new Bundle();
                mBundle.putInt("type_id", Integer.valueOf(entity.getId()));
                mBundle.putString("name", entity.getName());
                mBundle.putBoolean("isFirst", true);
                startActivityForResult(TeamChatActivity.class, 1001, mBundle);
            } else {
                // For any other adapter the row is a FindEntity.Datalist1Bean. Its id, logo and
                // name are copied into a new TeamEntity so that SaveDB and the chat screen get the
                // same type.
                TeamEntity containerBean = new TeamEntity();
                FindEntity.Datalist1Bean find = (FindEntity.Datalist1Bean) mAdapter.getItem(selectPosition);
                if (find != null && !find.equals("")) {
                    containerBean.setId(find.getId());

                    find.setJoin_status("1");
                    containerBean.setLogo(find.getLogo());
                    containerBean.setName(find.getName());
                    mAdapter.notifyItemChanged(selectPosition);

                    SaveDB.insertData(containerBean);

                    mBundle = new Bundle();
                    mBundle.putInt("type_id", Integer.valueOf(containerBean.getId()));
                    mBundle.putString("name", containerBean.getName());
                    mBundle.putBoolean("isFirst", true);
                    startActivityForResult(TeamChatActivity.class, 1001, mBundle);
                }

            }
        }
    }

    @Override
    public void get_find_list(FindEntity result) {

    }

    /**
     * The count label is updated on every response. A non-empty page replaces the rows while the
     * spinner is on and is appended otherwise. A null or empty page, from either path, clears the
     * list and shows the no-data view.
     */
    @Override
    public void group_get_list(BaseListEntity<TeamEntity> result) {
        mList = result.getData().getDatalist();
        mTvmMyTeam.setText(result.getData().getCount_text() + "个");
        if (mList != null && mList.size() > 0) {
            pageTotal = result.getData().getPage().getTp();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mAdapter.setNewData(mList);
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(mList);
                mAdapter.loadMoreComplete();
            }
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    private String firstId = "";
    private int footSize = 0;

    // 同行小队分类列表数据回调
    @Override
    public void category_get_list(BaseListEntity result, int type) {
        if (result.getData() != null) {
            List<CategoryEntity> list = result.getData().getDatalist();
            if (list != null && list.size() > 0) {
                if (type == 1) {
                    list.get(0).setSelect(true);
                    mRootAdapter.setNewData(list);
                    firstId = list.get(0).getId();
                    footSize = list.size();
                    for (int index = 0; index < list.size(); index++) {
                        mPresenter.category_get_list(2, list.get(index).getId());
                    }
                } else {
                    mMap.put(list.get(0).getParent_id(), list);
                    if (mMap.size() == footSize) {
                        mSubAdapter.setNewData(mMap.get(firstId));
                    }
                }
            }
        }
    }

    /**
     * If the fetched team is already joined, its chat opens. Otherwise selectPosition is set to
     * the row whose id equals App.group_id, with the last match winning, and a join for
     * App.group_id is requested. selectPosition keeps its old value if no row matches.
     */
    @Override
    public void group_get_data(BaseQuickAdapter adapter, TeamEntity entity) {
        mEntity = entity;
        if (mEntity != null) {
            if (mEntity.getJoin_status().equals("1")) {
                mBundle = new Bundle();
                mBundle.putInt("type_id", Integer.valueOf(mEntity.getId()));
                mBundle.putString("name", mEntity.getName());
                mBundle.putBoolean("isFirst", false);
                startActivityForResult(TeamChatActivity.class, 1001, mBundle);
            } else {
                List<TeamEntity> rows = mAdapter.getData();
                for (int index = 0; index < rows.size(); index++) {
                    if (rows.get(index).getId().equals(App.group_id)) {
                        selectPosition = index;
                    }
                }
                mPresenter.group_create_user(mAdapter, App.group_id);
            }
        }
    }

    /**
     * Hands the presenter RxLifecycle's transformer, so its streams complete when this activity's
     * lifecycle ends.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public FindContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_search_team;
    }

    /**
     * A failed load-more, meaning the spinner is off and pageno is above 1, steps pageno back so a
     * retry asks for the same page, and keeps the rows. For example, a failure on page 3 sets
     * pageno to 2. Any other failure clears the list and shows the error view for type 1 or the
     * no-data view otherwise.
     */
    @Override
    public void getError(int errorType) {
        if (!mSwipeRefreshLayout.isRefreshing() && pageno > 1) {
            pageno--;
            mAdapter.loadMoreFail();
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    /**
     * 定位SDK监听函数
     */
    public SearchTeamActivity.MyLocationListenner myListener = new SearchTeamActivity.MyLocationListenner();

    /**
     * 定位监听
     */
    public class MyLocationListenner extends BDAbstractLocationListener {
        /**
         * Returns early once onDestroy has nulled the map view. mBaiduMap is set here because the
         * listener is registered only after initMap assigns it. Only an armed first fix moves the
         * map to zoom 18 and updates lat/lng; my_lat/my_lng are not touched here.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mBaiduMapView == null) {
                return;
            }
            double locationLat = location.getLatitude();
            double locationLng = location.getLongitude();

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                lat = locationLat + "";
                lng = locationLng + "";

                isFirstLoc = false;
                LatLng ll = new LatLng(locationLat, locationLng);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

            // 释放定位
            if (mLocClient != null) {
                mLocClient.stop();
                mLocClient.unRegisterLocationListener(myListener);
            }
        }
    }

    /**
     * The map view is null-checked because onDestroy nulls it.
     */
    @Override
    public void onPause() {
        if (mBaiduMapView != null) {
            mBaiduMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mBaiduMapView != null) {
            mBaiduMapView.onResume();
        }
        super.onResume();
    }

    /**
     * Stops locating and turns off the location layer before destroying the map view. The view is
     * then nulled so any fix that still arrives returns early.
     */
    @Override
    public void onDestroy() {
        // 停止定位
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mBaiduMapView != null) {
            mBaiduMapView.onDestroy();
            mBaiduMapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1012, 1015, 1022 and 1031 reload the list. 1019 carries a new name and logo for the row
        // last opened, and 1023 carries chat settings to save locally.
        if (resultCode == 1012 || resultCode == 1015 || resultCode == 1022) {
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        } else if (resultCode == 1019) {
            // The row at selectPosition, the one last tapped or joined, is updated in place. Codes
            // 1019 and 1023 expect a non-null data intent.
            TeamEntity entity = mAdapter.getItem(selectPosition);

            entity.setName(data.getStringExtra("name"));
            entity.setLogo(data.getStringExtra("logo"));
            mAdapter.notifyItemChanged(selectPosition);
        } else if (resultCode == 1031) {
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        } else if (resultCode == 1023) {
            // 保存聊天设置
            SaveDB.saveDb(data.getStringExtra("group_id"), data.getStringExtra("msg_hide"), data.getStringExtra("session_top"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        SearchTeamActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The map is initialized only on this path.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void allowPermission() {
        initMap();
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForCamera(final PermissionRequest request) {
        showRationaleDialog("打开地图需要获取定位的权限", request);
    }

    /**
     * Refusal only shows a toast; the search point then comes only from App.mLatLng or stays "".
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onCameraDenied() {
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    /**
     * A permanent refusal sends the user to the settings dialog instead.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onCameraNeverAskAgain() {
        AskForPermission();
    }

    /**
     * 显示理由提示框
     *
     * @param message 提示内容
     * @param request 权限请求
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        // The dialog is not cancelable, so the request always ends in proceed or cancel.
        new AlertDialog.Builder(mContext)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    /**
     * The positive button opens this package's app details settings page; the negative button just
     * closes the dialog.
     */
    private void AskForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("当前应用缺少定位的权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                startActivity(intent);
            }
        });
        builder.create().show();
    }
}
