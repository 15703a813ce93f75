/*
 * Checks the share sheet from two screens: the home tab's share view and the share row of
 * BroadcastDetailsActivity. Sheets are found among the dialogs ShadowDialog recorded by the copy
 * button they hold, because other dialogs may show as well. The first test taps each platform in
 * turn on a fresh sheet, and expects the sheet closed and a toast. The second posts a broadcast by
 * another user and checks the clipboard text built from the author's nickname and the server URL.
 * The first tap on each screen repeats inside TestBackend.await until a sheet shows, as one tap
 * need not show it at once.
 */
package com.melmevia.peer.share;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab1.HomeFragment;
import com.melmevia.peer.main.tab1.HomeTabTest;
import com.melmevia.peer.main.tab3.broadcastDetails.BroadcastDetailsActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share sheet of the callers: each platform hands the link to the share SDK (the stand-in reports the share
 * started), and copy puts title and link on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** Lets the click debouncer's re-enabling run (ButterKnife keeps it in a static field). */
    @After
    public void tearDown() {
        // Without this idle the debouncer stays disabled into the next test, whose first tap would
        // then do nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The share sheet shown last, or null (a permission dialog of the screen may come up meanwhile). */
    private static Dialog sheet() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks back from the newest dialog, so after several taps the latest sheet wins over
        // older dismissed ones; a copy view marks a dialog as a share sheet.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.mTvCopy) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Taps share (ButterKnife takes one tap per frame) and returns the new sheet that the tap shows. */
    private static Dialog sheet(View share) {
        // Idling first lets the debouncer re-enable after the previous tap; without it
        // performClick here would show nothing.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog before = sheet();
        share.performClick();
        // Proves a new dialog was shown rather than last round's dismissed one; before is null on
        // the first call.
        assertNotSame(before, sheet());
        assertTrue(sheet().isShowing());
        return sheet();
    }

    @Test
    public void eachPlatformOfTheHomeTabsSheetStartsItsShare() {
        TestBackend.signIn("13900070201");
        HomeFragment.mHomeFragment = null;
        HomeTabTest.tapAwayTip(Robolectric.buildActivity(MainActivity.class).setup().get());
        View share = HomeFragment.mHomeFragment.getView().findViewById(R.id.mIvLeft);
        // Repeats the tap until a sheet is among the shown dialogs. This first sheet is only
        // dismissed, so each platform below starts from a fresh one.
        TestBackend.await(() -> {
            share.performClick();
            return sheet() != null;
        });
        sheet().dismiss();

        for (int platform : new int[]{R.id.mTvWeChat, R.id.mTvWeChatCircle, R.id.mTvQQ, R.id.mTvSina, R.id.mTvQQZone}) {
            // Reset so the toast read below comes from this platform's tap, not from the previous
            // round's.
            ShadowToast.reset();
            Dialog sheet = sheet(share);
            sheet.findViewById(platform).performClick();
            // A platform tap closes the sheet at once; the toast is read only after the main
            // looper is idled.
            assertFalse(sheet.isShowing());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("正在跳转分享...", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void copyPutsTheBroadcastsTitleAndLinkOnTheClipboard() {
        Store store = TestBackend.start().store();
        TestBackend.signIn("13900070202");
        Store.User author = store.addUser("13900070203", "123456");
        Store.Post post = store.addPost(author, "山顶看日出");
        Bundle bundle = new Bundle();
        // The details screen takes the post id as a string in the "bundle" extra, not as an int.
        bundle.putString("id", String.valueOf(post.id));
        BroadcastDetailsActivity details = Robolectric.buildActivity(BroadcastDetailsActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        TestBackend.await(() -> {
            details.findViewById(R.id.mLayShare).performClick();
            return sheet() != null;
        });

        sheet().findViewById(R.id.mTvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Expected text: nickname, the literal suffix, a newline, then the server URL with
        // h5/share?type=post&id= and the id; for post id 5 it ends in id=5.
        assertEquals(author.nickname + "的动态\n" + TestBackend.start().url() + "h5/share?type=post&id=" + post.id,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        // Copy closes the sheet too, as the platform taps do.
        assertFalse(sheet().isShowing());
    }
}
