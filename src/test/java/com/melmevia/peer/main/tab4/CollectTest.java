package com.melmevia.peer.main.tab4;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab3.broadcastDetails.BroadcastDetailsActivity;
import com.melmevia.peer.main.tab4.collect.CollectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Mine tab → my collections: open, share and uncollect a collected post. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    private Store.Post post;
    private Store.User me;
    private CollectActivity collect;
    private RecyclerView list;

    @Before
    public void setUp() {
        Store store = TestBackend.start().store();
        me = MineTab.signIn();
        synchronized (store) {
            post = store.addPost(store.addUser("13800000001", "123456"), "看日出");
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
        assertEquals(String.valueOf(post.id), next.getBundleExtra("bundle").getString("id"));
    }

    @Test
    public void sharesALinkToACollectedPost() {
        MineTab.click(list, 0, R.id.mLayShare);
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) collect.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("type=post&id=" + post.id));
    }

    @Test
    public void uncollectingRemovesThePost() {
        MineTab.click(list, 0, R.id.mLayCollect);
        TestBackend.await(() -> MineTab.rows(list) == 0);
        assertFalse(post.collects.containsKey(me.id));
    }
}
