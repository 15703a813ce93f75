/*
 * Shows teams as avatar markers on a Mapbox map and lets the user pan, search a place, tap a
 * marker for a team card, and then join the team or open its chat. After the location permission
 * check, initMap sets up the map. Map drag ends, search hits and successful joins then ask the
 * presenter for teams, and the view callbacks group_get_list, address_list and group_create_user
 * take the answers. Each marker's title holds its team's index in mList, so a tap maps back to the
 * team. The card layout carries that team as its tag, and the entity field links a card click to
 * the later join result and chat result.
 */
package com.melmevia.peer.main.tab2.findTeamForMap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineListener;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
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

import io.reactivex.ObservableTransformer;

import java.util.List;

import butterknife.BindView;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher pairs openMap with the rationale, denied and never-ask handlers below, and
 * onRequestPermissionsResult must forward to its helper for any of them to run.
 */
@RuntimePermissions
public class FindTeamForMapBoxActivity extends BaseActivity<FindTeamForMapContract.View, FindTeamForMapContract.Presenter> implements FindTeamForMapContract.View {
    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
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

    /**
     * Own position as text, copied from App.mLatLng in initData. If that is null the fields keep
     * their previous values, which start empty. Every team query in this class sends them as its
     * last two arguments.
     */
    private String my_lat = "";
    private String my_lng = "";
    /**
     * The last non-empty team list, and the only place marker titles are resolved against.
     * group_get_list replaces it just before redrawing the markers from the same list.
     */
    private List<TeamEntity> mList;
    /**
     * Text of the search box, read only when the keyboard's search action fires.
     */
    private String message = "";
    /**
     * Created in initMap and driven by onStart and onStop; it is null until the permission path
     * has run initMap.
     */
    private LocationEngine locationEngine;

    /**
     * Set in onMapReady and null before that, so code reached outside the map callback checks it
     * first.
     */
    private MapboxMap mMapboxMap;
    /**
     * Cleared before programmatic camera moves, which fire no move end, so that the next drag
     * still queries again.
     */
    private boolean isLocation;
    /**
     * Center of the last team or POI query: the last known location, the camera target after a
     * drag, or the first search hit.
     */
    private LatLng mLatLng;
    /**
     * The team whose card was last clicked; group_create_user and onActivityResult update this
     * same object after the join request or the chat returns.
     */
    private TeamEntity entity;

    @Override
    public FindTeamForMapContract.Presenter createPresenter() {
        return new FindTeamForMapPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .init();
        // The back arrow only finishes the activity and sets no result.
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("地图找小队");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mapbox needs the MapView to get onCreate with the saved state before its other lifecycle
        // calls; the overrides further down forward the rest.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_find_team_for_mapbox_map;
    }

    @Override
    public FindTeamForMapContract.View createView() {
        return this;
    }

    @Override
    public void getError(int flag) {

    }

    @Override
    public void initViews() {
        // Map set-up waits for location permission. The dispatcher calls openMap when both
        // permissions are held or once the user grants them, and otherwise routes to the
        // rationale, denied or never-ask handler.
        FindTeamForMapBoxActivityPermissionsDispatcher.openMapWithPermissionCheck(this);
    }


