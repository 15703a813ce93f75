/*
 * Shows teams on a Baidu map and lets the user browse, search and join them. Startup goes through
 * the permissions dispatcher to openMap and initMap, while initData asks the presenter for teams
 * around the user. group_get_list then passes the result through initLocationMarkInfos,
 * returnPictureView and putDataToMarkerOptions, which add one avatar marker per team. Panning
 * reloads teams around the new map center, and a marker tap fills a summary card that opens the
 * team chat or offers to join. The isLocation flag, the mList identity check and the entity field
 * link these callbacks, so their order of setting and reading matters.
 */
package com.melmevia.peer.main.tab2.findTeamForMap;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.AddressEntity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.main.tab1.SaveDB;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.CircleImageView;
import com.melmevia.peer.widget.InfoDialog;
import com.melmevia.peer.widget.RadianImageView;

import butterknife.BindView;
import io.reactivex.ObservableTransformer;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * describe: 地图找小队
 */

@RuntimePermissions
public class FindTeamForBaiduMapActivity extends BaseActivity<FindTeamForMapContract.View, FindTeamForMapContract.Presenter> implements FindTeamForMapContract.View {


    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvCover)
    RadianImageView mIvCover;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mTvAddress)
    TextView mTvAddress;
    @BindView(R.id.mTvClassify)
    TextView mTvClassify;
    @BindView(R.id.mTvDistance)
    TextView mTvDistance;
    @BindView(R.id.mLayMsg)
    LinearLayout mLayMsg;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.mMapView)
    MapView mMapView;
    /**
     * Only the first location fix moves the camera; the later fixes, one every five seconds, only
     * update the location dot.
     */
    private boolean isFirstLoc = true;// 是否首次定位
    LocationClient mLocClient;
    private final MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Written both by each location fix and by each finished pan, so it holds whichever happened
     * last.
     */
    private LatLng mLatLng;
    BaiduMap mBaiduMap;
    /** The list whose markers are shown; logos arriving for an older list are dropped. */
    private List<TeamEntity> mList;
    /**
     * Set just before a marker tap recenters the map, so the next onMapStatusChangeFinish skips
     * the reload that would otherwise clear every marker, including the one just tapped.
     */
    private boolean isLocation;
    /**
     * Team shown on the card, assigned when the card is clicked; group_create_user and
     * onActivityResult read it and expect it to be non-null by then.
     */
    private TeamEntity entity;
    /**
     * Stay empty strings unless initData finds App.mLatLng, and are sent as the user's own
     * position with every team-list request.
     */
    private String my_lat = "";
    private String my_lng = "";
    /**
     * Last keyword submitted from the search field.
     */
    private String message = "";

    @Override
    public FindTeamForMapContract.View createView() {
        return this;
    }


    @Override
    public FindTeamForMapContract.Presenter createPresenter() {
        return new FindTeamForMapPresenter(mContext);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("地图找小队");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_find_team_for_baidu_map;
    }

    @Override
    public void initViews() {
        // The generated dispatcher calls openMap once coarse location is granted; otherwise the
        // rationale, denied or never-ask handlers run. If the permission is refused, initMap never
        // runs and mBaiduMap stays null, which is why later callbacks null-check it.
        FindTeamForBaiduMapActivityPermissionsDispatcher.openMapWithPermissionCheck(this);
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        try {
            //隐私合规：在定位能力初始化前调用
            LocationClient.setAgreePrivacy(true);
            // An exception from the location client setup is only printed, so the map gestures and
            // listeners below are still installed without location updates.
            mLocClient = new LocationClient(mContext);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            // 打开GPS
            option.setOpenGps(true);
            // 设置坐标类型
            option.setCoorType("bd09ll");
            // Requests a periodic fix every 5000 ms, so onReceiveLocation keeps firing while the
            // client runs.
            option.setScanSpan(5 * 1000);
            option.setIsNeedAddress(true);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the zoom buttons and disables rotate and tilt gestures, keeping the map flat and
        // north-up.
        mMapView.showZoomControls(false);
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            @Override
            public void onMapStatusChange(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // The flag is consumed by exactly one status-change finish, so only the recenter
                // that follows a marker tap is ignored.
                if (isLocation) {
                    isLocation = false;
                } else {
                    // For example, panning so the center is 31.2, 121.4 requests teams around
                    // "31.2", "121.4", still passing the user's stored my_lat and my_lng as the
                    // last two arguments.
                    mLatLng = status.target;
                    // Markers are removed before the request, so an empty or failed response
                    // leaves the map without markers.
                    mBaiduMap.clear();
                    mPresenter.group_get_list(mLatLng.latitude + "", mLatLng.longitude + "", my_lat, my_lng);
                }
            }
        });
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                markerClick(marker);
                // Returning true consumes the tap, so the map adds no default handling of its own.
                return true;
            }
        });
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                // Any touch on the map hides the summary card; a marker tap shows it again through
                // markerClick.
                mLayMsg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the team in a popup info window above the marker instead of the card, with its own
     * join or open-chat click handling.
     */
    private void markerClicks(Marker marker) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_map_marker_infowindow, null);
        RadianImageView mIvCover = view.findViewById(R.id.mIvCover);
        TextView mTvName = view.findViewById(R.id.mTvName);
        TextView mTvAddress = view.findViewById(R.id.mTvAddress);
        TextView mTvClassify = view.findViewById(R.id.mTvClassify);
        TextView mTvDistance = view.findViewById(R.id.mTvDistance);
        // Reads back the team that putDataToMarkerOptions attached to the marker's extra info.
        TeamEntity entity = (TeamEntity) marker.getExtraInfo().getSerializable("entity");
        if (entity != null) {
            GlideApp.with(mContext).asBitmap()
                    .load(entity.getLogo())
                    .placeholder(R.mipmap.icon_head)
                    .error(R.mipmap.icon_head)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(ScreenUtils.dp2px(40), ScreenUtils.dp2px(40)) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mIvCover.setImageBitmap(resource);
                        }
                    });

            mTvName.setText(entity.getName());
            mTvAddress.setText(entity.getAddress());
            mTvClassify.setText(entity.getCategory());
            mTvDistance.setText(entity.getDistance());
            // The -47 y offset, in pixels, lifts the window above the marker icon.
            InfoWindow mInfoWindow = new InfoWindow(view, marker.getPosition(), -47);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A join status of "1" means the user is already a member, so the chat opens
                    // directly; any other value asks for confirmation before sending the join
                    // request.
                    if (entity.getJoin_status().equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type_id", Integer.valueOf(entity.getId()));
                        bundle.putString("name", entity.getName());
                        bundle.putBoolean("isFirst", false);
                        startActivityForResult(TeamChatActivity.class, 1001, bundle);
                    } else {
                        InfoDialog dialog = new InfoDialog(mContext, "", "确定加入该同行小队?");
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
                                mPresenter.group_create_user(entity.getId());
                            }
                        });
                        dialog.show();
                    }
                }
            });
            mBaiduMap.showInfoWindow(mInfoWindow);
        }
    }

    /**
     * Fills the summary card from the tapped marker's team, keeps that team as the card's tag for
     * its click handler, and recenters the map on the team at zoom 18.
     */
    private void markerClick(Marker marker) {
        TeamEntity entity = (TeamEntity) marker.getExtraInfo().getSerializable("entity");
        if (entity != null) {
            mLayMsg.setTag(entity);
            if (mLayMsg.getVisibility() == View.GONE) {
                mLayMsg.setVisibility(View.VISIBLE);
            }
            // Coordinates are stored as strings; a non-numeric value makes Double.valueOf throw.
            Double lat = Double.valueOf(entity.getLat());
            Double lng = Double.valueOf(entity.getLng());
            isLocation = true;
            setUserMapCenter(lat, lng);
            // The logo is loaded at 40 dp, and icon_head is shown while it loads or if it fails.
            GlideApp.with(mContext).asBitmap()
                    .load(entity.getLogo())
                    .placeholder(R.mipmap.icon_head)
                    .error(R.mipmap.icon_head)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(ScreenUtils.dp2px(40), ScreenUtils.dp2px(40)) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mIvCover.setImageBitmap(resource);
                        }
                    });

            mTvName.setText(entity.getName());
            mTvAddress.setText(entity.getAddress());
            mTvClassify.setText(entity.getCategory());
            mTvDistance.setText(entity.getDistance());
        }
    }

    @Override
    public void initListeners() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent event) {
                // Only the search action triggers a lookup; returning false still lets the editor
                // run its default handling.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    message = mEtSearch.getText().toString();
                    initsearchList();
                    hideSoftKeyBoard();
                }
                return false;
            }
        });
        mLayMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying the tag into the field lets the later join result and chat result act on
                // this same team.
                entity = (TeamEntity) mLayMsg.getTag();
                if (entity != null) {
                    if (entity.getJoin_status().equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type_id", Integer.valueOf(entity.getId()));
                        bundle.putString("name", entity.getName());
                        bundle.putBoolean("isFirst", false);
                        // Request code 1001 is used for the chat screen, but onActivityResult
                        // branches only on the result code.
                        startActivityForResult(TeamChatActivity.class, 1001, bundle);
                    } else {
                        InfoDialog dialog = new InfoDialog(mContext, "", "确定加入该同行小队?");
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
                                mPresenter.group_create_user(entity.getId());
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Jumps straight to the point at zoom 18 without animation, unlike the animateMapStatus calls
     * elsewhere.
     */
    private void setUserMapCenter(double latitude, double longitude) {
        LatLng cenpt = new LatLng(latitude, longitude);
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(18)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * Callback that hands back a marker view once its avatar image has been set.
     */
    private interface ResultListener {
        void onReturnResult(View view);
    }

    @Override
    public void initData() {
        // Without a known position, empty strings are sent for both the center and the user's own
        // position.
        if (App.mLatLng != null) {
            my_lat = App.mLatLng.latitude + "";
            my_lng = App.mLatLng.longitude + "";
        }
        // The first list is centered on the user's own position.
        mPresenter.group_get_list(my_lat, my_lng, my_lat, my_lng);
    }

    private void initsearchList() {
        // Sends the stored keyword to the presenter together with fixed arguments.
        mPresenter.get_search_list(message, "0", 2);
    }

    @Override
    public void address_list(BaseListEntity<AddressEntity> entity, int type) {

        // A null result or an empty list shows a toast; otherwise only the first address is used,
        // and the map animates to it at zoom 18.
        if (entity != null) {
            List<AddressEntity> addressEntityList = entity.getData().getDatalist();
            if (addressEntityList.size() > 0) {
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(new LatLng(addressEntityList.get(0).getLat(), addressEntityList.get(0).getLng())).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }else {
                ToastUtil.showShortToast("未找到结果");
            }
        } else {
            ToastUtil.showShortToast("未找到结果");
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Each fix replaces mLatLng, so it no longer reflects the last panned center.
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            mLatLng = new LatLng(latitude, longitude);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);
            // This animation does not set isLocation, so when it finishes the status listener
            // reloads teams around the fix.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(latitude, longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    @Override
    public void onPause() {
        // The map view needs the activity's pause and resume forwarded to it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops fixes and the location layer before destroying the map view; setting mMapView to
        // null makes any late location callback return early.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void group_create_user(int status) {
        // Only status 1 is handled: the card's team is marked joined, saved through SaveDB, opened
        // in chat with isFirst set to true, and the list is refetched around the user's own
        // position rather than the panned center.
        if (status == 1) {
            entity.setJoin_status("1");
            ToastUtil.showShortToast("您已成功加入该同行小队!");
            SaveDB.insertData(entity);
            Bundle bundle = new Bundle();
            bundle.putInt("type_id", Integer.valueOf(entity.getId()));
            bundle.putString("name", entity.getName());
            bundle.putBoolean("isFirst", true);
            startActivityForResult(TeamChatActivity.class, 1001, bundle);
            initData();
        }
    }

    @Override
    public void group_get_list(BaseListEntity<TeamEntity> entity) {
        // A null or empty list adds nothing and leaves whatever markers are already on the map.
        List<TeamEntity> entityList = entity.getData().getDatalist();
        if (entityList != null && entityList.size() > 0) {
            initLocationMarkInfos(entityList);
        }
    }

    private void initLocationMarkInfos(final List<TeamEntity> entityList) {
        if (mBaiduMap == null) {
            return;
        }
        // Replacing mList here makes logo callbacks still pending from any earlier list fail the
        // identity check below.
        mBaiduMap.clear();
        mList = entityList;
        for (int i = 0; i < entityList.size(); i++) {
            if (entityList.get(i) != null) {
                TeamEntity entity = entityList.get(i);
                // One-element array so the anonymous callback can store the descriptor it builds.
                final BitmapDescriptor[] bitmap = {null};
                returnPictureView(entity, new ResultListener() {
                    @Override
                    public void onReturnResult(View mBitmap) {
                        // Uses reference identity, not equality: for example, two quick pans
                        // return lists A and B, and a logo for a team in A that arrives after B
                        // was set is dropped.
                        if (entityList != mList) {
                            return;
                        }
                        // The view is snapshotted into a bitmap at this moment, after the avatar
                        // image has been set.
                        bitmap[0] = BitmapDescriptorFactory.fromView(mBitmap);
                        putDataToMarkerOptions(bitmap[0], entity);
                    }
                });
            }
        }
    }


    /**
     * Inflates a round avatar view and hands it back once Glide delivers the logo or the error
     * image, so the view is ready to snapshot into a marker icon.
     */
    private void returnPictureView(TeamEntity entity, ResultListener resultListener) {
        // A fresh view per team, because each one becomes its own marker snapshot.
        View markerView = LayoutInflater.from(this).inflate(R.layout.avator_view, null);
        CircleImageView mIvCover = markerView.findViewById(R.id.mIvCover);
        GlideApp.with(mContext).asBitmap()
                .load(entity.getLogo())
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(ScreenUtils.dp2px(27), ScreenUtils.dp2px(27)) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mIvCover.setImageBitmap(resource);
                        resultListener.onReturnResult(markerView);
                    }

                    // A team whose logo fails to load gets a marker with the error image.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        mIvCover.setImageDrawable(errorDrawable);
                        resultListener.onReturnResult(markerView);
                    }
                });

    }

    /**
     * 在地图上添加Marker，并将数据存入其ExtraInfo
     */
    private void putDataToMarkerOptions(BitmapDescriptor bitmap, TeamEntity entity) {
        LatLng markLatLng = new LatLng(Double.valueOf(entity.getLat()), Double.valueOf(entity.getLng()));
        MarkerOptions markerOptions = new MarkerOptions().position(markLatLng)
                .icon(bitmap)
                .zIndex(15)
                .draggable(true)
                .animateType(MarkerOptions.MarkerAnimateType.grow);
        // addOverlay returns the generic overlay type, which is cast to Marker so extra info can
        // be attached.
        Marker markers = (Marker) mBaiduMap.addOverlay(markerOptions);
        Bundle bundle = new Bundle();
        // The team is serialized into the marker's bundle under "entity", the key that markerClick
        // and markerClicks read.
        bundle.putSerializable("entity", entity);
        markers.setExtraInfo(bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1012 from the chat screen means the user left the team, so the cached team
        // is marked not joined; 1019 carries its new name and logo.
        if (resultCode == 1012) {
            // Acts on the team last clicked on the card, which is the one the chat screen was
            // opened for.
            entity.setJoin_status("0");
        } else if (resultCode == 1019) {
            entity.setName(data.getStringExtra("name"));
            entity.setLogo(data.getStringExtra("logo"));
        }else if(resultCode==1023){
            // Result 1023 carries per-group chat settings, which are passed straight to
            // SaveDB.saveDb.
            String group_is = data.getStringExtra("group_id");
            String msg_hide = data.getStringExtra("msg_hide");
            String session_top = data.getStringExtra("session_top");
            SaveDB.saveDb(group_is, msg_hide, session_top);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Ties the presenter's streams to this activity's lifecycle through the base class.
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int error) {
        // Any request error removes all markers and any info window from the map.
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to the dispatcher so the annotated handlers below get called.
        FindTeamForBaiduMapActivityPermissionsDispatcher.onRequestPermissionsResult(
                this, requestCode, grantResults);
    }


    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION})
    void openMap() {
        initMap();
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForCamera(final PermissionRequest request) {
        // Explains why location access is needed, then shows the choice dialog below.
        String message = "打开地图需要获取定位的权限";
        showRationaleDialog(message, request);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION})
    void onCameraDenied() {
        // Runs when the request is denied or the rationale is canceled; the map stays
        // uninitialized.
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION})
    void onCameraNeverAskAgain() {
        // Runs after the user chose never to be asked again; the only remaining route is the
        // system settings.
        AskForPermission();
    }

    //申请弹窗
    private void showRationaleDialog(String message, final PermissionRequest request) {
        // The dialog cannot be dismissed; proceed asks the system again, and cancel leads to
        // onCameraDenied.
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    //永不提示后 弹窗
    private void AskForPermission() {
        // Cancel does nothing, while Settings opens this app's details page in system settings,
        // where location access can be granted.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("当前应用缺少定位的权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.create().show();
    }
}
