/*
 * Stores one post by the signed-in user, opens the my-posts screen from the mine tab and waits for
 * its row. The tests then cover the add button, the like and collect toggles, and deletion. Counts
 * are polled from a row that MineTab.row lays out again on every read, because the new number
 * appears only after the backend answers.
 */
package com.melmevia.peer.main.tab4;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab3.creatBroadcast.CreatBroadcastActivity;
import com.melmevia.peer.main.tab4.myRelease.MyReleaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Mine tab → my posts: publish, like and collect (counts shown), and delete. */
@RunWith(RobolectricTestRunner.class)
public class MyReleaseTest {

    private Store.Post post;
    private MyReleaseActivity release;
    private RecyclerView list;

    @Before
    public void setUp() {
        Store store = TestBackend.start().store();
        Store.User me = MineTab.signIn();
        synchronized (store) {
            // The backend serves from this store too, so the post is added under its lock.
            post = store.addPost(me, "我的第一条");
        }
        release = new MineTab().open(R.id.mLayRelease, MyReleaseActivity.class);
        list = release.findViewById(R.id.mRecyclerView);
        TestBackend.await(() -> MineTab.rows(list) == 1);
    }

    @Test
    public void plusOpensThePublishScreen() {
        release.findViewById(R.id.mIvRight).performClick();
        // MineTab.started asserts by itself that the publish screen was started.
        MineTab.started(release, CreatBroadcastActivity.class);
    }

    @Test
    public void collectingShowsTheNewCount() {
        MineTab.click(list, 0, R.id.mLayCollect);
        TestBackend.await(() -> "1".equals(
                ((TextView) MineTab.row(list, 0).findViewById(R.id.mTvCollect)).getText().toString()));
    }

    @Test
    public void likingShowsTheNewCount() {
        MineTab.click(list, 0, R.id.mLayLike);
        TestBackend.await(() -> "1".equals(
                ((TextView) MineTab.row(list, 0).findViewById(R.id.mTvLike)).getText().toString()));
        // post.userId is the signed-in user here, so this checks that the like was stored for that
        // user.
        assertTrue(post.likes.containsKey(post.userId));
    }

    @Test
    public void deletesAnOwnPostAfterConfirming() {
        MineTab.click(list, 0, R.id.mIvSelectDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // For an own post the menu is a dialog, not a popup as in collections, and it offers
        // delete while shield is hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.mLayShield).getVisibility());
        sheet.findViewById(R.id.mLayDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        TestBackend.await(() -> "您已将该广播删除!".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting marks the store record as deleted.
        assertTrue(post.deleted);
    }
}
