/*
 * Runs the settings screen without a presenter. Views are looked up by id, six rows share this
 * activity as their click handler, and onClick dispatches on the clicked id. Cache clearing and
 * the size label work together. Clearing empties Glide's memory and disk caches, then
 * showCacheSize sums the files left in Glide's photo cache folder and shows the total.
 */
package com.melmevia.peer.main.tab4.setting;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.main.tab4.changeMobile.ChangeMobileActivity;
import com.melmevia.peer.main.tab4.changePass.ChangePassActivity;
import com.melmevia.peer.main.tab4.donate.DonateActivity;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.utils.VersionUtils;

import java.io.File;

/**
 * 设置: rows to change the password and the phone number, clear the image cache, check the
 * version, open the donate page, and log out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    Toolbar mToolbar;
    TextView mTvTitle;
    TextView mTvCache;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_setting;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar and title are found here rather than in initViews, because this method
        // already uses the toolbar.
        mToolbar = findViewById(R.id.mToolbar);
        mTvTitle = findViewById(R.id.mTvTitle);
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("设置");
    }

    @Override
    public void initViews() {
        // mTvCache must be assigned before showCacheSize, which writes into it here and again
        // after every cache clear.
        mTvCache = findViewById(R.id.mTvCache);
        showCacheSize();
    }

    @Override
    public void initListeners() {
        // Every id must exist in the layout; for a missing one, findViewById returns null and the
        // call throws.
        int[] ids = {R.id.mLayChangePass, R.id.mLayChangeMobile, R.id.mLayCleanCache, R.id.mLayVersion, R.id.mLayDonate, R.id.mBtnExit};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through without any action.
        switch (v.getId()) {
            case R.id.mLayChangePass:
                startActivity(ChangePassActivity.class);
                break;
            case R.id.mLayChangeMobile:
                // Hands on the "bundle" extra from the mine tab, which carries "phone_num".
                startActivity(ChangeMobileActivity.class, getIntent().getBundleExtra("bundle"));
                break;
            case R.id.mLayCleanCache:
                // Glide clears memory on the main thread, but its disk cache must be cleared off
                // it, hence the worker thread. The label and toast go back through runOnUiThread
                // because views may only change on the UI thread.
                Glide.get(mContext).clearMemory();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(mContext).clearDiskCache();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showCacheSize();
                                ToastUtil.showShortToast("清除成功");
                            }
                        });
                    }
                }).start();
                break;
            case R.id.mLayVersion:
                VersionUtils versionUtils = new VersionUtils(this);
                versionUtils.setOnVerCheckCompleteListener(new VersionUtils.OnVerCheckCompleteListener() {
                    @Override
                    public void onVerCheckCompleteEvent(boolean isUpdate) {
                        // The toast appears whatever the value of isUpdate.
                        ToastUtil.showShortToast("已是最新版本");
                    }
                });
                versionUtils.checkUpdateInfo();
                break;
            case R.id.mLayDonate:
                // Example: the page address is Api.H5HOST followed by /h5/index/donate, and the
                // title extra is 捐赠.
                startActivity(new Intent(mContext, DonateActivity.class).putExtra("title", "捐赠")
                        .putExtra("url", Api.H5HOST + "/h5/index/donate"));
                break;
            case R.id.mBtnExit:
                // MainActivity is single-task; with no user id left its onNewIntent logs out and
                // opens the login screen.
                PreferencesManager.getInstance().clear();
                startActivity(MainActivity.class);
                break;
        }
    }

    /**
     * Shows the size of Glide's disk cache, a flat folder of files.
     */
    private void showCacheSize() {
        // listFiles returns null when the folder is missing or unreadable, so the label then shows
        // a total of 0.
        long total = 0;
        File[] files = Glide.getPhotoCacheDir(mContext).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only direct files are counted; the length reported for a subfolder entry is not
                // the size of its contents.
                total += file.length();
            }
        }
        mTvCache.setText(Formatter.formatFileSize(mContext, total));
    }
}
