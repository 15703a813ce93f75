/*
 * Runs a location picker on a Mapbox map. Once the location permission is held, initMap loads the
 * map, centres it on the passed-in team coordinates or the device's last known fix, and asks the
 * presenter for the place list at mLatLng. Dragging the map, tapping a row or running a search
 * each change mLatLng, and the presenter answers through address_list, which refills and resizes
 * the list. Confirm either returns the chosen row at once or, in chat mode, snapshots the map,
 * uploads it and returns from upload_image. mLatLng, selectPosition and the adapter rows are
 * shared by all these paths, and the MapView is handed each lifecycle event the activity gets.
 */
package com.melmevia.peer.main.tab1.creatTeam.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineListener;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
import com.mapbox.mapboxsdk.snapshotter.MapSnapshot;
import com.mapbox.mapboxsdk.snapshotter.MapSnapshotter;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.AddressEntity;
import com.melmevia.peer.entitys.UploadEntity;
import com.melmevia.peer.main.tab1.adapter.SelectLocationAdapter;
import com.melmevia.peer.utils.BitmapUtils;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.utils.ToastUtil;

import butterknife.BindView;
import io.reactivex.ObservableTransformer;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * Lets the user pick a place on the map, or from a list of nearby places or search hits, and
 * returns it with result code 1001. The intent must carry a Bundle extra "bundle" with "title",
 * "isChat" and "fromTeam"; when "fromTeam" is true it must also carry "lat" and "lng" as decimal
 * strings. The result holds "name", "address", "latitude" and "longitude" as strings, plus
 * "imageUrl" with the snapshot's "width" and "height" in chat mode.
 */
public class SelectLocationForMapBoxActivity extends BaseActivity<SelectLocationContract.View, SelectLocationContract.Presenter> implements SelectLocationContract.View {

    /**
     * These views, and mapView below, are assigned by SelectLocationForMapBoxActivity_ViewBinding
     * and set back to null by its unbind.
     */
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
    /**
     * Rows shown under the map, which selectPosition indexes into; it starts with no data and is
     * filled by address_list.
     */
    private SelectLocationAdapter mAdapter;
    private MapboxMap mMapboxMap;
    /**
     * When false, the next drag end sets this back to true.
     * A row tap and a search result set it to false before they move the camera. An empty or
     * failed list sets it to true.
     */
    private boolean isLocation;
    private LocationEngine locationEngine;
    private Bundle mbundle;
    /**
     * Text from the last search action, sent to the presenter by initsearchList.
     */
    private String message = "";
    /**
     * Created on the first snapshot and reused after that, with only its size and region changed.
     */
    private MapSnapshotter mapSnapshotter;
    /**
     * True from the start of a snapshot until its callback runs, so repeated Confirm taps start
     * only one snapshot at a time.
     */
    private boolean hasStartedSnapshotGeneration = false;
    /**
     * Index of the chosen row; each new list resets it to 0, so Confirm returns the first row
     * unless another was tapped.
     */
    private int selectPosition = 0;
    /**
     * Pixel size of the last snapshot bitmap, returned beside the uploaded image URL.
     */
    private int bitmapWidth = 0;
    private int bitmapHeight = 0;
    /**
     * The point that place lists are fetched for and that is returned; while it is null, Confirm
     * does nothing.
     */
    private LatLng mLatLng;
    /**
     * Read from the launching bundle in initMap; when true, the start point comes from the bundle
     * and not from the device fix.
     */
    private boolean fromTeam;

