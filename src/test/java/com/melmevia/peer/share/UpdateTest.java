/*
 * Publishes version 2 with a 300000-byte APK on TestBackend, opens MainActivity and waits for the
 * offer dialog, which it finds by its positive button text. Tapping that button shows a
 * CommonProgressDialog while the file downloads. Once that dialog closes with its bar at 100, the
 * app asks for the unknown-sources settings screen for a result. The test then allows installs
 * through the package manager shadow and returns RESULT_OK. It checks the install intent's type,
 * read grant and content URI, and that the file on external storage holds exactly the published
 * bytes. tearDown resets the store's version so later tests get no offer.
 */
package com.melmevia.peer.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab1.HomeFragment;
import com.melmevia.peer.main.tab1.HomeTabTest;
import com.melmevia.peer.widget.CommonProgressDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app update: a newer published version is offered on the main screen, downloaded with progress, and handed
 * to the installer once installing unknown apps is allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** The published version stays the app's own for the other tests. */
    @After
    public void tearDown() {
        Store store = TestBackend.start().store();
        // The reset is locked on the store so it does not interleave with other code that
        // synchronizes on it.
        synchronized (store) {
            store.verCode = "1";
            store.verApkPath = "";
        }
        // Runs main-thread work still queued from the test before the next one starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns the first match in show order; only one progress dialog shows in this test,
            // so it is the download's.
            if (type.isInstance(dialog)) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** The update offer, told apart from the main screen's other alerts by its download button. */
    private static AlertDialog offer() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Alerts without a positive button are skipped before any text is read, so getText is
            // never called on null.
            if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE) != null
                    && "立即下载".contentEquals(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgressAndInstalled() throws IOException {
        // A known content that the end of the test compares byte for byte with the downloaded
        // file.
        byte[] apk = new byte[300000];
        Arrays.fill(apk, (byte) 7);
        // Code 2 is above the 1 that tearDown restores, so this version counts as newer.
        TestBackend.start().store().publishVersion(2, "修复了若干问题", false, apk);
        TestBackend.signIn("13900070301");
        HomeFragment.mHomeFragment = null;
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabTest.tapAwayTip(main);

        // The offer appears only once the version check answers, so it is polled for rather than
        // expected right after setup.
        TestBackend.await(() -> offer() != null);
        AlertDialog offer = offer();
        assertEquals("修复了若干问题", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's work run so the progress dialog is among the shown dialogs.
        shadowOf(Looper.getMainLooper()).idle();
        CommonProgressDialog progress = shown(CommonProgressDialog.class);

        // installing unknown apps is not allowed yet: its settings are opened
        TestBackend.await(() -> !progress.isShowing());
        // Reaching 100 shows that progress was reported to the end, and not merely that the dialog
        // was dismissed.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progress)).getProgress());
        // Started for a result: the app continues to install only when the settings screen
        // returns.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());

        // Set before the result is delivered, so the app's check on return finds installs allowed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer can open the file through the content URI only with this read grant.
        assertFalse((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0);
        // The provider URI names external storage melmevia/melmevia.apk; the next line reads that
        // same file directly.
        assertEquals("content://com.melmevia.peer.fileprovider/melmevia/melmevia.apk", install.getData().toString());
        assertArrayEquals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "melmevia/melmevia.apk").toPath()));
    }
}
