/*
 * Lets the user pick a place on a map and returns it to the calling screen with result code 1001.
 * Once location permission is granted, initMap centers the map on coordinates passed in the bundle
 * or on the first device fix. After that, each finished map move asks the presenter for places
 * around the new center, and keyword searches go through the same presenter. address_list fills
 * and sizes the list, and the isLocation flag stops camera moves the screen starts itself from
 * reloading it. Confirm returns name, address and coordinates; in chat mode it first uploads a map
 * snapshot and also returns its URL and size.
 */
package com.melmevia.peer.main.tab1.creatTeam.location;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.AddressEntity;
import com.melmevia.peer.entitys.UploadEntity;
import com.melmevia.peer.main.tab1.adapter.SelectLocationAdapter;
import com.melmevia.peer.utils.BitmapUtils;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.List;

import butterknife.BindView;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

public class SelectLocationForBaiduActivity extends BaseActivity<SelectLocationContract.View, SelectLocationContract.Presenter> implements SelectLocationContract.View {

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;

    @BindView(R.id.mEtSearch)
    EditText mEtSearch;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mMapView)
    MapView mMapView;

    /**
     * Holds the candidate addresses from the last presenter reply; selectPosition indexes into it.
     */
    private SelectLocationAdapter mAdapter;
    LocationClient mLocClient;
    /**
     * Receives device fixes; the listener releases itself and sets this to null after the first
     * fix it handles.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * When true, the next finished map move reloads the nearby list. It is set false just before
     * the screen moves the camera itself (list tap, search result), so that one move keeps the
     * current list and flips it back to true.
     */
    private boolean isLocation;
    private PoiSearch mPoiSearch;
    /**
     * Only the first handled fix animates the camera to the device position.
     */
    private boolean isFirstLoc = true;
    /**
     * The nearby list is requested from a device fix only once, from a fix that carries both a
     * district and an address string.
     */
    private boolean isSearch = true;
    /**
     * The coordinate to return, set from the bundle, from a device fix, or from the map center
     * after every move; confirm does nothing while it is null.
     */
    private LatLng mLatLng;

    private Bundle mbundle;
    /**
     * When true, the start point comes from the bundle's "lat"/"lng" strings and device fixes are
     * ignored.
     */
    private boolean fromTeam;

    BaiduMap mBaiduMap;
    /**
     * Blocks a second snapshot while one is being uploaded; upload_image clears it.
     */
    private boolean isStartScreenShot = false;

    private GeoCoder mSearch = null;
    private String message = "";

    /**
     * Pixel size of the last snapshot, returned with the uploaded image URL.
     */
    private int bitmapWidth = 0;
    private int bitmapHeight = 0;

    /**
     * Reset to 0 on every new list, so if the user taps nothing, the first entry is returned.
     */
    private int selectPosition = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_location_for_baidu;
    }

    @Override
    public SelectLocationContract.Presenter createPresenter() {
        return new SelectLocationPresenter(mContext);
    }

    @Override
    public SelectLocationContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectLocationForBaiduActivity.this.finish();
            }
        });

        // The launching intent must carry a "bundle" extra; title, isChat, fromTeam, lat and lng
        // are all read from it.
        mbundle =  getIntent().getBundleExtra("bundle");
        String title = mbundle.getString("title");
        mTvTitle.setText(title);

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing can be returned until a coordinate is known, either from the bundle or
                // from a fix.
                if (mLatLng == null) {
                    return;
                }
                // In chat mode the result is sent later, from upload_image, once the snapshot
                // upload answers.
                if(mbundle.getBoolean("isChat")) {
                    screenshot(selectPosition);
                }else {
                    // If no item comes back for selectPosition, for example because the list is
                    // empty, placeholder text stands in for name and address, and the coordinates
                    // still come from mLatLng.
                    AddressEntity mAddressEntity = mAdapter.getItem(selectPosition);
                    // The launching intent is reused, so the extras it arrived with go back
                    // together with these.
                    Intent intent = SelectLocationForBaiduActivity.this.getIntent();
                    Bundle bundle = new Bundle();
                    if (mAddressEntity != null) {
                        bundle.putString("name", mAddressEntity.getName());
                        bundle.putString("address", mAddressEntity.getAddress());
                    } else {
                        bundle.putString("name", "未知具体地址的位置");
                        bundle.putString("address", "未知具体地址的位置");
                    }
                    // Coordinates are returned as strings by concatenation, e.g. 31.23 becomes
                    // "31.23".
                    bundle.putString("latitude",mLatLng.latitude+"");
                    bundle.putString("longitude",mLatLng.longitude+"");
                    intent.putExtras(bundle);
                    setResult(1001, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Starts empty; address_list fills it.
        mAdapter = new SelectLocationAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.isAutoMeasureEnabled();
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The map is set up only through the permission check; if permission is never granted,
        // initMap does not run and mBaiduMap stays null.
        SelectLocationForBaiduActivityPermissionsDispatcher.openMapWithPermissionCheck(SelectLocationForBaiduActivity.this);
    }

    private void initMap() {
        fromTeam = mbundle.getBoolean("fromTeam", false);
        mPoiSearch = PoiSearch.newInstance();

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        try {
            // Privacy consent is set before the client is constructed; any exception while
            // creating or starting the client is printed, and the map still loads without device
            // fixes.
            LocationClient.setAgreePrivacy(true);
            //声明LocationClient类
            mLocClient = new LocationClient(this);
            //注册监听函数
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            //打开gps
            option.setOpenGps(true);
            //设置坐标类型
            option.setCoorType("bd09ll");
            // Asks for a fix every 5000 ms, but the listener stops the client after the first fix
            // it handles.
            option.setScanSpan(5000);
            //设置需要地址信息
            option.setIsNeedAddress(true);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMapView.showZoomControls(false);

        //获取地图交互控件，设置是否可旋转
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        //获取地图交互控件，设置是否可俯视地图
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);

        // 初始化搜索模块
        mSearch = GeoCoder.newInstance();
        // The bundle coordinates are parsed with Double.valueOf (e.g. "31.23" becomes 31.23). The
        // map animates there at zoom 18 and the nearby list is loaded straight away, without
        // waiting for a map move.
        if (fromTeam) {
            double latitude = Double.valueOf(mbundle.getString("lat"));
            double longitude = Double.valueOf(mbundle.getString("lng"));
            mLatLng = new LatLng(latitude, longitude);
            //创建MapStatusUpdate
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(mLatLng).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            initPoiList();

        }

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

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Every finished move, including moves the screen starts, makes the map center the
                // coordinate to return.
                mLatLng = mapStatus.target;
                // A user drag reloads places around the new center. A move the screen started
                // (from the first fix, a list tap or a search result) keeps the current list and
                // re-arms the flag for the next drag.
                if (isLocation) {
                    initPoiList();
                } else {
                    isLocation = true;
                }
            }
        });

    }

    @Override
    public void initListeners() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The typed text is kept in message and searched with searchType 1, so the map
                    // then jumps to the first result.
                    message = mEtSearch.getText().toString();
                    initsearchList();
                    hideSoftKeyBoard();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectPosition = position;

                // Moving to the tapped place must not replace the list the user is choosing from,
                // so the reload on the next map move is suppressed.
                isLocation = false;
                MapStatus.Builder builder2 = new MapStatus.Builder();
                // Centers on the tapped entry's own coordinates at zoom 18; when the move
                // finishes, mLatLng becomes that point.
                builder2.target(new LatLng(mAdapter.getItem(position).getLat(), mAdapter.getItem(position).getLng())).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder2.build()));
            }
        });
    }

    /**
     * The snapshot is delivered asynchronously, so the flag keeps repeated taps from starting
     * extra uploads.
     */
    private void screenshot(int selectPosition){
        if(! isStartScreenShot) {
            isStartScreenShot = true;

            mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                @Override public void onSnapshotReady(Bitmap snapshot) {
                    bitmapHeight = snapshot.getHeight();
                    bitmapWidth = snapshot.getWidth();
                    // The bitmap goes to the presenter as base64, and the position chosen at
                    // confirm time is passed along for upload_image.
                    String string = BitmapUtils.getImageBase64(snapshot);
                    mPresenter.upload_image(string,selectPosition);
                }
            });
        }
    }

    @Override
    public void upload_image(UploadEntity response, int selectPosition) {
        // The flag is cleared whatever the outcome; a null response leaves the screen open so
        // confirm can be tapped again.
        isStartScreenShot = false;
        if (response != null) {
                AddressEntity mAddressEntity = mAdapter.getItem(selectPosition);
                Intent intent = SelectLocationForBaiduActivity.this.getIntent();
                Bundle bundle = new Bundle();
                if (mAddressEntity != null) {
                    bundle.putString("name", mAddressEntity.getName());
                    bundle.putString("address", mAddressEntity.getAddress());
                } else {
                    bundle.putString("name", "未知具体地址的位置");
                    bundle.putString("address", "未知具体地址的位置");
                }
                bundle.putString("imageUrl", response.getPic_url());
                bundle.putInt("width", bitmapWidth);
                bundle.putInt("height", bitmapHeight);
                // The coordinates are the map center after the last move, not the list entry's own
                // fields.
                bundle.putString("latitude", mLatLng.latitude + "");
                bundle.putString("longitude", mLatLng.longitude + "");
                intent.putExtras(bundle);
                setResult(1001, intent);
                finish();
        }
    }

    @Override
    public void getError(int state) {

    }

    @Override
    public void address_list(BaseListEntity<AddressEntity> response, int searchType) {
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        if (response != null) {
            // The new list replaces the old one, and the selection goes back to its first entry.
            List<AddressEntity> dataList = response.getData().getDatalist();
            mAdapter.setNewData(dataList);
            selectPosition = 0;
            if (mAdapter.getData().size() > 0) {
                // Rows are sized at 75 dp, with at most three shown: 2 results give 150 dp, and 5
                // results are capped at 225 dp.
                if (mAdapter.getData().size() > 3) {
                    layoutParams.height = ScreenUtils.dp2px(225);
                } else {
                    layoutParams.height = ScreenUtils.dp2px(mAdapter.getData().size() * 75);
                }
                mRecyclerView.setVisibility(View.VISIBLE);
                // Only keyword searches (type 1) recenter on the first result; nearby lists (type
                // 2) leave the map where the user put it.
                if (searchType == 1) {
                    isLocation = false;
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(new LatLng(mAdapter.getItem(0).getLat(), mAdapter.getItem(0).getLng())).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            } else {
                // With no results the list is hidden and collapsed, and the next map move reloads.
                isLocation = true;
                mRecyclerView.setVisibility(View.GONE);
                layoutParams.height = 0;
            }
        }else {
            isLocation = true;
            mRecyclerView.setVisibility(View.GONE);
            layoutParams.height = 0;
        }
        // The height chosen above takes effect only once the params are set back on the view.
        mRecyclerView.setLayoutParams(layoutParams);
    }

    private  void initsearchList(){
        // Keyword search with category "0" and searchType 1, which address_list treats as "jump to
        // first result".
        mPresenter.get_search_list(message, "0", 1);
    }

    private void initPoiList(){
        // Nearby search around mLatLng, passed as strings, with category "0" and searchType 2.
        mPresenter.get_poi_list(mLatLng.latitude + "", mLatLng.longitude + "", "0", 2);
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    public class MyLocationListenner extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView is null after onDestroy, so a fix arriving that late is dropped.
            if (location == null || mMapView == null) {
                return;
            }
            double Lat_mes = location.getLatitude();
            double Lng_mes = location.getLongitude();

            // Returns before touching mLatLng or the map, so bundle coordinates are never
            // overridden by the device position.
            if (fromTeam) {
                return;
            }

            mLatLng = new LatLng(Lat_mes, Lng_mes);
            if (isSearch) {
                // Waits for a fix that carries an address (requested with setIsNeedAddress) before
                // loading the first nearby list.
                if(location.getDistrict() != null && location.getAddrStr() != null){
                    isSearch = false;
                    initPoiList();
                }
            }
            // Draws the user marker at the fix, with zero accuracy radius and zero direction.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0).direction(0)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng llA = new LatLng(Lat_mes, Lng_mes);
                //创建MapStatus对象
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(llA).zoom(18.0f);

                //生成MapStatusUpdate对象并移动至指定位置
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            // Only one fix is used: the client is stopped and released here, which is why
            // onDestroy checks mLocClient for null.
            mLocClient.stop();
            mLocClient.unRegisterLocationListener(myListener);
            myListener = null;
            mLocClient = null;
        }
    }

    @Override
    protected void onPause() {
        // The map view has to follow the activity lifecycle, so pause and resume are forwarded to
        // it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The client is normally already released by the listener; this covers leaving before any
        // fix arrives.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mBaiduMap != null)
            mBaiduMap.setMyLocationEnabled(false);

        if (mMapView != null) {
            mMapView.onDestroy();
            // Nulling the view makes late location callbacks return early.
            mMapView = null;
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }

        if(mSearch != null){
            mSearch.destroy();
        }


        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher turns the result into openMap, onCameraDenied or onCameraNeverAskAgain.
        SelectLocationForBaiduActivityPermissionsDispatcher.onRequestPermissionsResult(SelectLocationForBaiduActivity.this, requestCode, grantResults);

    }

    /**
     * Runs only once fine location is granted, either directly or after the system permission
     * dialog.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void openMap() {
        initMap();
    }

    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    void showRationaleForCamera(PermissionRequest request) {
        // The dialog's OK button re-requests the permission, and cancel ends in onCameraDenied.
        showRationaleDialog("打开地图需要获取定位的权限", request);

    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void onCameraDenied() {
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    /**
     * Reached when a denial comes back without a rationale, which means the system will no longer
     * ask.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION})
    void onCameraNeverAskAgain() {
        AskForPermission();
    }

    private void showRationaleDialog(String message, final PermissionRequest request) {
        // Not cancelable, so the user has to choose one of the two buttons.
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
                .setMessage(message)
                .show();
    }

    /**
     * Cancel only closes the dialog; Settings opens this app's details page, where the permission
     * can be switched on by hand.
     */
    private void AskForPermission() {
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
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.create().show();
    }


}
