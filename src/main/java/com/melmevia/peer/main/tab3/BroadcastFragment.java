/*
 * Shows a paged feed of broadcast posts that can be filtered by map location, gender, distance,
 * time and popularity, and acts on single posts through a presenter. The filter fields, together
 * with my_lat/my_lng and pageno, go out in one request from initList, and post_get_list replaces
 * or appends adapter rows depending on whether the swipe spinner is showing. Location comes from a
 * Baidu map with its LocationClient or from a Mapbox map with a LocationEngine, and App.isChina
 * picks which one is visible. The first Baidu fix fills lat/lng, and map camera-finish handlers
 * later overwrite lat/lng with the map centre. Item taps record post_id, status_text and
 * selectposition, which the presenter callbacks, ShareDialog and onActivityResult then use to
 * update or remove that row.
 */
package com.melmevia.peer.main.tab3;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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
import android.widget.PopupWindow;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineListener;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseFragment;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.BroadcastEntity;
import com.melmevia.peer.entitys.CategoryEntity;
import com.melmevia.peer.main.tab2.teamMember.data.MemberDataActivity;
import com.melmevia.peer.main.tab2.teamMember.report.ReportActivity;
import com.melmevia.peer.main.tab3.adapter.SynthesisAdapter;
import com.melmevia.peer.main.tab3.broadcastDetails.BroadcastDetailsActivity;
import com.melmevia.peer.main.tab3.creatBroadcast.CreatBroadcastActivity;
import com.melmevia.peer.main.tab3.message.MessageActivity;
import com.melmevia.peer.main.tab4.adapter.ReleaseAdapter;
import com.melmevia.peer.main.tab4.person.PersonActivity;
import com.melmevia.peer.tool.ShareHelper;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.LogUtils;
import com.melmevia.peer.utils.PermissionUtils;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.utils.barLibrary.ImmersionBar;
import com.melmevia.peer.widget.InfoDialog;
import com.melmevia.peer.widget.RadianImageView;
import com.melmevia.peer.widget.highlight.HighLight;
import com.melmevia.peer.widget.highlight.position.OnBottomPosCallback;
import com.melmevia.peer.widget.highlight.shape.CircleLightShape;
import com.melmevia.peer.widget.highlight.shape.RectLightShape;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class BroadcastFragment extends BaseFragment<BroadcastContract.View, BroadcastContract.Presenter> implements BroadcastContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mIvHead)
    RadianImageView mIvHead;
    @BindView(R.id.mTvMessage)
    TextView mTvMessage;
    @BindView(R.id.mLayNewMessage)
    LinearLayout mLayNewMessage;
    @BindView(R.id.mLayNewMessages)
    LinearLayout mLayNewMessages;
    @BindView(R.id.mLayout)
    LinearLayout mLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.mBaiduMapView)
    MapView mBaiduMapView;
    @BindView(R.id.mMapBoxMapView)
    com.mapbox.mapboxsdk.maps.MapView mMapBoxMapView;

    @BindView(R.id.mLayLocation)
    LinearLayout mLayLocation;
    @BindView(R.id.mRlyLocation)
    RelativeLayout mRlyLocation;
    private ReleaseAdapter mAdapter;
    /**
     * The filter tab labels and arrows share one index order: 0 location, 1 sex, 2 distance, 3
     * time, 4 heat. changeUI and showSyntheticalDialog address both lists by that index, so the
     * two lists must keep the same length and order.
     */
    @BindViews({R.id.mTvLocation, R.id.mTvSex, R.id.mTvDistance, R.id.mTvTime, R.id.mTvHeat})
    List<TextView> mTextViews;
    @BindViews({R.id.mIvLocation, R.id.mIvSex, R.id.mIvDistance, R.id.mIvTime, R.id.mIvHeat})
    List<ImageView> mImageViews;
    /**
     * Option lists for filter tabs 1 to 4 (sex, distance, time, heat), filled by initData. The
     * CategoryEntity objects are handed to the popup adapter, so the select flags set there stay
     * on them between popups, and each id is the value sent to the presenter.
     */
    private final List<CategoryEntity> mList1 = new ArrayList<>();
    private final List<CategoryEntity> mList2 = new ArrayList<>();
    private final List<CategoryEntity> mList3 = new ArrayList<>();
    private final List<CategoryEntity> mList4 = new ArrayList<>();

    /**
     * The filter popup that is currently open. Each showSyntheticalDialog call replaces it, and
     * the backdrop tap and the option pick dismiss it through this field.
     */
    PopupWindow mPopupRegional;
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    /**
     * A single Baidu listener instance. It must be registered again before each start because
     * onReceiveLocation unregisters it after handling a fix.
     */
    public BroadcastFragment.MyLocationListenner myListener = new BroadcastFragment.MyLocationListenner();
    /**
     * Query parameters for post_get_list, where an empty string means nothing has been chosen yet.
     * lat/lng are the search centre and follow the map when it stops moving, while my_lat/my_lng
     * are set only from App.mLatLng or a first Baidu fix.
     */
    private String distance = "";
    private String lat = "";
    private String lng = "";
    private String time = "";
    private String heat = "";
    private String gender = "";
    private String my_lat = "";
    private String my_lng = "";
    /**
     * pageno is the 1-based page last requested, and pageTotal is the page count from the last
     * non-empty response, starting at 1. selectposition is the adapter row of the last item whose
     * child was tapped.
     */
    private int pageno = 1, pageTotal = 1, selectposition = 0;
    /**
     * These hold the id and status text of the last tapped post. ShareDialog and the presenter
     * calls read them, so tapping another row changes what a pending dialog acts on.
     */
    private String post_id = "", status_text = "";
    private Bundle mBundle;

    private MapboxMap mMapboxMap;
    private LocationEngine locationEngine;
    /**
     * Listener for the Mapbox location engine. Once the engine connects it asks for updates, and
     * each new location recentres the Mapbox camera at zoom 16 if the map is ready. It is added in
     * initMap and onStart and removed in onStop and onDestroy.
     */
    private final LocationEngineListener locationEngineListener = new LocationEngineListener() {
        @Override
        public void onConnected() {
            locationEngine.requestLocationUpdates();
        }

        @Override
        public void onLocationChanged(Location location) {
            // Move the map camera to the location coordinates
            if (mMapboxMap != null) {
                mMapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location), 16));
            }
        }
    };
    /**
     * Set to true by changeUI, and by onRefresh while lat is empty; only
     * MyLocationListenner.onReceiveLocation reads it and clears it.
     */
    private boolean isFirstLoc = true;

    @Override
    public BroadcastContract.View createView() {
        return this;
    }

    @Override
    public BroadcastContract.Presenter createPresenter() {
        // The presenter gets the fragment context and reports back through the View methods below:
        // post_get_list, post_shield, post_delete_data, sheiding_post, post_collection_create and
        // getError.
        return new BroadcastPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_broadcast;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the toolbar so it sits below the status bar that the immersion setup below makes
        // see-through.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mTvTitle.setText("同行广播");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true)
                .navigationBarColor(R.color.title_bg)
                .init();
    }

    /**
     * The steps run in a fixed order. The adapter and its listeners must exist before onRefresh
     * sends the first request, and App.mLatLng seeds the search and own coordinates so that
     * request can carry a position before any fix arrives. The permission check then runs initMap
     * only once location is allowed. The filter options are filled last because they are read only
     * when a tab is tapped.
     */
    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new ReleaseAdapter(null);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The spinner must be on before onRefresh, because post_get_list reads isRefreshing to
        // decide whether to replace the rows or append to them.
        mSwipeRefresh.setRefreshing(true);
        if (App.mLatLng != null) {
            // The doubles are turned into strings by concatenation, so a latitude of 31.23 is sent
            // as "31.23".
            my_lat = lat = App.mLatLng.latitude + "";
            my_lng = lng = App.mLatLng.longitude + "";
        }
        onRefresh();
        PermissionUtils.showAccessFineLocationDialog(Objects.requireNonNull(getActivity()));
        BroadcastFragmentPermissionsDispatcher.allowPermissionWithPermissionCheck(this);
        initData();
    }

    /**
     * Sets up both map SDKs and their location sources. It is called only from allowPermission
     * after fine location is granted, so until then mLocClient and locationEngine stay null, and
     * the null checks elsewhere handle that.
     */
    private void initMap() {
        mBaiduMap = mBaiduMapView.getMap();// 定位初始化
        mBaiduMap.setMyLocationEnabled(true);
        try {
            // The privacy flag is set before the client is built. The catch covers any failure
            // while creating, configuring or starting the client, so the map UI and Mapbox setup
            // below still run.
            LocationClient.setAgreePrivacy(true);
            mLocClient = new LocationClient(mContext);// 通过LocationClientOption设置LocationClient相关参数
            mLocClient.registerLocationListener(myListener); // 注册监听函数
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // The client asks for a fix every 5000 ms, but MyLocationListenner stops it after the
            // first fix it handles, so each start gives one fix in practice.
            option.setScanSpan(5000);
            option.setIsNeedAddress(true);
            // 设置locationClientOption
            mLocClient.setLocOption(option);
            // 开启定位
            mLocClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBaiduMapView.showZoomControls(false);
        //设置地图不可旋转
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        //设置地图不可俯仰
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        // The engine is kept in a field so that onStart, onStop and onDestroy can activate it,
        // deactivate it and detach locationEngineListener.
        locationEngine = new LocationEngineProvider(mContext).obtainBestLocationEngineAvailable();
        // The Mapbox map arrives asynchronously. mMapboxMap stays null until this callback runs,
        // which is why locationEngineListener checks it before moving the camera.
        mMapBoxMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                mMapboxMap = mapboxMap;
                LocationComponentOptions customLocationComponentOptions = LocationComponentOptions.builder(mContext)
                        .trackingGesturesManagement(false)
                        .build();
                LocationComponent locationComponent = mMapboxMap.getLocationComponent();
                locationComponent.activateLocationComponent(mContext, customLocationComponentOptions);
                locationComponent.setLocationComponentEnabled(true);
                /// Set the component's camera mode
                locationComponent.setCameraMode(CameraMode.TRACKING);

                LocalizationPlugin localizationPlugin = new LocalizationPlugin(mMapBoxMapView, mMapboxMap);
                localizationPlugin.matchMapLanguageWithDeviceDefault();
                //设置UiSettings
                UiSettings uiSettings = mMapboxMap.getUiSettings();
                uiSettings.setCompassEnabled(true);
                //设置logo
                uiSettings.setLogoEnabled(true);
                //设置是否可以倾斜
                uiSettings.setTiltGesturesEnabled(false);
                //设置是否可以旋转
                uiSettings.setRotateGesturesEnabled(false);
                uiSettings.setAttributionEnabled(false);
                // A fresh provider is asked for the last known location. When it returns null,
                // because there is no cached fix, the camera stays where it is.
                Location lastLocation = new LocationEngineProvider(mContext).obtainBestLocationEngineAvailable().getLastLocation();
                if (lastLocation != null) {
                    mMapboxMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lastLocation)));

                }
                //设置地图移动监听
                mMapboxMap.addOnMoveListener(new MapboxMap.OnMoveListener() {
                    @Override
                    public void onMoveBegin(@NonNull MoveGestureDetector detector) {

                    }

                    @Override
                    public void onMove(@NonNull MoveGestureDetector detector) {
                    }

                    // After the user drags the Mapbox map, the camera centre becomes the search
                    // centre, while my_lat/my_lng keep the device position. The new centre is used
                    // only by the next refresh or search.
                    @Override
                    public void onMoveEnd(@NonNull MoveGestureDetector detector) {
                        LatLng latLng = mMapboxMap.getCameraPosition().target;
                        lat = latLng.getLatitude() + "";
                        lng = latLng.getLongitude() + "";
                        LogUtils.e("MapBoxActivity", "latitude= " + latLng.getLatitude() + "  longitude= " + latLng.getLongitude());
                    }
                });
            }
        });
        // The listener is attached right away rather than in onMapReady; the mMapboxMap null check
        // inside it covers locations that arrive before the map is ready.
        locationEngine.addLocationEngineListener(locationEngineListener);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // This fires after any status change, including the zoom-18 animation started by the
            // first fix, so lat/lng always end at the final Baidu map centre.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                lat = mapStatus.target.latitude + "";
                lng = mapStatus.target.longitude + "";
            }
        });
    }

    @Override
    public void initListeners() {

        // The error view and the empty view share this retry, which turns the spinner on first so
        // that the refreshed page replaces the list.
        View.OnClickListener errorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        };
        mErrorView.setOnClickListener(errorClickListener);
        mNoDataView.setOnClickListener(errorClickListener);

        // Each child click first records the row's id, status text and position, and the presenter
        // callbacks and ShareDialog rely on those fields afterwards.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BroadcastEntity item = mAdapter.getItem(position);
                post_id = item.getId();
                status_text = item.getStatus_text();
                selectposition = position;
                switch (view.getId()) {
                    case R.id.mLayout://详情
                        mBundle = new Bundle();
                        mBundle.putString("id", post_id);
                        // Details, create and messages all use request code 1001. onActivityResult
                        // switches on the result code only, so the returned code alone decides
                        // what happens.
                        startActivityForResult(BroadcastDetailsActivity.class, 1001, mBundle);
                        break;
                    case R.id.mIvHead:
                        // The post author is compared with the logged-in user id. The user's own
                        // posts open their personal page, and other authors open a member page
                        // marked "from" = "other".
                        if (item.getUser_id().equals(App.getUser_id())) {
                            startActivity(PersonActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", mAdapter.getItem(position).getUser_id());
                            bundle.putString("from", "other");
                            startActivity(MemberDataActivity.class, bundle);
                        }

                        break;
                    case R.id.mLayLike://点赞

                        // The like result comes back in sheiding_post, which updates the row at
                        // selectposition.
                        mPresenter.sheiding_post(post_id);
                        break;
                    case R.id.mLayCollect://收藏

                        // The collect result comes back in post_collection_create, which updates
                        // the same recorded row.
                        mPresenter.post_collection_create(post_id);
                        break;
                    case R.id.mLayShare://分享
                        ShareHelper.openShare(mContext, view, item.getShare_title(),
                                item.getShare_url(), item.getShare_content(), item.getShare_img());
                        break;
                    case R.id.mIvSelectDialog:
                        // Constructing ShareDialog shows it at once. The options it offers depend
                        // on status_text, which was recorded above.
                        ShareDialog shareDialog = new ShareDialog(mContext);
                        break;
                }
            }
        });
    }

    /**
     * Shows a guide overlay that highlights the create button and the location tab, then clears
     * the preference so onHiddenChanged does not show the guide again.
     */
    public void showTipView() {
        HighLight mHightLight = new HighLight(mContext).addHighLight(R.id.mIvRight, R.layout.tip_broadcast_layout, new OnBottomPosCallback(7), new CircleLightShape()).
                addHighLight(mLayLocation, R.layout.tip_empty_layout, new OnBottomPosCallback(7), new RectLightShape());
        mHightLight.show();
        PreferencesManager.getInstance().setShowBroadCastTip(false);
    }

    /**
     * Rebuilds the four option lists; each id is the value later sent as gender, distance, time or
     * heat. Each list is cleared first, so calling this more than once does not duplicate options.
     * In every list, index 0 is the no-limit option with id "0".
     */
    private void initData() {
        mList1.clear();
        mList1.add(new CategoryEntity("不限", "0"));
        mList1.add(new CategoryEntity("只看男性", "1"));
        mList1.add(new CategoryEntity("只看女性", "2"));
        mList2.clear();
        mList2.add(new CategoryEntity("不限", "0"));
        mList2.add(new CategoryEntity("1-3公里", "1"));
        mList2.add(new CategoryEntity("3-10公里", "2"));
        mList2.add(new CategoryEntity("10-50公里", "3"));
        mList2.add(new CategoryEntity("50-100公里", "4"));
        mList2.add(new CategoryEntity("100-500公里", "5"));
        mList2.add(new CategoryEntity("500-1000公里", "6"));
        mList2.add(new CategoryEntity("1000公里以上", "7"));

        mList3.clear();
        mList3.add(new CategoryEntity("不限", "0"));
        mList3.add(new CategoryEntity("一天内", "1"));
        mList3.add(new CategoryEntity("一周内", "2"));
        mList3.add(new CategoryEntity("一个月内", "3"));
        mList3.add(new CategoryEntity("三个月内", "4"));
        mList3.add(new CategoryEntity("六个月内", "5"));
        mList3.add(new CategoryEntity("一年内", "6"));
        mList4.clear();
        mList4.add(new CategoryEntity("不限", "0"));
        mList4.add(new CategoryEntity("浏览最多", "1"));
        mList4.add(new CategoryEntity("评论最多", "2"));
        mList4.add(new CategoryEntity("收藏最多", "3"));
    }

    @OnClick({R.id.mLayLocation, R.id.mLaySex, R.id.mLayDistance, R.id.mLayTime, R.id.mLayHeat, R.id.mBtnSearchs,
            R.id.mIvRight, R.id.mLayNewMessages})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvRight://创建同行广播
                startActivityForResult(CreatBroadcastActivity.class, 1001);
                break;
            case R.id.mBtnSearchs:
                // Search hides the map panel and refreshes with the current lat/lng, which a map
                // drag may have moved away from the device position.
                mRlyLocation.setVisibility(View.GONE);
                mSwipeRefresh.setVisibility(View.VISIBLE);
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
                break;
            case R.id.mLayLocation:
                changeUI(view, 0);
                break;
            case R.id.mLaySex:
                changeUI(view, 1);
                break;
            case R.id.mLayDistance:
                changeUI(view, 2);
                break;
            case R.id.mLayTime:
                changeUI(view, 3);
                break;
            case R.id.mLayHeat:
                changeUI(view, 4);
                break;
            case R.id.mLayNewMessages://新消息
                startActivityForResult(MessageActivity.class, 1001);
                break;

        }
    }

    /**
     * Resets all five tabs to the default colour and down arrow, then highlights the tapped tab.
     * Index 0 toggles the map panel in place of the list, and indices 1 to 4 close the panel and
     * open that filter's option popup. For example, tapping distance calls changeUI(view, 2),
     * which highlights mTextViews[2] and shows mList2.
     */
    private void changeUI(View view, int position) {
        for (int i = 0; i < mTextViews.size(); i++) {
            mTextViews.get(i).setTextColor(getResources().getColor(R.color.c_333));
            mImageViews.get(i).setImageResource(R.mipmap.icon_down_black);
        }
        mTextViews.get(position).setTextColor(getResources().getColor(R.color.title_bg));
        mImageViews.get(position).setImageResource(R.mipmap.icon_up_blue);
        if (position == 0) {
            if (mRlyLocation.getVisibility() == View.VISIBLE) {
                mRlyLocation.setVisibility(View.GONE);
                mSwipeRefresh.setVisibility(View.VISIBLE);
            } else {
                mRlyLocation.setVisibility(View.VISIBLE);
                // App.isChina chooses which of the two maps is visible; initMap sets up both of
                // them either way.
                mBaiduMapView.setVisibility(App.isChina ? View.VISIBLE : View.GONE);
                mMapBoxMapView.setVisibility(App.isChina ? View.GONE : View.VISIBLE);
                mSwipeRefresh.setVisibility(View.GONE);
                // Opening the panel makes the next Baidu fix recentre the map and reset lat/lng to
                // the device position. The client is restarted because the listener stopped it
                // after its previous fix.
                isFirstLoc = true;
                if (mLocClient != null) {
                    mLocClient.registerLocationListener(myListener);
                    mLocClient.start();
                }
            }
        } else {
            mRlyLocation.setVisibility(View.GONE);
            mSwipeRefresh.setVisibility(View.VISIBLE);
            showSyntheticalDialog(view, position);
        }
    }


    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // A refresh requests a new fix in every case, but the fix takes over the search centre
        // only when none is known yet. The request below goes out at once with the current lat/lng
        // and does not wait for that fix. Resetting pageno to 1 makes initList fetch the first
        // page, and every caller turns the spinner on first so that the result replaces the list.
        isFirstLoc = lat.isEmpty();
        if (mLocClient != null) {
            mLocClient.registerLocationListener(myListener);
            mLocClient.start();
        }
        pageno = 1;
        initList();
    }

    /**
     * 加载（分页）
     */
    @Override
    public void onLoadMoreRequested() {
        // For example, with pageTotal 3, the first two loads raise pageno to 2 and then 3 and
        // fetch those pages, and the next load sees 3 >= 3 and ends paging.
        mSwipeRefresh.setEnabled(false);
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            initList();
        }
        mSwipeRefresh.setEnabled(true);
    }

    private void initList() {
        // Every parameter is sent as a string, including the page number, and empty strings stand
        // for filters that are not set.
        mPresenter.post_get_list(distance, lat, lng, my_lat, my_lng, time, heat, gender, pageno + "");
    }

    @Override
    public void post_get_list(BaseListEntity baseEntity) {
        // A non-empty page updates pageTotal. An empty or null list, on any page, clears the
        // adapter and shows the no-data view.
        List<BroadcastEntity> mList = baseEntity.getData().getDatalist();
        if (mList != null && mList.size() > 0) {
            pageTotal = baseEntity.getData().getPage().getTp();
            // When the spinner is on, the response belongs to a refresh, so it replaces the rows
            // and load-more is turned back on. Otherwise it is a load-more page, which is
            // appended.
            if (mSwipeRefresh.isRefreshing()) {
                mAdapter.setNewData(mList);
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(mList);
                mAdapter.loadMoreComplete();
            }
        } else {
            mSwipeRefresh.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void post_shield(int result) {
        // A result of 1 means the block succeeded, and the recorded row is removed. If that
        // empties the list, page 1 is fetched again.
        if (result == 1) {
            ToastUtil.showShortToast("屏蔽成功！");
            mAdapter.remove(selectposition);
            if (mAdapter.getData().size() <= 0) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        } else {
            ToastUtil.showShortToast("屏蔽失败，请稍候重试！");
        }
    }

    @Override
    public void post_delete_data(int result) {
        // This follows the same pattern as post_shield: on 1 it removes the row at selectposition
        // and refreshes if no rows are left; any other value only shows a toast.
        if (result == 1) {
            ToastUtil.showShortToast("您已将该广播删除！");
            mAdapter.remove(selectposition);
            if (mAdapter.getData().size() <= 0) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        } else {
            ToastUtil.showShortToast("删除失败，请稍候重试！");
        }
    }

    @Override
    public void sheiding_post(BroadcastEntity entity) {
        // Only the like status and count are copied into the existing row object, and only that
        // row is rebound. A null entity leaves the row unchanged.
        if (entity != null) {
            BroadcastEntity bb = mAdapter.getItem(selectposition);
            bb.setLike_status(entity.getLike_status());
            bb.setFollow_cnt(entity.getFollow_cnt());
            mAdapter.notifyItemChanged(selectposition);
        }
    }

    @Override
    public void post_collection_create(BroadcastEntity entity) {
        // Only the collect status and count are copied into the row at selectposition, which is
        // then rebound.
        if (entity != null) {
            BroadcastEntity bb = mAdapter.getItem(selectposition);
            bb.setCollect_status(entity.getCollect_status());
            bb.setCollection_cnt(entity.getCollection_cnt());
            mAdapter.notifyItemChanged(selectposition);
        }
    }


    @Override
    public void getError(int code) {
        // A failure during load-more (spinner off and page above 1) steps pageno back and keeps
        // the loaded rows, so the next load retries the same page; for example, a failed page 3
        // leaves pageno at 2.
        if (!mSwipeRefresh.isRefreshing() && pageno > 1) {
            pageno--;
            mAdapter.loadMoreFail();
            return;
        }
        mSwipeRefresh.setRefreshing(false);
        mAdapter.setNewData(null);
        // Code 1 shows the error view and any other code the no-data view, and both views retry
        // through onRefresh.
        if (code==1){
            mAdapter.setEmptyView(mErrorView);
        }else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // These steps run each time the fragment is shown again. The tip is posted to the location
        // tab's queue so that it runs after layout, when the highlighted views have their
        // positions.
        if (!hidden) {
            if (mLayLocation != null) {
                mLayLocation.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PreferencesManager.getInstance().getShowBroadCastTip()) {
                            showTipView();
                        }
                    }
                });
            }
            showMessageLayout();
        }
    }

    /**
     * 显示消息
     */
    public void showMessageLayout() {
        // The count comes from App. With 3 notices, the banner shows the sender head image,
        // falling back to the default icon, and the text "3条新消息".
        if (App.getNotice_number() > 0) {
            mLayNewMessage.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(App.getMessageHead()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into(mIvHead);
            mTvMessage.setText(App.getNotice_number() + "条新消息");
        } else {
            mLayNewMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // The cast is unchecked; the lifecycle transformer is returned with the type the contract
        // asks for.
        return (ObservableTransformer<T, T>) bindToLifecycle();
    }

    /**
     * A bottom sheet of actions for the tapped post; constructing it inflates the view, animates
     * it and shows it. When status_text is "1" only delete is offered, and any other value offers
     * shield and report. The picked action reads post_id from the fragment when it is clicked.
     */
    private class ShareDialog extends Dialog implements View.OnClickListener {
        public ShareDialog(Context context) {
            super(context, R.style.DialogTheme);
            View view = View.inflate(context, R.layout.popupwindow_layouts, null);
            LinearLayout layout = view.findViewById(R.id.popupwindow);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.popupwindow_image_camera);
            layout.startAnimation(animation);
            layout.setOnClickListener(this);
            setContentView(view);
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            View mLayShield = view.findViewById(R.id.mLayShield);
            View mLayReport = view.findViewById(R.id.mLayReport);
            View mLayDelete = view.findViewById(R.id.mLayDelete);
            view.findViewById(R.id.mTvCancel).setOnClickListener(this);
            mLayShield.setOnClickListener(this);
            mLayReport.setOnClickListener(this);
            mLayDelete.setOnClickListener(this);
            mLayShield.setVisibility(status_text.equals("1") ? View.GONE : View.VISIBLE);
            mLayReport.setVisibility(status_text.equals("1") ? View.GONE : View.VISIBLE);
            mLayDelete.setVisibility(status_text.equals("1") ? View.VISIBLE : View.GONE);
            show();
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mLayDelete:
                    InfoDialog dialog1 = new InfoDialog(BroadcastFragment.this.mContext, "", "确定删除该广播吗?");
                    dialog1.setCancelButtonText("取消");
                    dialog1.setConfirmButtonText("确定");
                    dialog1.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog1.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mPresenter.post_delete_data(post_id);
                        }
                    });
                    dialog1.show();
                    this.dismiss();
                    break;
                case R.id.mLayShield:
                    InfoDialog dialog = new InfoDialog(BroadcastFragment.this.mContext, "", "确定屏蔽该广播吗?");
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
                    this.dismiss();
                    break;
                case R.id.mLayReport:
                    Bundle bundle = new Bundle();
                    // Reports are opened with reply_type "3" and the post id. The activity is
                    // started without expecting a result.
                    bundle.putString("reply_type", "3");
                    bundle.putString("id", post_id);
                    startActivity(ReportActivity.class, bundle);
                    this.dismiss();
                    break;
                // A tap on the sheet's outer layout or on cancel simply closes it.
                case R.id.popupwindow:
                case R.id.mTvCancel:
                    this.dismiss();
                    break;
            }
        }

    }

    /**
     * 综合筛选弹窗
     *
     * @param view
     */
    private void showSyntheticalDialog(View view, int position) {
        //加载弹出框的布局
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup covers the screen from the bottom of the tapped tab to the bottom of the
        // screen. For example, with a screen height of 2000, a tab top at 300 and a measured
        // height of 100, the height is 1600, and the window is placed at y = 2000 - 1600 = 400,
        // just under the tab.
        int height = ScreenUtils.getScreenHeight() - location[1] - view.getMeasuredHeight();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classifys, null, false);
        View root_lay = layout.findViewById(R.id.root_popupwindow);
        // Of the shared popup layout, only the single option list is used here; the other sections
        // are hidden.
        root_lay.setVisibility(View.GONE);
        layout.findViewById(R.id.mLayTime).setVisibility(View.GONE);
        LinearLayout lay_above = layout.findViewById(R.id.popupwindow);
        // The area above is dimmed, and tapping it closes the popup without changing any filter.
        lay_above.setBackgroundResource(R.color.translucent_50_color);
        lay_above.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupRegional.dismiss();
            }
        });
        RecyclerView sub_listview_layout = (RecyclerView) layout.findViewById(R.id.sub_listview);
        View sub_item_layout = layout.findViewById(R.id.sub_popupwindow);
        sub_item_layout.setVisibility(View.VISIBLE);
        SynthesisAdapter srAdapter = new SynthesisAdapter(null);
        sub_listview_layout.setLayoutManager(new LinearLayoutManager(mContext));
        sub_listview_layout.setAdapter(srAdapter);
        srAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position1) {
                List<CategoryEntity> mList = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSelect(false);
                            if (i == position1) {
                                mList.get(i).setSelect(true);

                                switch (position) {
                                    case 1://性别
                                        gender = mList1.get(i).getId();

                                        break;
                                    case 2://距离
                                        distance = mList2.get(i).getId();
                                        break;
                                    case 3://时间
                                        time = mList3.get(i).getId();
                                        break;
                                    case 4://热度
                                        heat = mList4.get(i).getId();
                                        break;
                                }
                                mTextViews.get(position).setText(mList.get(i).getCategory_name());
                            }
                        }
                        srAdapter.notifyDataSetChanged();
                        mPopupRegional.dismiss();

                        // The spinner goes on before the refresh so the filtered page 1 replaces
                        // the list instead of being appended.
                        mSwipeRefresh.setRefreshing(true);
                        onRefresh();
                        break;
                }
            }
        });
        // Only positions 1 to 4 reach this method, because changeUI handles 0 itself.
        switch (position) {
            case 1://性别
                srAdapter.setNewData(mList1);
                break;
            case 2://距离
                srAdapter.setNewData(mList2);
                break;
            case 3://时间
                srAdapter.setNewData(mList3);
                break;
            case 4://热度
                srAdapter.setNewData(mList4);
                break;
        }
        // The fourth argument makes the popup focusable, so it takes key input such as back while
        // it is open.
        mPopupRegional = new PopupWindow(layout, ScreenUtils.getScreenWidth(), height, true);
        mPopupRegional.setBackgroundDrawable(new BitmapDrawable());
        mPopupRegional.showAtLocation(view, Gravity.TOP, 0, ScreenUtils.getScreenHeight() - height);
        mPopupRegional.update();
    }

    /**
     * 定位方法
     */
    public class MyLocationListenner extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Returns early once onDestroy has nulled the view, so a late fix does not touch the
            // destroyed map.
            if (location == null || mBaiduMapView == null) {
                return;
            }
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0)
                    .direction(0)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);

            // Only the first fix after opening the location panel, or after a refresh while lat/lng
            // are still empty, copies the position into lat/lng and my_lat/my_lng and recentres
            // the map at zoom 18. changeUI sets isFirstLoc back to true, and onRefresh only while
            // lat is empty, before restarting the client, so later fixes only move the
            // location marker.
            if (isFirstLoc) {
                my_lat = lat = latitude + "";
                my_lng = lng = longitude + "";
                isFirstLoc = false;
                MapStatus.Builder builder = new MapStatus.Builder();
                com.baidu.mapapi.model.LatLng latLng = new com.baidu.mapapi.model.LatLng(latitude, longitude);
                builder.target(latLng).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            if (mLocClient != null) {
                mLocClient.stop();
                mLocClient.unRegisterLocationListener(myListener);
            }
        }
    }

    /**
     * The Mapbox MapView expects its host to forward these lifecycle calls, so low memory, start,
     * stop, save, pause, resume and destroy are each passed on.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapBoxMapView != null) {
            mMapBoxMapView.onLowMemory();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mMapBoxMapView != null) {
            mMapBoxMapView.onStart();
        }
        // The engine is activated and the listener re-attached here, matching their removal in
        // onStop, so location updates run only while the fragment is started.
        if (locationEngine != null && locationEngineListener != null) {
            locationEngine.activate();
            locationEngine.requestLocationUpdates();
            locationEngine.addLocationEngineListener(locationEngineListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mMapBoxMapView != null) {
            mMapBoxMapView.onStop();
        }
        if (locationEngine != null&&locationEngineListener!=null) {
            locationEngine.removeLocationEngineListener(locationEngineListener);
            locationEngine.removeLocationUpdates();
            locationEngine.deactivate();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapBoxMapView != null) {
            mMapBoxMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onPause() {
        // The null checks cover calls before binding and after onDestroy has nulled the Baidu
        // view.
        if (mBaiduMapView != null) {
            mBaiduMapView.onPause();
        }
        if (mMapBoxMapView != null) {
            mMapBoxMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mBaiduMapView != null) {
            mBaiduMapView.onResume();
        }
        if (mMapBoxMapView != null) {
            mMapBoxMapView.onResume();
        }
        super.onResume();
    }

    /**
     * Stops the Baidu client and turns off its location layer before destroying the view. It then
     * nulls mBaiduMapView so that MyLocationListenner ignores any fix delivered afterwards.
     */
    @Override
    public void onDestroy() {
    // 关闭定位图层
        if (null != mLocClient) {
            mLocClient.stop();
        }

        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mBaiduMapView != null) {
            mBaiduMapView.onDestroy();
            mBaiduMapView = null;
        }
        if (mMapBoxMapView != null) {
            mMapBoxMapView.onDestroy();
        }
        if (locationEngine != null&&locationEngineListener!=null) {
            locationEngine.removeLocationEngineListener(locationEngineListener);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch uses only resultCode. Code 1018 removes the row at selectposition, which is
        // the row whose details were opened last, and refreshes if no rows are left.
        switch (resultCode) {
            case 1016://创建发布
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
                break;
            case 1017://举报
                ToastUtil.showShortToast("举报成功!");
                break;
            case 1018://删除
                mAdapter.remove(selectposition);
                if (mAdapter.getData().size() <= 0) {
                    mSwipeRefresh.setRefreshing(true);
                    onRefresh();
                }
                break;
            case 1026://跟新消息
                mLayNewMessage.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
         // The result is forwarded to the generated dispatcher, which then calls allowPermission
         // or one of the denied handlers below.
         BroadcastFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //定位权限
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION})
    void allowPermission() {
        // The maps are set up only after a grant. Without one, mLocClient and locationEngine stay
        // null and lat/lng come only from App.mLatLng.
        initMap();
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForCamera(final PermissionRequest request) {
        // The rationale dialog lets the user continue the request or cancel it, and cancelling
        // routes to the denied handler.
        showRationaleDialog("打开地图需要获取定位的权限", request);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION})
    void onCameraDenied() {
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION})
    void onCameraNeverAskAgain() {
        // When the user has chosen not to be asked again, the only path left is the app settings
        // screen.
        AskForPermission();
    }

    /**
     * 显示权限说明对话框
     *
     * @param message 说明
     * @param request
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        // The dialog cannot be dismissed, so the pending request is always either continued or
        // cancelled.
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
     * 去要权限
     */
    private void AskForPermission() {
        // Offers to open this app's settings page so location can be turned on by hand. The
        // negative button only closes the dialog.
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
                // The package URI tells the details-settings screen which app to show.
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                startActivity(intent);
            }
        });
        builder.create().show();
    }
}