    /**
     * Once the engine connects it asks for updates, and each fix moves the camera to zoom 16 if
     * the map is ready; mLatLng is not changed here.
     */
    private LocationEngineListener locationEngineListener = new LocationEngineListener() {
        @SuppressWarnings( {"MissingPermission"})
        @Override
        public void onConnected() {
            locationEngine.requestLocationUpdates();
        }

        @Override
        public void onLocationChanged(Location location) {
            if (mMapboxMap != null) {
                mMapboxMap.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(location), 16));
            }
        }
    };
    /**
     * Assigned by the binding class like the annotated views above, and forwarded each lifecycle
     * event below.
     */
    MapView mapView;

    @Override
    public SelectLocationContract.View createView() {
        return this;
    }

    @Override
    public SelectLocationContract.Presenter createPresenter() {
        // The presenter reports back through this class's View methods: address_list, upload_image
        // and getError.
        return new SelectLocationPresenter(mContext);
    }

    /**
     * Besides the status bar, this reads the launching bundle and wires Back and Confirm; mbundle
     * set here is read later by initMap and Confirm.
     */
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
        // mbundle is used straight away, so a launch without the "bundle" extra fails here with a
        // NullPointerException.
        mbundle = getIntent().getBundleExtra("bundle");
        String title = mbundle.getString("title");
        mTvTitle.setText(title);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLatLng == null) {
                    return;
                }
                // Chat mode does not finish here; it returns from upload_image once the snapshot
                // upload succeeds.
                if (mbundle.getBoolean("isChat")) {
                    screenshot(selectPosition);
                } else {
                    // BaseQuickAdapter.getItem gives null for an index outside the list, for
                    // example when the list is empty, which picks the fixed fallback name and
                    // address.
                    AddressEntity addressEntity = mAdapter.getItem(selectPosition);
                    Intent mIntent = getIntent();
                    Bundle bundle = new Bundle();
                    if (addressEntity != null) {
                        bundle.putString("name", addressEntity.getName());
                        bundle.putString("address", addressEntity.getAddress());
                    } else {
                        bundle.putString("name", "未知具体地址的位置");
                        bundle.putString("address", "未知地址");
                    }
                    // Coordinates go back as strings made by concatenation, so a latitude of 31.5
                    // becomes "31.5".
                    bundle.putString("latitude", mLatLng.getLatitude() + "");
                    bundle.putString("longitude", mLatLng.getLongitude() + "");
                    mIntent.putExtras(bundle);
                    // The result is the launching intent itself, so its own extras, such as
                    // "bundle", go back with the new fields.
                    setResult(1001, mIntent);
                    finish();
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_location_for_mapbox;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must get onCreate with the saved state before getMapAsync or any other
        // lifecycle call.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        mAdapter = new SelectLocationAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.isAutoMeasureEnabled();
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Map setup waits for the location permission; the dispatcher calls openMap at once if it
        // is held, or after the user grants it.
        SelectLocationForMapBoxActivityPermissionsDispatcher.openMapWithPermissionCheck(this);

    }

    /**
     * Stores the engine that onStart and onStop drive, then sets up the map asynchronously;
     * everything that needs mMapboxMap happens inside onMapReady.
     */
    private void initMap() {
        fromTeam = mbundle.getBoolean("fromTeam", false);
        //获取位置
        locationEngine = new LocationEngineProvider(this).obtainBestLocationEngineAvailable();
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                mMapboxMap = mapboxMap;
                LocationComponentOptions options = LocationComponentOptions.builder(mContext)
                    .trackingGesturesManagement(false)
                    .build();
                // Shows the device location on the map and has the camera follow it.
                LocationComponent locationComponent = mMapboxMap.getLocationComponent();
                locationComponent.activateLocationComponent(mContext, options);
                locationComponent.setLocationComponentEnabled(true);
                locationComponent.setCameraMode(CameraMode.TRACKING);

                // Makes the map labels use the device's default language.
                LocalizationPlugin localizationPlugin = new LocalizationPlugin(mapView, mMapboxMap);
                localizationPlugin.matchMapLanguageWithDeviceDefault();
                UiSettings uiSettings = mMapboxMap.getUiSettings();
                uiSettings.setCompassEnabled(false);
                uiSettings.setLogoEnabled(true);
                uiSettings.setTiltGesturesEnabled(false);
                uiSettings.setRotateGesturesEnabled(false);
                uiSettings.setAttributionEnabled(false);
                // A second engine, used here only for its last known fix; that fix can be null,
                // and then a non-team launch leaves mLatLng null until the first drag, row tap or
                // search hit.
                LocationEngine locationEngine = new LocationEngineProvider(mContext).obtainBestLocationEngineAvailable();
                Location location = locationEngine.getLastLocation();

                if (fromTeam) {
                    // A missing or non-numeric "lat" or "lng" string makes Double.valueOf throw
                    // here.
                    double lat = Double.valueOf(mbundle.getString("lat"));
                    double lng = Double.valueOf(mbundle.getString("lng"));
                    mLatLng = new LatLng(lat, lng);
                    // The list request is sent before the camera moves; its reply comes back later
                    // through address_list with flag 2, which leaves the camera alone.
                    initPoiList();
                    mMapboxMap.moveCamera(CameraUpdateFactory.newLatLng(mLatLng));
                } else {
                    //移动到当前位置
                    if (location != null) {
                        mLatLng = new LatLng(location);
                        initPoiList();
                        mMapboxMap.moveCamera(CameraUpdateFactory.newLatLng(mLatLng));
                    }
                }
                // Only onMoveEnd does work; the camera target after a drag becomes the new point
                // and its place list is fetched.
                mMapboxMap.addOnMoveListener(new MapboxMap.OnMoveListener() {
                    @Override
                    public void onMoveBegin(MoveGestureDetector detector) {

                    }

                    @Override
                    public void onMove(MoveGestureDetector detector) {

                    }

                    @Override
                    public void onMoveEnd(MoveGestureDetector detector) {
                        // Reload nearby places for the new centre after every real drag. A drag
                        // right after a programmatic move also clears the flag.
                        if (!isLocation) {
                            isLocation = true;
                        }
                        // The picked point is the map centre, not where the finger lifted.
                        mLatLng = mMapboxMap.getCameraPosition().target;
                        initPoiList();
                    }
                });
            }
        });
        // The listener goes on the field engine, whose activation in onStart leads to onConnected
        // and then location updates.
        locationEngine.addLocationEngineListener(locationEngineListener);
    }


    /**
     * Captures the visible map region at the MapView's measured size; position travels with the
     * upload so the result matches the row chosen when Confirm was tapped.
     */
    public void screenshot(int position) {
        if (mMapboxMap == null) {
            // Early exit, the map isn't ready yet.
            return;
        }

        if (!hasStartedSnapshotGeneration) {
            hasStartedSnapshotGeneration = true;
            // startSnapShot takes height before width, while MapSnapshotter.Options takes width
            // first.
            startSnapShot(position, mMapboxMap.getProjection().getVisibleRegion().latLngBounds,
                mapView.getMeasuredHeight(), mapView.getMeasuredWidth());
        }
    }

    private void startSnapShot(int position, LatLngBounds latLngBounds, int measuredHeight, int measuredWidth) {
        // The first snapshot builds the snapshotter with the map's current style; later ones reuse
        // it and only update size and region.
        if (mapSnapshotter == null) {
            MapSnapshotter.Options options = new MapSnapshotter.Options(measuredWidth, measuredHeight)
                .withRegion(latLngBounds)
                .withStyle(mMapboxMap.getStyleUrl());
            mapSnapshotter = new MapSnapshotter(mContext, options);
        } else {
            mapSnapshotter.setSize(measuredWidth, measuredHeight);
            mapSnapshotter.setRegion(latLngBounds);
            mapSnapshotter.setRegion(latLngBounds);
        }
        mapSnapshotter.start(new MapSnapshotter.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(final MapSnapshot snapshot) {
                // Cleared as soon as the image is ready, so another Confirm can start a new
                // snapshot even if this upload does not succeed.
                hasStartedSnapshotGeneration = false;
                bitmapWidth = snapshot.getBitmap().getWidth();
                bitmapHeight = snapshot.getBitmap().getHeight();
                // The bitmap is sent as a Base64 string; the presenter's reply reaches
                // upload_image with the same position.
                String image = BitmapUtils.getImageBase64(snapshot.getBitmap());
                mPresenter.upload_image(image, position);

            }
        });
    }

    @Override
    public void getError(int code) {
    }

    @Override
    public void initListeners() {
        // Only the keyboard's search action triggers a search; returning false leaves the event to
        // the default handling as well.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    message = mEtSearch.getText().toString();
                    initsearchList();
                    hideSoftKeyBoard();
                }
                return false;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row makes its own coordinates the point; the camera moves with
                // moveCamera, not a drag, so onMoveEnd does not run and the list stays as shown.
                selectPosition = position;
                mLatLng = new LatLng(mAdapter.getItem(position).getLat(), mAdapter.getItem(position).getLng());
                isLocation = false;
                mMapboxMap.moveCamera(CameraUpdateFactory.newLatLng(mLatLng));
            }
        });
    }


    /**
     * Finishes chat mode once the presenter reports the upload; a null entity leaves the screen
     * open so Confirm can be tapped again.
     */
    @Override
    public void upload_image(UploadEntity upload, int position) {
        if (upload != null) {
            AddressEntity addressEntity = mAdapter.getItem(position);
            Intent mIntent = getIntent();
            Bundle bundle = new Bundle();
            if (addressEntity != null) {
                bundle.putString("name", addressEntity.getName());
                bundle.putString("address", addressEntity.getAddress());
            } else {
                bundle.putString("name", "未知具体地址的位置");
                bundle.putString("address", "未知地址");
            }
            // Chat results add the uploaded image URL and the snapshot's pixel size to the fields
            // that plain Confirm returns.
            bundle.putString("imageUrl", upload.getPic_url());
            bundle.putInt("width", bitmapWidth);
            bundle.putInt("height", bitmapHeight);
            bundle.putString("latitude", mLatLng.getLatitude() + "");
            bundle.putString("longitude", mLatLng.getLongitude() + "");
            mIntent.putExtras(bundle);
            setResult(1001, mIntent);
            finish();
        }
    }

    /**
     * Shared reply for both requests: flag 1 comes from initsearchList and flag 2 from
     * initPoiList.
     */
    @Override
    public void address_list(BaseListEntity<AddressEntity> addressEntityBaseEntity, int flag) {
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        if (addressEntityBaseEntity != null) {
            List<AddressEntity> addressEntities = addressEntityBaseEntity.getData().getDatalist();
            mAdapter.setNewData(addressEntities);
            selectPosition = 0;
            if (mAdapter.getData().size() > 0) {
                // Each row gets 75 dp and the height stops at three rows: 2 rows give 150 dp, 5
                // rows give 225 dp.
                if (mAdapter.getData().size() > 3) {
                    layoutParams.height = ScreenUtils.dp2px(225);
                } else {
                    layoutParams.height = ScreenUtils.dp2px(mAdapter.getData().size() * 75);
                }
                mRecyclerView.setVisibility(View.VISIBLE);
                // Only search results move the camera, to the first hit, which becomes the selected
                // place with its own point.
                if (flag == 1) {
                    isLocation = false;
                    selectPosition = 0;
                    mLatLng = new LatLng(mAdapter.getItem(0).getLat(), mAdapter.getItem(0).getLng());
                    mMapboxMap.moveCamera(CameraUpdateFactory.newLatLng(mLatLng));
                }
            } else {
                // An empty list hides the view with zero height, the same as a null reply.
                isLocation = true;
                mRecyclerView.setVisibility(View.GONE);
                layoutParams.height = 0;
            }
        } else {
            isLocation = true;
            mRecyclerView.setVisibility(View.GONE);
            layoutParams.height = 0;
        }
        // The changed height only applies once the layout params are set back on the view.
        mRecyclerView.setLayoutParams(layoutParams);
    }

    private void initsearchList() {
        // Flag 1 marks the reply as a search result, so address_list moves the camera to the first
        // hit.
        mPresenter.get_search_list(message, "1", 1);
    }

    private void initPoiList() {
        // Coordinates go as decimal strings; flag 2 tells address_list to keep the camera where it
        // is.
        mPresenter.get_poi_list(mLatLng.getLatitude() + "", mLatLng.getLongitude() + "", "1", 2);
    }

    @NonNull
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets the presenter tie its Rx streams to this activity's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs each of these activity lifecycle events passed on to it.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
        // The engine exists only after initMap has run; activating it leads to onConnected on the
        // listener.
        if (locationEngine != null && locationEngineListener != null) {
            locationEngine.activate();
            locationEngine.requestLocationUpdates();
            locationEngine.addLocationEngineListener(locationEngineListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
        // Stops location updates while the activity is not visible, undoing what onStart set up.
        if (locationEngine != null && locationEngineListener != null) {
            locationEngine.removeLocationEngineListener(locationEngineListener);
            locationEngine.removeLocationUpdates();
            locationEngine.deactivate();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationEngine != null && locationEngineListener != null) {
            locationEngine.removeLocationEngineListener(locationEngineListener);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher turns a grant into openMap and a refusal into the denied or settings
        // path.
        SelectLocationForMapBoxActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher once the location permission is held.
     */
    void openMap() {
        initMap();
    }

    /**
     * Shown when the system asks for an explanation; the dialog's buttons either request the
     * permission again or report a denial.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        showRationaleDialog("打开地图需要获取定位的权限", request);
    }

    /**
     * After a refusal the map is never set up, so the screen stays without a map.
     */
    void onCameraDenied() {
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    /**
     * Used when the user has refused and chosen not to be asked again, so only the system settings
     * can grant the permission.
     */
    void onCameraNeverAskAgain() {
        AskForPermission();
    }

    /**
     * 提示窗口
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        // The dialog cannot be dismissed by tapping outside or Back, so one of its two buttons
        // always decides the request.
        new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
     * Offers to open this app's system settings page; Cancel only closes the dialog.
     */
    private void AskForPermission() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle("当前应用缺少定位的权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");

        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //跳转应用详情界面
                Intent intent = new Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" URI picks this app's own details page in settings.
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        dialog.create().show();

    }
}
