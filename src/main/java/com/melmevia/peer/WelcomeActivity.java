/*
 * Shows a swipeable five-page guide of full-screen images, then leaves for LoginActivity when no
 * user id is stored, or for MainActivity otherwise, and finishes itself. initViews builds one
 * ImageView per drawable and hands the list to the inner adapter. onPageSelected keeps
 * currentIndex in step with the pager, and onTouch reads it to spot a further left swipe on the
 * last page. Three triggers lead out: the mTvOpen button, that swipe, and a release on the last
 * page, with mStart keeping the touch paths from launching twice. Dialog helpers show permission
 * rationale and settings prompts.
 */
package com.melmevia.peer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.main.user.login.LoginActivity;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnTouchListener {
    private ViewPager viewPager;
    private int currentIndex = 0;
    /**
     * The array length fixes the page count; the last index, pics.length - 1 (4 here), is what the
     * touch and dot logic compare against.
     */
    private static final int[] pics = new int[]{R.drawable.icon_start1, R.drawable.icon_start2, R.drawable.icon_start3, R.drawable.icon_start4, R.drawable.icon_start5};
    /**
     * One Intent is created in initViews and reused by every exit path, each of which sets its
     * target class just before starting it.
     */
    private Intent intent;
    Toolbar mToolbar;

    @Override
    protected void initImmersionBar() {
        // Runs the base setup first, then hands mToolbar to the immersion bar as its title bar and
        // asks for dark status-bar text.
        super.initImmersionBar();mImmersionBar

                .titleBar(mToolbar)
                .statusBarDarkFont(true,0.2f)
                .init();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initViews() {
        intent = new Intent();
        // The first-run flag is written false as soon as the pages are built, before the user
        // reaches any exit.
        PreferencesManager.getInstance().setIsFirst(false);
        List<View> views = new ArrayList<>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        //遍历引导图
        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(this);
            // FIT_XY stretches each image to fill the page regardless of its aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(mParams);
            // Glide loads the drawable resource into the view asynchronously.
            Glide.with(this).load(pics[i]).into(iv);
            views.add(iv);
        }
        viewPager = findViewById(R.id.viewpager);
        // The touch listener returns false, so it only watches gestures and the ViewPager still
        // scrolls normally.
        viewPager.setOnTouchListener(this);
        ViewPagerAdapter vpAdapter = new ViewPagerAdapter(views);
        //设置适配器
        viewPager.setAdapter(vpAdapter);
        // Page changes feed setCurDot, the only place currentIndex changes.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        findViewById(R.id.mTvOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty stored user id sends the user to login, otherwise straight to
                // the main screen; finish() then removes the guide from the back stack.
                if (TextUtils.isEmpty(PreferencesManager.getInstance().getUserId())) {
                    intent.setClass(getApplicationContext(), LoginActivity.class);
                } else {
                    intent.setClass(getApplicationContext(), MainActivity.class);
                }
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Pages are the prebuilt views themselves, kept in the list for the adapter's lifetime, so a
     * page is reattached rather than recreated when the pager brings it back.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        //界面列表
        private final List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        //获得size
        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * Attaches the stored view for this position at child index 0 and returns that same view
         * as the page key, which isViewFromObject matches by reference.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public Parcelable saveState() {
            return super.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            super.restoreState(state, loader);
        }

        //判断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return (arg0 == arg1);
        }

        /**
         * Detaches by position only; the object argument is the same view, so it is not needed.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void startUpdate(View container) {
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

    /**
     * Expects the clicked view's tag to be an Integer page index; a missing tag fails on unboxing.
     * Both helpers ignore indexes outside the page range.
     */
    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        setCurView(position);
        setCurDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Called when the pager settles on a page, whether by swipe or setCurrentItem, keeping
     * currentIndex equal to the visible page.
     */
    @Override
    public void onPageSelected(int position) {
        setCurDot(position);
    }

    /**
     * 设置当前的引导页
     */
    private void setCurView(int position) {
        if (position < 0 || position >= pics.length) {
            return;
        }
        viewPager.setCurrentItem(position);
    }

    /**
     * 这只当前引导小点的选中
     */
    private void setCurDot(int positon) {
        // Out-of-range or unchanged positions return early, so currentIndex stays within 0 to
        // pics.length - 1 and only ever records the index.
        if (positon < 0 || positon > pics.length - 1 || currentIndex == positon) {
            return;
        }
        currentIndex = positon;
    }

    /**
     * lastX holds the x of the last ACTION_DOWN; mStart turns true once a touch path has started
     * the next screen, so later events in the same gesture do nothing.
     */
    private int lastX = 0;
    private boolean mStart = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Fires when the finger has moved more than 100 pixels left of where it went down
                // while the last page is showing. Example: down at x 600 on page 4, move to x 480,
                // 600 - 480 = 120 > 100, so the next screen starts.
                if (lastX - event.getX() > 100 && currentIndex == pics.length - 1 && !mStart) {
                    // 最后一页继续向左滑动时跳转
                    mStart = true;
                    if (TextUtils.isEmpty(PreferencesManager.getInstance().getUserId())) {
                        intent.setClass(getApplicationContext(), LoginActivity.class);
                    } else {
                        intent.setClass(getApplicationContext(), MainActivity.class);
                    }
                    startActivity(intent);
                    finish();
                }
                break;
            // On the last page any release leaves, including a plain tap; this branch checks the
            // pager's own current item rather than currentIndex.
            case MotionEvent.ACTION_UP:
                // 最后一页时，松开即跳转
                if (!mStart && viewPager.getCurrentItem() == (pics.length - 1)) {
                    mStart = true;
                    if (TextUtils.isEmpty(PreferencesManager.getInstance().getUserId())) {
                        intent.setClass(getApplicationContext(), LoginActivity.class);
                    } else {
                        intent.setClass(getApplicationContext(), MainActivity.class);
                    }
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event to the ViewPager so paging keeps working.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //请求权限
    void showRationaleForCamera(PermissionRequest request) {
        // The user's choice in the dialog either proceeds with or cancels the given request.
        showRationaleDialog("打开地图需要获取定位的权限", request);
    }

    //拒绝权限
    void onCameraDenied() {
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    // 提示设置权限
    void onCameraNeverAskAgain() {
        AskForPermission();
    }

    //获取权限
    void allowPermission() {

    }

    //提示框
    private void showRationaleDialog(String messageResId, final PermissionRequest request) {
        // Back presses and outside taps cannot dismiss it, so the request only ends through one of
        // the two buttons.
        new android.support.v7.app.AlertDialog.Builder(this)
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

    /**
     * Offers a jump to this app's system settings page; the cancel button only closes the dialog.
     */
    private void AskForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("当前应用缺少定位的权限,请去设置界面打开\n" + "打开之后按两次返回键可回到该应用哦");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI with this app's package name selects whose details screen
                // opens.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.create().show();
    }
}
