/*
 * Robolectric tests for the settings screen rows that act in place: the version check, clearing
 * the image cache, the donate page and logging out. MineTab.signIn runs before each test, and each
 * test then calls open() to reach SettingActivity through a fresh MineTab. Each test clicks one
 * row and checks the resulting toast, the shown text, the page that was started or the stored
 * token. The logout test also uses the MineTab kept by open() to pass the started intent on to its
 * main screen.
 */
package com.melmevia.peer.main.tab4;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.api.Api;
import com.melmevia.peer.main.tab4.donate.DonateActivity;
import com.melmevia.peer.main.tab4.setting.SettingActivity;
import com.melmevia.peer.main.user.login.LoginActivity;
import com.melmevia.peer.utils.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Settings rows that have no screen of their own: version, cache, donate page, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set by open(), so the logout test can reach the same MineTab's main controller after the
     * settings screen has been built.
     */
    private MineTab mineTab;

    @Before
    public void setUp() {
        MineTab.signIn();
    }

    private SettingActivity open() {
        // A new MineTab on every call, so a test that opens settings twice never shares a tab with
        // an earlier one.
        mineTab = new MineTab();
        return mineTab.open(R.id.mLaySetting, SettingActivity.class);
    }

    @Test
    public void versionCheckSaysItIsTheLatest() {
        open().findViewById(R.id.mLayVersion).performClick();
        // The version reply arrives asynchronously, so the test waits for the toast instead of
        // reading it right after the click.
        TestBackend.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearsTheImageCache() throws Exception {
        // Glide keeps the cache folder of the first test's application; this test's is another
        Glide.tearDown();
        // Resolved after tearDown, so the folder belongs to this test's application and is the one
        // the settings screen measures.
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached.0"))) {
            // 4096 zero bytes, which is enough to make the shown cache size differ from "0 B"
            // before the clear.
            out.write(new byte[4096]);
        }
        SettingActivity settings = open();
        TextView size = settings.findViewById(R.id.mTvCache);
        String before = size.getText().toString();
        // If the size already read "0 B", the final assertion would pass even without clearing, so
        // this check keeps that assertion meaningful.
        assertNotEquals("0 B", before);
        settings.findViewById(R.id.mLayCleanCache).performClick();
        TestBackend.await(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Read once the success toast has appeared, so the label has already been refreshed by the
        // clear.
        assertEquals("0 B", size.getText().toString());
    }

    @Test
    public void opensTheDonatePage() {
        SettingActivity settings = open();
        settings.findViewById(R.id.mLayDonate).performClick();
        DonateActivity page = MineTab.next(settings, DonateActivity.class);
        assertEquals("捐赠", ((TextView) page.findViewById(R.id.mTvTitle)).getText().toString());
        WebView web = page.findViewById(R.id.mWebView);
        // The expected URL is Api.H5HOST followed by the donate path, and it is compared with the
        // last URL the WebView loaded.
        assertEquals(Api.H5HOST + "/h5/index/donate", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void logOutClearsTheUserAndOpensTheLoginScreen() {
        SettingActivity settings = open();
        settings.findViewById(R.id.mBtnExit).performClick();
        // The token is checked right after the click with no wait, so logout must clear it
        // synchronously.
        assertEquals("", PreferencesManager.getInstance().getToken());
        // The intent that settings started for MainActivity is delivered to the existing main
        // controller as a new intent, and main is then expected to start LoginActivity.
        mineTab.main.newIntent(MineTab.started(settings, MainActivity.class));
        MineTab.started(mineTab.main.get(), LoginActivity.class);
    }
}
