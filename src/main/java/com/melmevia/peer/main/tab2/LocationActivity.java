/*
 * Shows one place on a map. The title, coordinates and two address lines come from the "bundle"
 * extra of the starting intent, and the place is marked on a Baidu map or centred on a Mapbox map
 * depending on App.isChina. initViews asks LocationActivityPermissionsDispatcher for fine location
 * permission, and only once it is granted does openMap run initMap, which sets up both map views
 * and hides the unused one. Lifecycle events are forwarded to the map views by hand, and the
 * dispatcher calls back the rationale, denied and never-ask-again handlers. No presenter or view
 * is created.
 */
package com.melmevia.peer.main.tab2;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.utils.ToastUtil;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

public class LocationActivity extends BaseActivity {

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvLocation)
    TextView mTvLocation;
    @BindView(R.id.mTvLocations)
    TextView mTvLocations;
    @BindView(R.id.mBaiduMapView)
    MapView mBaiduMapView;
    @BindView(R.id.mMapBoxMapView)
    com.mapbox.mapboxsdk.maps.MapView mMapBoxMapView;
    /**
     * Assigned in initMap, so it stays null if the permission is never granted.
     */
    BaiduMap mBaiduMap;
    private MapboxMap mMapboxMap;


    /**
     * The intent's "bundle" extra, read in initImmersionBar and used again by initMap.
     */
    private Bundle mbundle;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getBundleExtra returns null when the extra is missing, and the next line would then
        // throw, so every caller must pass this bundle.
        mbundle = getIntent().getBundleExtra("bundle");
        mTvTitle.setText(mbundle.getString("title"));
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; createView likewise returns null.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_team_location;
    }


    @Override
    public void initViews() {
        // If location permission is already held, openMap runs at once. Otherwise a rationale
        // dialog may come first, and the answer arrives through onRequestPermissionsResult.
        LocationActivityPermissionsDispatcher.openMapWithPermissionCheck(LocationActivity.this);
    }

    @NeedsPermission(value = {Manifest.permission.ACCESS_FINE_LOCATION})
    void openMap() {
        initMap();
    }

    /**
     * Relies on mbundle having been set by initImmersionBar. Both maps are configured even though
     * only one is visible.
     */
    private void initMap() {
        mBaiduMapView.setVisibility(App.isChina ? View.VISIBLE : View.GONE);
        mMapBoxMapView.setVisibility(!App.isChina ? View.VISIBLE : View.GONE);
        //自定义位置的图标
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_sing);
        mBaiduMap = mBaiduMapView.getMap();
        mBaiduMapView.showZoomControls(false);//地图放大缩小
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);//旋转
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);//俯仰
        // Double.valueOf throws NumberFormatException for non-numeric text and
        // NullPointerException when the key is missing, so "lat" and "lng" must hold decimal
        // strings such as "31.23".
        double my_lat = Double.valueOf(mbundle.getString("lat"));
        double my_lng = Double.valueOf(mbundle.getString("lng"));
        mTvLocation.setText(mbundle.getString("addressName"));
        mTvLocations.setText(mbundle.getString("address"));
        LatLng point = new LatLng(my_lat, my_lng);//位置对象
        //清除图层，否则会有多个图标
        mBaiduMap.clear();
        OverlayOptions options = new MarkerOptions().position(point).
                icon(mCurrentMarker).zIndex(9).draggable(true);
        //在地图上添加图标
        mBaiduMap.addOverlay(options);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 18 frames the point closely, and the change is animated rather than applied at
        // once.
        builder.target(point).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));


        // Mapbox setup waits until the map is ready; the callback can use my_lat and my_lng
        // because they are never reassigned.
        mMapBoxMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                mMapboxMap = mapboxMap;
                LocationComponentOptions options = LocationComponentOptions.builder(mContext).trackingGesturesManagement(false).build();
                LocationComponent locationComponent = mMapboxMap.getLocationComponent();
                // The location component has to be activated before it can be enabled and given a
                // camera mode.
                locationComponent.activateLocationComponent(mContext, options);
                //camera
                locationComponent.setLocationComponentEnabled(true);
                locationComponent.setCameraMode(CameraMode.TRACKING);
                //SET Map language
                LocalizationPlugin localizationPlugin = new LocalizationPlugin(mMapBoxMapView, mMapboxMap);
                localizationPlugin.matchMapLanguageWithDeviceDefault();
                //Setting UI
                UiSettings uiSettings = mMapboxMap.getUiSettings();
                uiSettings.setCompassEnabled(true);
                uiSettings.setLogoEnabled(true);
                uiSettings.setTiltGesturesEnabled(false);
                uiSettings.setRotateGesturesEnabled(false);
                uiSettings.setAttributionEnabled(false);
                // After tracking is turned on, the camera jumps to the bundle coordinates without
                // animation.
                mMapboxMap.moveCamera(CameraUpdateFactory.newLatLng(
                        new com.mapbox.mapboxsdk.geometry.LatLng(my_lat, my_lng)
                ));
            }
        });

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only the Mapbox view gets onLowMemory, onStart, onStop and onSaveInstanceState; the
        // Baidu view is forwarded pause, resume and destroy only.
        mMapBoxMapView.onLowMemory();
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapBoxMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapBoxMapView.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapBoxMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {//生命周期管理
        // Both map views are paused before super.onPause here and resumed before super.onResume
        // below.
        mBaiduMapView.onPause();
        mMapBoxMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mBaiduMapView.onResume();
        mMapBoxMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // mBaiduMap is only set once the location permission was granted
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        // Clearing the field after onDestroy drops the activity's reference to the destroyed Baidu
        // view.
        if (mBaiduMapView != null) {
            mBaiduMapView.onDestroy();
            mBaiduMapView = null;
        }

        mMapBoxMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which routes it to openMap, onCameraDenied or
        // onCameraNeverAskAgain.
        LocationActivityPermissionsDispatcher.onRequestPermissionsResult(LocationActivity.this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    void showRationaleForCamera(final PermissionRequest request) {
        // Called only when the system says a rationale should be shown; the dialog decides whether
        // the request goes ahead.
        showRationaleDialog("打开地图需要获取定位的权限", request);
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void onCameraDenied() {
        // Reached when the user refuses the system prompt or presses cancel in the rationale
        // dialog; the map is then never set up.
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void onCameraNeverAskAgain() {
        // Once the system no longer shows the prompt, the app's settings screen is the only way
        // left to grant the permission.
        AskForPermission();
    }

    /**
     * With setCancelable(false), back and outside taps do not close the dialog, so the user must
     * press one of its two buttons, and each one ends the request.
     */
    private void showRationaleDialog(String messageResId, final PermissionRequest request) {
        new AlertDialog.Builder(this)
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
                .setMessage(messageResId)
                .show();
    }

    private void AskForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LocationActivity.this);
        builder.setTitle("当前应用缺少定位的权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        // The negative button only closes the dialog.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" URI with this app's package name opens this app's own settings
                // page rather than the general settings.
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    @Override
    public void initListeners() {

    }


    @Override
    public void initData() {

    }
}
