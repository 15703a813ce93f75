/*
 * Stores a post by another user that the signed-in user has collected, then opens the collections
 * screen from the mine tab and waits for that single row. Each test runs one action of the row
 * through MineTab.click, which lays the list out so the row's view holder exists. Results are
 * checked both on screen, through started intents, the clipboard, toasts and the row count, and in
 * the Store records the backend serves.
 */
package com.melmevia.peer.main.tab4;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab2.teamMember.report.ReportActivity;
import com.melmevia.peer.main.tab3.broadcastDetails.BroadcastDetailsActivity;
import com.melmevia.peer.main.tab4.collect.CollectActivity;
import com.melmevia.peer.widget.niceSpinner.NiceSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab → my collections: open, share, shield, report and uncollect a collected post. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    private Store store;
    private Store.Post post;
    private Store.User me;
    private CollectActivity collect;
    private RecyclerView list;

    @Before
    public void setUp() {
        store = TestBackend.start().store();
        me = MineTab.signIn();
        // The backend serves from this store too, so writes are made under its lock.
        synchronized (store) {
            post = store.addPost(store.addUser("13800000001", "123456"), "看日出");
            // Being present in collects, keyed by user id with a time, is what puts the post into
            // this user's list.
            post.collects.put(me.id, System.currentTimeMillis());
        }
        collect = new MineTab().open(R.id.mLayCollect, CollectActivity.class);
        list = collect.findViewById(R.id.mRecyclerView);
        TestBackend.await(() -> MineTab.rows(list) == 1);
    }

    @Test
    public void opensACollectedPost() {
        MineTab.click(list, 0, R.id.mLayout);
        Intent next = MineTab.started(collect, BroadcastDetailsActivity.class);
        // The detail screen receives the post id as a string inside the bundle extra named bundle.
        assertEquals(String.valueOf(post.id), next.getBundleExtra("bundle").getString("id"));
    }

    @Test
    public void sharesALinkToACollectedPost() {
        MineTab.click(list, 0, R.id.mLayShare);
        // The share dialog's copy action puts a link on the clipboard. Only its ending is checked,
        // so the host part of the link does not matter.
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) collect.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("type=post&id=" + post.id));
    }

    @Test
    public void shieldsACollectedPostAfterConfirming() {
        MineTab.click(list, 0, R.id.mIvSelectDialog);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // For another user's post the menu offers shield but hides delete.
        assertEquals(View.GONE, popup.findViewById(R.id.mLayDelete).getVisibility());
        popup.findViewById(R.id.mLayShield).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        TestBackend.await(() -> "屏蔽成功！".equals(ShadowToast.getTextOfLatestToast()));
        // the emptied list reloads from the server, which leaves the shielded post out
        SwipeRefreshLayout refresh = collect.findViewById(R.id.mSwipeRefresh);
        TestBackend.await(() -> !refresh.isRefreshing());
        assertEquals(0, MineTab.rows(list));
        assertTrue(post.shieldedBy.contains(me.id));
    }

    @Test
    public void reportsACollectedPost() {
        MineTab.click(list, 0, R.id.mIvSelectDialog);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.mLayReport).performClick();
        ReportActivity report = MineTab.next(collect, ReportActivity.class);
        NiceSpinner reasons = report.findViewById(R.id.mSpinner);
        TestBackend.await(() -> reasons.getText().length() > 0);
        // Pending main-thread work is run after the reasons have loaded and before the submit tap.
        shadowOf(report.getMainLooper()).idle();
        report.findViewById(R.id.mBtnSure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        TestBackend.await(report::isFinishing);
        assertEquals("您已成功举报广播!", ShadowToast.getTextOfLatestToast());
        Store.Report last = store.reports.get(store.reports.size() - 1);
        // The last report added must name this post, type 3 and this user. The three fields are
        // joined so that a single assertion shows all of them when it fails.
        assertEquals(String.valueOf(post.id) + " 3 " + me.id, last.targetId + " " + last.type + " " + last.userId);
    }

    @Test
    public void uncollectingRemovesThePost() {
        // Pressing the collect toggle on a post that is already collected removes it from the list
        // and from the store record.
        MineTab.click(list, 0, R.id.mLayCollect);
        TestBackend.await(() -> MineTab.rows(list) == 0);
        assertFalse(post.collects.containsKey(me.id));
    }
}
