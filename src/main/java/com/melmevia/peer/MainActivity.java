package com.melmevia.peer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.ActivityCollector;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.base.ProgressObserver;
import com.melmevia.peer.entitys.CountryEntity;
import com.melmevia.peer.entitys.NoticeEntity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.main.tab1.HomeFragment;
import com.melmevia.peer.main.tab1.SaveDB;
import com.melmevia.peer.main.tab2.FindFragment;
import com.melmevia.peer.main.tab3.BroadcastFragment;
import com.melmevia.peer.main.tab4.MineFragment;
import com.melmevia.peer.main.user.login.LoginActivity;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.utils.VersionUtils;
import com.melmevia.peer.widget.InfoDialog;
import com.melmevia.peer.widget.NoScrollViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import permissions.dispatcher.PermissionRequest;

/**
 * Hosts the four main tabs and runs startup checks: location, first-run team import, user status,
 * notices and version. mMainActivity holds the latest instance statically, and App.isHaveMain is
 * only cleared in onDestroy.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index order must match TAB_IMGS and the fragment order in initViews, since tab position is
     * used directly as the list index.
     */
    private final String[] TAB_TITLES = new String[]{"星途旅伴", "发现", "同行广播", "我的"};
    private final int[] TAB_IMGS = new int[]{R.drawable.tab_home_selector, R.drawable.tab_find_selector,
            R.drawable.tab_broadcast_selector, R.drawable.tab_me_selector};
    private HomeFragment mHomeFragment;
    private FindFragment mFindFragment;
    private BroadcastFragment mBroadcastFragment;
    private MineFragment mMineFragment;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    List<Fragment> mFragmentList = new ArrayList<>();
    private long mExitTime;
    LocationClient mLocClient;
    MyLocationListenner myListener = new MyLocationListenner();
    public static MainActivity mMainActivity;

    @Override
    public int getLayoutId() {
        // Set here because getLayoutId runs before any view setup, so the static reference is
        // available from the earliest point of creation.
        mMainActivity = this;
        return R.layout.activity_main;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        App.isHaveMain = true;
        // A cached position from an earlier fix seeds App.mLatLng before a fresh location arrives.
        // An empty string means no fix has ever been saved.
        if (!PreferencesManager.getInstance().getLatLng().isEmpty())
            App.mLatLng = new Gson().fromJson(PreferencesManager.getInstance().getLatLng(), LatLng.class);
        // With no user id the activity goes straight to login and skips building tabs. Tabs and
        // fragments stay unset in that case.
        if (TextUtils.isEmpty(PreferencesManager.getInstance().getUserId())) {
            logOut();
            return;
        }

        // Fragments are created only once, so a repeated call from onNewIntent reuses the same
        // instances and any arguments set on mHomeFragment.
        if (null == mHomeFragment)
            mHomeFragment = new HomeFragment();
        if (null == mFindFragment)
            mFindFragment = new FindFragment();
        if (null == mBroadcastFragment)
            mBroadcastFragment = new BroadcastFragment();
        if (null == mMineFragment)
            mMineFragment = new MineFragment();
        // setTabs removes existing tabs first, so calling initViews again does not duplicate them.
        setTabs(mTabLayout, getLayoutInflater(), TAB_TITLES, TAB_IMGS);

        // Cleared before refilling so repeated calls keep exactly four entries, matching getCount.
        mFragmentList.clear();
        mFragmentList.add(mHomeFragment);
        mFragmentList.add(mFindFragment);
        mFragmentList.add(mBroadcastFragment);
        mFragmentList.add(mMineFragment);
        // Keeps all four pages alive so switching tabs never recreates a fragment.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Tab-to-pager and pager-to-tab listeners are added on every initViews call, so repeated
        // calls stack duplicate listeners.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager keeps all pages attached and never hides them, so this call is the
                // only visibility signal a fragment gets when its tab is selected.
                mFragmentList.get(tab.getPosition()).onHiddenChanged(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        MainActivityPermissionsDispatcher.allowPermissionWithPermissionCheck(this);
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from TAB_TITLES, not mFragmentList, so the two must stay the same
            // length or getItem will index out of range.
            return TAB_TITLES.length;
        }
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(PreferencesManager.getInstance().getUserId())) {
            return;
        }
        // The team list is imported once. The flag is cleared only after a successful response, so
        // a failed request is retried on the next launch.
        if (PreferencesManager.getInstance().getFirstRegister()) {
            getTeamList();
        }
    }

    private void getTeamList() {
        List<NameValuePair> list = new ArrayList<>();
        // Empty strings are sent when no position is known yet.
        String lat = "";
        String lng = "";
        if (null != App.mLatLng) {
            lat = App.mLatLng.latitude + "";
            lng = App.mLatLng.longitude + "";
        }
        // The same values go into both the signed parameter list and the call arguments, so a
        // change to one must be matched in the other.
        list.add(new BasicNameValuePair("status", "3"));
        list.add(new BasicNameValuePair("lat", lat));
        list.add(new BasicNameValuePair("lng", lng));
        list.add(new BasicNameValuePair("page_no", "1"));
        list.add(new BasicNameValuePair("page_size", "10"));
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        Api.getApiService().group_team_list(Api.getUrl(Api.WsMethod.group_team_list, list),
                lat, lng, "3", "1", "10", PreferencesManager.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String json) {
                        BaseListEntity<TeamEntity> object = getObject(json, new TypeToken<BaseListEntity<TeamEntity>>() {
                        }.getType());
                        // getObject returns null when parsing fails, so malformed JSON ends up as
                        // a NullPointerException here.
                        for (int i = 0; i < object.getData().getDatalist().size(); i++) {
                            SaveDB.insertData(object.getData().getDatalist().get(i));
                        }
                        PreferencesManager.getInstance().setFirstRegister(false);
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Returns null instead of throwing when the JSON does not match the type.
     */
    public <T> T getObject(String json, Type clazz) {
        Gson gson = new Gson();
        T t = null;
        try {
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    private void initLocation() {
        try {
            // Privacy consent has to be set before a LocationClient is constructed.
            LocationClient.setAgreePrivacy(true);
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            // A scan span of 0 asks for a single fix rather than periodic updates. The listener
            // also stops the client after the first result.
            option.setScanSpan(0);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void get_poi_info(String lat, String lng) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("lat", lat));
        list.add(new BasicNameValuePair("lng", lng));
        Api.getApiService().get_poi_info(Api.getUrl(Api.WsMethod.get_poi_info, list), lat, lng)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(App.getContext(), new ObserverResponseListener<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String json) {
                        JsonElement code = new JsonParser().parse(json).getAsJsonObject().get("code");
                        // code.toString() gives the JSON text, so this matches only an unquoted
                        // numeric 0. A quoted "0" would not match.
                        if (code.toString().equals("0")) {
                            CountryEntity country;
                            country = new Gson().fromJson(new JsonParser().parse(json).getAsJsonObject().get("data").toString(), CountryEntity.class);
                            // Sets App.isChina only when the country is exactly "中国". Any other
                            // value sets it to false.
                            App.isChina = country.getCountry().equals("中国");
                        }
                    }
                }, false, true, "正在加载..."));
    }

    public void setMessageNumber(int index, long number) {
        // Throws if index is outside 0..3 or if the tabs have not been built yet.
        View view = mTabLayout.getTabAt(index).getCustomView();
        TextView mTvNumber = view.findViewById(R.id.mTvNumber);
        // INVISIBLE keeps the badge's space in the layout, so the tab does not shift when the
        // count changes.
        mTvNumber.setVisibility(number > 0 ? View.VISIBLE : View.INVISIBLE);
        mTvNumber.setText(number + "");
    }

    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, String[] tabText, int[] tabImg) {
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabImg.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Inflated with a null parent; the tab takes ownership of the view through
            // setCustomView.
            View view = inflater.inflate(R.layout.tab_custom, null);
            tab.setCustomView(view);

            TextView mTvTab = view.findViewById(R.id.mTvTab);
            mTvTab.setText(tabText[i]);
            ImageView mIvTab = view.findViewById(R.id.mIvTab);
            mIvTab.setImageResource(tabImg[i]);
            tabLayout.addTab(tab);
        }
    }

    // A second back press within 2 seconds lets the event through and exits
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: presses at t=0 ms and t=1500 ms exit, but a second press at 2500 ms only
            // shows the toast again and restarts the 2000 ms window.
            if ((System.currentTimeMillis() - mExitTime) < 2000) {
                return super.dispatchKeyEvent(event);
            } else {
                ToastUtil.showShortToast("再按一次退出");
                mExitTime = System.currentTimeMillis();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkVer();
        // Status and notices need a token, while the version check runs on every resume.
        if (!TextUtils.isEmpty(PreferencesManager.getInstance().getToken())) {
            getUserStatus();
            get_notice();
        }
    }

    private void getUserStatus() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        Api.getApiService().get_status(Api.getUrl(Api.WsMethod.get_status, list), PreferencesManager.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String json) {
                        JsonElement code = new JsonParser().parse(json).getAsJsonObject().get("code");
                        // Code 1 shows the server message, and closing the dialog in any way, not
                        // only confirming it, logs the user out.
                        if (code.toString().equals("1")) {
                            // Quotes are stripped because toString() on a JSON string returns it
                            // wrapped in quotes.
                            InfoDialog dialog = new InfoDialog(mContext, "", new JsonParser().parse(json).getAsJsonObject().get("message")
                                    .toString().replace("\"", ""));
                            dialog.setCancelButtonText("取消");
                            dialog.setConfirmButtonText("确定");
                            dialog.setCancelGone(true);
                            dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    logOut();
                                }
                            });
                            dialog.show();
                        }
                    }
                }, false, true, "正在加载..."));
    }

    private void get_notice() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        Api.getApiService().get_notice(Api.getUrl(Api.WsMethod.get_notice, list), PreferencesManager.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String json) {
                        JsonElement code = new JsonParser().parse(json).getAsJsonObject().get("code");
                        if (code.toString().equals("0")) {
                            NoticeEntity country;
                            country = new Gson().fromJson(new JsonParser().parse(json).getAsJsonObject()
                                    .get("data").toString(), NoticeEntity.class);
                            App.setNotice_number(country.getNotice_number(), country.getNotice_img());
                            // Notice counts are stored globally even when the fragment is absent.
                            // The message layout appears only for a positive count.
                            if (country.getNotice_number() > 0 && null != mBroadcastFragment)
                                mBroadcastFragment.showMessageLayout();
                        }
                    }
                }, false, true, "正在加载..."));
    }

    private void checkVer() {
        new VersionUtils(this).checkUpdateInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.isHaveMain = false;
    }

    private void logOut() {
        // Other activities are closed before the session data is wiped.
        ActivityCollector.removeAllActivity();
        // An empty alias unbinds this device from push messages for the user.
        JPushInterface.setAlias(mContext, "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
        // clear() also resets the onboarding flags, so they are set again afterwards to keep tips
        // from returning after logout.
        PreferencesManager.getInstance().clear();
        PreferencesManager.getInstance().setIsFirst(false);
        PreferencesManager.getInstance().setShowHomeTip(false);
        PreferencesManager.getInstance().setShowFind1Tip(false);
        PreferencesManager.getInstance().setShowFind2Tip(false);
        PreferencesManager.getInstance().setShowTeamTip(false);
        PreferencesManager.getInstance().setShowScheduleTip(false);
        startActivity(LoginActivity.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (TextUtils.isEmpty(PreferencesManager.getInstance().getUserId())) {
            logOut();
            return;
        }
        // A "chat" bundle is forwarded to the home fragment as arguments. Any other intent clears
        // them.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (null == mHomeFragment)
            mHomeFragment = new HomeFragment();
        // getString("to") is dereferenced directly, so a bundle without "to" throws.
        if (null != bundle && bundle.getString("to").equals("chat")) {
            Bundle b = new Bundle();
            b.putInt("type_id", bundle.getInt("type_id"));
            b.putString("name", bundle.getString("name"));
            b.putInt("type", bundle.getInt("type"));
            mHomeFragment.setArguments(b);
        } else {
            mHomeFragment.setArguments(null);
        }
        // Rebuilds tabs and the adapter with the same fragment instances.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10012) {
            VersionUtils.checkIsAndroidO();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void allowPermission() {
        initLocation();
    }

    void showRationaleForCamera(PermissionRequest request) {
        showRationaleDialog("打开地图需要获取定位的权限", request);
    }

    void onCameraDenied() {
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    void onCameraNeverAskAgain() {
        // Once the user chooses never to ask again, the system dialog no longer appears, so the
        // only route left is the app's settings screen.
        AskForPermission();
    }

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
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("当前应用缺少定位的权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
        builder.setPositiveButton("设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
        builder.create().show();
    }

    public class MyLocationListenner extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and the client keeps running until a real location arrives.
            if (location == null)
                return;
            App.mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Saved so that the next launch can restore it in initViews.
            PreferencesManager.getInstance().setLatLng(new Gson().toJson(App.mLatLng));
            App.locationStr = location.getAddrStr();
            get_poi_info(location.getLatitude() + "", location.getLongitude() + "");
            // Stops after the first valid fix, which limits location use to a single reading per
            // start.
            mLocClient.stop();
            mLocClient.unRegisterLocationListener(myListener);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