    /**
     * 初始化Mapbox地图
     */
    private void initMap() {
        // This field engine is the one that streams fixes, through locationEngineListener attached
        // at the end of this method. It is activated right away, possibly before the map is ready.
        locationEngine = new LocationEngineProvider(this)
                .obtainBestLocationEngineAvailable();
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap map) {
                mMapboxMap = map;
                LocationComponentOptions options = LocationComponentOptions.builder(mContext)
                        .trackingGesturesManagement(false)
                        .build();


                LocationComponent locationComponent = mMapboxMap.getLocationComponent();
                locationComponent.activateLocationComponent(mContext,options);
                locationComponent.setLocationComponentEnabled(true);
                locationComponent.setCameraMode(24);

                // Map labels follow the device language. Tilt and rotation gestures are off, so
                // the user cannot tilt or turn the map.
                LocalizationPlugin localizationPlugin = new LocalizationPlugin(mMapView, mMapboxMap);
                localizationPlugin.matchMapLanguageWithDeviceDefault();
                UiSettings uiSettings = mMapboxMap.getUiSettings();
                uiSettings.setCompassEnabled(true);
                uiSettings.setLogoEnabled(true);
                uiSettings.setTiltGesturesEnabled(false);
                uiSettings.setRotateGesturesEnabled(false);
                uiSettings.setAttributionEnabled(false);

                // This local engine shadows the field and serves only a one-off last known
                // position. When there is one, it becomes the query center, nearby POIs are
                // requested and the camera moves there. When there is none, nothing is queried
                // here and the first teams come from initData's query.
                LocationEngine locationEngine = new LocationEngineProvider(mContext)
                        .obtainBestLocationEngineAvailable();
                Location location = locationEngine.getLastLocation();
                if (location!=null) {
                    mLatLng = new LatLng(location);
                    initPoiList();
                    mMapboxMap.moveCamera(CameraUpdateFactory.newLatLng(mLatLng));
                }


                mMapboxMap.addOnMoveListener(new MapboxMap.OnMoveListener() {
                    @Override
                    public void onMoveBegin(@NonNull MoveGestureDetector detector) {
                    }

                    @Override
                    public void onMove(@NonNull MoveGestureDetector detector) {
                        // The team card is hidden while the map is dragged; a later marker tap
                        // shows it again.
                        mLayMsg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onMoveEnd(@NonNull MoveGestureDetector detector) {
                        // A set flag only skips one reload and is then cleared. Any later move
                        // end reloads the list.
                        if (isLocation) {
                            isLocation = false;
                        } else {
                            // The new camera center becomes the query center, and the user's own
                            // position still goes as the last pair. group_get_list is the view
                            // callback that takes team lists.
                            mLatLng = mMapboxMap.getCameraPosition().target;
                            mPresenter.group_get_list(mLatLng.getLatitude() + "", mLatLng.getLongitude() + "", my_lat, my_lng);
                        }
                    }
                });

                mMapboxMap.setOnMarkerClickListener(new MapboxMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(@NonNull Marker marker) {
                        // Returning true marks the click as handled, so Mapbox shows no default
                        // info window for the marker.
                        markerClick(marker);
                        return true;
                    }
                });

            }
        });
        locationEngine.addLocationEngineListener(locationEngineListener);
        locationEngine.activate();
    }

    /**
     * Finds the tapped team, fills the card and centers the map on the team at zoom 16.
     */
    private void markerClick(@NonNull Marker marker) {
        if(mList==null){
            return;
        }

        //进行点击的逻辑处理
        int index = Integer.valueOf(marker.getTitle());
        final TeamEntity entity = mList.get(index);
        if (entity != null) {

            // The tag carries the team to the card's click listener in initListeners.
            mLayMsg.setTag(entity);
            if (mLayMsg.getVisibility() == View.GONE) {
                mLayMsg.setVisibility(View.VISIBLE);
            }

            Double lat = Double.valueOf(entity.getLat());
            Double lng = Double.valueOf(entity.getLng());
            // The camera move below is programmatic and fires no move end, so the flag is
            // cleared and the next drag still reloads.
            isLocation = false;
            if (mMapboxMap != null) {
                mMapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(new LatLng(lat, lng)),16.0));
            }


            // Loads the team logo at 40 by 40 dp into the card image, with the default head icon
            // shown while loading and on failure.
            GlideApp.with(mContext)
                    .asBitmap()
                    .centerCrop()
                    .load(entity.getLogo())
                    .placeholder(R.mipmap.icon_head)
                    .error(R.mipmap.icon_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(ScreenUtils.dp2px(40), ScreenUtils.dp2px(40)) {
                        @Override
                        public void onResourceReady(Bitmap res, Transition<? super Bitmap> transition) {
                            mIvCover.setImageBitmap(res);
                        }
                    });

            // Distance is shown as the entity holds it, with no formatting here.
            mTvName.setText(entity.getName());
            mTvAddress.setText(entity.getAddress());
            mTvClassify.setText(entity.getCategory());
            mTvDistance.setText(entity.getDistance());
        }



    }

    /**
     * As a field initializer it exists before initMap registers it. onConnected starts updates,
     * and every later fix recenters the camera at zoom 16. That move fires no move end, so the fix
     * does not reload teams.
     */
    private LocationEngineListener locationEngineListener = new LocationEngineListener() {
        @SuppressLint("MissingPermission")
        @Override
        public void onConnected() {
            locationEngine.requestLocationUpdates();
        }


        @Override
        public void onLocationChanged(Location location) {
            if (mMapboxMap != null) {
                mMapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location), 16.0));
            }
        }
    };

    @Override
    public void initListeners() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search. Returning false leaves the
                // action unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    message = mEtSearch.getText().toString();
                    initsearchList();
                    hideSoftKeyBoard();
                }
                return false;
            }
        });

        mLayMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card's team is read from the tag set in markerClick and kept in the entity
                // field, because the join result and the chat result act on it later.
                entity = (TeamEntity) mLayMsg.getTag();
                if (entity != null) {
                    // Join status "1" is what group_create_user sets after a join, so the chat
                    // opens directly with isFirst false. Any other value asks the user to join
                    // first.
                    if (entity.getJoin_status().equals("1")) {
                        //跳转到聊天页面
                        Bundle bundle = new Bundle();
                        bundle.putInt("type_id", Integer.valueOf(entity.getId()));
                        bundle.putString("name", entity.getName());
                        bundle.putBoolean("isFirst", false);
                        // Request code 1001 routes the chat's outcome to onActivityResult, which
                        // looks only at the result code.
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
                                // group_create_user reads the entity field set above, so that
                                // field must still hold this team when the answer arrives.
                                mPresenter.group_create_user(entity.getId());
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Both values are built by string concatenation; for example, a latitude of 31.2 becomes
        // "31.2".
        if (App.mLatLng != null) {
            my_lat = App.mLatLng.latitude + "";
            my_lng = App.mLatLng.longitude + "";
        }
        // The user's own position serves as both the query center and the last pair.
        mPresenter.group_get_list(my_lat, my_lng, my_lat, my_lng);
    }

    /**
     * 搜索
     */
    private void initsearchList() {
        // The last argument matches the flag checked in address_list: 1 here, and 2 for the POI
        // request.
        mPresenter.get_search_list(message, "1", 1);
    }

    /**
     * 获取周围的POI
     *
     */
    private void initPoiList() {
        // Needs mLatLng set, and its only caller assigns mLatLng from the last known location
        // right before calling it.
        mPresenter.get_poi_list(mLatLng.getLatitude() + "", mLatLng.getLongitude() + "", "1", 2);
    }

    @Override
    public void address_list(BaseListEntity<AddressEntity> entity, int flag) {
        if (entity != null) {
            List<AddressEntity> list = entity.getData().getDatalist();
            if (list.size() > 0) {
                if (flag == 1 && mMapboxMap != null) {
                    //选中第一个结果
                    isLocation = false;
                    AddressEntity dataEntity = list.get(0);
                    // Uses the first result only. The move fires no move end, so teams are queried here.
                    mLatLng = new LatLng(dataEntity.getLat(), dataEntity.getLng());
                    mMapboxMap.moveCamera(CameraUpdateFactory.newLatLng(mLatLng));
                    mPresenter.group_get_list(mLatLng.getLatitude() + "", mLatLng.getLongitude() + "", my_lat, my_lng);
                }

            } else {
                ToastUtil.showShortToast("未找到结果");
            }
        } else {
            ToastUtil.showShortToast("未找到结果");
        }
    }


    @Override
    public void group_create_user(int status) {
        // Any status other than 1 does nothing and shows no message. After a join, the team is
        // stored through SaveDB, its chat opens with isFirst true, and initData reloads teams
        // around the user's own position.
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
        // A null or empty list keeps the previous mList and markers, so panning to an area without
        // teams leaves the old markers shown.
        List<TeamEntity> list = entity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            mList = list;
            initLocationMarkInfos(list);
        }
    }




    /**
     * Clears all markers, then starts one avatar load per team. Each marker is added when its own
     * load ends, so markers appear in completion order rather than list order; this does no harm
     * because each title holds its own index. If the map is not ready, nothing is drawn, although
     * mList has already been replaced.
     */
    private void initLocationMarkInfos(List<TeamEntity> list) {
        if(mMapboxMap!=null){
            mMapboxMap.clear();
            for (int i = 0; i < list.size(); i++) {
                TeamEntity entity = list.get(i);
                // The one-element array lets the anonymous callback assign the descriptor while
                // captured locals stay effectively final; index copies i for the same reason.
                BitmapDescriptor[] pic = {null};
                int index = i;
                returnPictureView(entity, new ResultListener() {
                    @Override
                    public void onReturnResult(View view) {
                        // Results from an older list are dropped, since their titles would not match mList.
                        if (list != mList) {
                            return;
                        }
                        // The Baidu factory serves only to render the inflated view into a bitmap,
                        // which putDataToMarkerOptions turns into a Mapbox icon.
                        pic[0] = BitmapDescriptorFactory.fromView(view);
                        putDataToMarkerOptions(index, pic[0], entity);
                    }
                });
            }
        }

    }

    /**
     * 加载小队头像并生成marker视图
     *
     */
    private void returnPictureView(TeamEntity entity, ResultListener resultListener) {
        // Each team gets a fresh view because each is rendered into its own bitmap. It is inflated
        // without a parent, so the layout params of its XML root are not applied.
        View markerView =  LayoutInflater.from(this).inflate(R.layout.avator_view, null);
        CircleImageView mIvCover = markerView.findViewById(R.id.mIvCover);
        // The avatar is sized 27 by 27 dp, smaller than the 40 dp card image.
        GlideApp.with(mContext)
                .asBitmap()
                .centerCrop()
                .load(entity.getLogo())
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(ScreenUtils.dp2px(27), ScreenUtils.dp2px(27)) {
                    @Override
                    public void onResourceReady(Bitmap res, Transition<? super Bitmap> transition) {
                        mIvCover.setImageBitmap(res);
                        // The listener also fires from onLoadFailed with the error image, so a
                        // team without a loaded logo still gets a marker.
                        resultListener.onReturnResult(markerView);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        mIvCover.setImageDrawable(errorDrawable);
                        resultListener.onReturnResult(markerView);
                    }
                });
    }

    /**
     * 添加marker，标题为小队在列表中的位置
     *
     */
    private void putDataToMarkerOptions(final int index, BitmapDescriptor descriptor, TeamEntity entity) {
        // The position comes from the team's coordinates. The title is set on the marker that
        // addMarker returns, and it is the index markerClick reads back, for example "0" for the
        // first team.
        LatLng point = new LatLng(Double.valueOf(entity.getLat()), Double.valueOf(entity.getLng()));

        // IconFactory turns the descriptor's bitmap into the icon type that Mapbox markers take.
        Icon icon = IconFactory.getInstance(mContext).fromBitmap(descriptor.getBitmap());
        MarkerOptions markerOptions = new MarkerOptions()
                .position(point)
                .icon(icon);
        mMapboxMap.addMarker(markerOptions).setTitle(String.valueOf(index));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The first branch marks the last-clicked team as not joined. The second copies a new name
        // and logo from the result intent onto that team. The third passes group_id, msg_hide and
        // session_top to SaveDB.saveDb. Any other result code, including a cancel, changes
        // nothing.
        super.onActivityResult(requestCode, resultCode, data);
        //退出群聊
        if (resultCode == 1012) {
            entity.setJoin_status("0");
        } else if (resultCode == 1019) {
            entity.setName(data.getStringExtra("name"));
            entity.setLogo(data.getStringExtra("logo"));
        } else if (resultCode == 1023) {
            String group_id = data.getStringExtra("group_id");
            String msg_hide = data.getStringExtra("msg_hide");
            String session_top = data.getStringExtra("session_top");
            SaveDB.saveDb(group_id, msg_hide, session_top);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //请在activity的onResume时调用mMapView. onResume f()、实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //请在activity的onPause时调用mMapView. onPause 、实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Lets the MapView release memory when the system asks the activity to.
        mMapView.onLowMemory();
    }


    @Override
    protected void onStart() {
        super.onStart();
        mMapView.onStart();
        // The engine is null until initMap has run, so a start before permission is granted does
        // nothing here. After that, each start reactivates the engine and reattaches the listener
        // that onStop removed.
        if (locationEngine != null && locationEngineListener != null) {
            locationEngine.activate();
            locationEngine.requestLocationUpdates();
            locationEngine.addLocationEngineListener(locationEngineListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
        // Removes the listener and the updates, then deactivates the engine, so no fixes move the
        // camera while the activity is stopped.
        if (locationEngine != null) {
            if (locationEngineListener != null) {
                locationEngine.removeLocationEngineListener(locationEngineListener);
                locationEngine.removeLocationUpdates();
                locationEngine.deactivate();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Only the listener is removed here, because onStop, which runs before onDestroy, has
        // already deactivated the engine.
        if (locationEngine != null) {
            if (locationEngineListener != null) {
                locationEngine.removeLocationEngineListener(locationEngineListener);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state so that a recreated activity hands it back to the MapView in
        // onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands out the transformer from BaseActivity's bindToLifecycle, which the view contract
        // asks for.
        return this.bindToLifecycle();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the dispatcher would never call openMap or the denied or
        // never-ask handler after the system dialog.
        FindTeamForMapBoxActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 打开地图.
     */
    @SuppressLint("MissingPermission")
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void openMap() {
        // Called by the dispatcher once location permission is held, and it is what starts the map
        // set-up.
        initMap();
    }

    /**
     * 询问是否要做什么（业务需求 向用户解释申请这个权限的理由）
     * @param request
     */
    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForCamera(PermissionRequest request) {
        // Proceed asks the system again, and cancel leads the dispatcher to onCameraDenied.
        showRationaleDialog("打开地图需要获取定位的权限", request);
    }

    /**
     * 点击拒绝执行的操作
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onCameraDenied() {
        // initMap never runs on this path, so no map callbacks, location fixes or team markers
        // appear.
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    /**
     * 点击不再询问后执行的操作
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onCameraNeverAskAgain() {
        // After "never ask again" the system dialog no longer appears, so the user is offered the
        // app's settings page instead.
        AskForPermission();
    }

    /**
     * 显示询问的弹窗
     * @param messageResId
     * @param request
     */
    private void showRationaleDialog(String messageResId, final PermissionRequest request) {
        // Not cancelable, so the dialog closes only through proceed or cancel, and the permission
        // request always gets an answer.
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();//去申请权限
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();//取消申请权限


                    }
                })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }

    /**
     * 请求获取定位权限
     */
    private void AskForPermission() {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("当前应用缺少定位的权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        ab.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // 取消重设定位模式
            }
        });
        ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //跳转到手机原生设置页面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI opens this app's own details page in the system settings, where
                // the permission can be switched on.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);

            }
        });
        AlertDialog alertDialog = ab.create();
        alertDialog.show();
    }

    /**
     * 返回View的回调
     */
    private interface ResultListener {

        /**
         * Called once per team with the inflated marker view when its avatar load ends, whether or
         * not the load succeeded.
         */
        void onReturnResult(View view);
    }


}
