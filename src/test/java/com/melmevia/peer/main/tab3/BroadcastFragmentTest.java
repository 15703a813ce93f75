/*
 * Tests BroadcastFragment as it appears inside MainActivity. openTab builds the main screen,
 * selects tab index 2 and keeps that fragment's view in the tab field. The tab(), row() and rows()
 * helpers call root(a) first, so every lookup sees a laid-out tree with bound list rows. Each test
 * seeds the store, opens the tab, acts through rows, popups and dialogs, and then waits for the
 * list to change. tearDown resets the static App.isChina and drains the main looper, so a location
 * test does not carry its country or pending work into the next test.
 */
package com.melmevia.peer.main.tab3;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab3.broadcastDetails.BroadcastDetailsActivity;
import com.melmevia.peer.main.tab3.creatBroadcast.CreatBroadcastActivity;
import com.melmevia.peer.main.tab3.message.MessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.melmevia.peer.main.tab3.Screens.click;
import static com.melmevia.peer.main.tab3.Screens.dialog;
import static com.melmevia.peer.main.tab3.Screens.laidOut;
import static com.melmevia.peer.main.tab3.Screens.root;
import static com.melmevia.peer.main.tab3.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BroadcastFragmentTest {
    /**
     * Shared by the helpers: a is the current MainActivity and tab is the fragment's root view,
     * and both are replaced whenever openTab runs again.
     */
    private Store store;
    private Store.User me, author;
    private Activity a;
    private View tab;

    @Before
    public void setUp() {
        store = TestBackend.start().store();
        // the list shows every post: start from an empty board
        store.posts.values().forEach(p -> p.deleted = true);
        TestBackend.signIn("13800000501");
        me = store.addUser("13800000501", "123456");
        author = store.addUser("13800000502", "123456");
    }

    @After
    public void tearDown() {
        // App.isChina is static and is set by openTabAt, so it is put back here rather than left
        // for the next test.
        App.isChina = false;
        // Runs the main-looper tasks still pending from this test before it ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the main screen at the broadcast tab. */
    private void openTab() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) a.findViewById(R.id.mTabLayout)).getTabAt(2).select();
        // Only the BroadcastFragment's view is kept; if none is found, tab stays null and every
        // later helper fails.
        for (Fragment f : ((MainActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof BroadcastFragment) {
                tab = f.getView();
            }
        }
    }

    /** The tab's view, laid out. */
    private View tab() {
        root(a);
        return tab;
    }

    private TextView awaitText(String text) {
        // The lookup is repeated after the wait in order to return the TextView that was found.
        TestBackend.await(() -> text(tab(), text) != null);
        return text(tab, text);
    }

    private void awaitGone(String text) {
        TestBackend.await(() -> text(tab(), text) == null);
    }

    private View row(int position, int id) {
        return Screens.row(tab(), R.id.mRecyclerView, position, id);
    }

    private int rows() {
        // This counts the adapter's data, not bound views, so rows scrolled off screen are
        // included.
        return ((BaseQuickAdapter) ((RecyclerView) tab().findViewById(R.id.mRecyclerView)).getAdapter()).getData().size();
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position, id)).getText().toString();
    }

    @Test
    public void pagesThroughTheBroadcasts() {
        for (int i = 1; i <= 12; i++) {
            store.addPost(author, "广播" + i);
        }
        openTab();
        // The list is newest first: 广播12 appears on top, and after the next page loads all 12 rows
        // are present with 广播1 last at position 11.
        awaitText("广播12");
        TestBackend.await(() -> rows() == 12);
        assertEquals("广播1", rowText(11, R.id.mTvContents));
    }

    @Test
    public void filtersBySexFromTheBar() {
        Store.User woman = store.addUser("13800000503", "123456");
        // The two authors get different gender values so the filter has one post to keep and one
        // to hide.
        woman.gender = "女";
        author.gender = "男";
        store.addPost(woman, "她的广播");
        store.addPost(author, "他的广播");
        openTab();
        awaitText("他的广播");

        click(tab().findViewById(R.id.mLaySex));
        // The sex bar opens a PopupWindow, which is found through the application shadow; its
        // content is laid out and the label's parent view is clicked.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click((View) text(laidOut(popup.getContentView()), "只看女性").getParent());

        // This waits for the other post to go first, so the check does not pass on the unfiltered
        // list that still holds both.
        awaitGone("他的广播");
        awaitText("她的广播");
        assertEquals("只看女性", ((TextView) tab().findViewById(R.id.mTvSex)).getText().toString());
    }

    /** Opens the tab with the start permissions granted at a location fix, once the app has asked the backend its country. */
    private void openTabAt(double latitude, double longitude, boolean china) {
        // The backend answers the country from this location fix, and the wait below blocks until
        // App.isChina holds that answer.
        TestBackend.standAt(latitude, longitude);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        openTab();
        TestBackend.await(() -> App.isChina == china);
    }

    @Test
    public void locationFilterShowsTheMapOfTheRegion() {
        store.addPost(author, "附近的广播");
        // in Shanghai
        openTabAt(31.2400, 121.4900, true);
        awaitText("附近的广播");
        click(tab().findViewById(R.id.mLayLocation));
        // With a location in China, the location filter shows the Baidu map and keeps the MapBox
        // view hidden.
        assertEquals(View.VISIBLE, tab().findViewById(R.id.mBaiduMapView).getVisibility());
        assertEquals(View.GONE, tab().findViewById(R.id.mMapBoxMapView).getVisibility());

        // started again at the Tokyo Tower
        openTabAt(35.6586, 139.7454, false);
        awaitText("附近的广播");
        click(tab().findViewById(R.id.mLayLocation));
        assertEquals(View.VISIBLE, tab().findViewById(R.id.mRlyLocation).getVisibility());
        assertEquals(View.VISIBLE, tab().findViewById(R.id.mMapBoxMapView).getVisibility());
        assertEquals(View.GONE, tab().findViewById(R.id.mBaiduMapView).getVisibility());
        // Outside China, the location panel shows the MapBox map and hides the swipe-refresh list
        // until a search is made.
        assertEquals(View.GONE, tab().findViewById(R.id.mSwipeRefresh).getVisibility());

        // Searching closes the panel, and the list must show the post again.
        click(tab().findViewById(R.id.mBtnSearchs));
        assertEquals(View.GONE, tab().findViewById(R.id.mRlyLocation).getVisibility());
        awaitText("附近的广播");
    }

    @Test
    public void likesCollectsAndSharesFromTheList() {
        Store.Post post = store.addPost(author, "一起看海");
        openTab();
        awaitText("一起看海");

        click(row(0, R.id.mLayLike));
        // Counters update only after the backend answers, so each one is awaited before the next
        // tap.
        TestBackend.await(() -> "1".equals(rowText(0, R.id.mTvLike)));
        click(row(0, R.id.mLayCollect));
        TestBackend.await(() -> "1".equals(rowText(0, R.id.mTvCollect)));
        assertTrue(post.likes.containsKey(me.id) && post.collects.containsKey(me.id));

        // The latest dialog is captured before sharing so that assertNotSame proves the share tap
        // opened a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(row(0, R.id.mLayShare));
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deletesOwnAndShieldsOthersBroadcasts() {
        Store.Post theirs = store.addPost(author, "别人的广播");
        Store.Post mine = store.addPost(me, "我的广播");
        openTab();
        awaitText("别人的广播");

        // own post: delete only
        click(row(0, R.id.mIvSelectDialog));
        // Delete and shield are exclusive: the owner's menu hides shield and the other user's menu
        // hides delete.
        assertEquals(View.GONE, dialog().findViewById(R.id.mLayShield).getVisibility());
        click(dialog().findViewById(R.id.mLayDelete));
        click(dialog().findViewById(R.id.confirm_btn));
        awaitGone("我的广播");
        assertTrue(mine.deleted);

        // someone else's: shield (or report)
        click(row(0, R.id.mIvSelectDialog));
        assertEquals(View.GONE, dialog().findViewById(R.id.mLayDelete).getVisibility());
        click(dialog().findViewById(R.id.mLayShield));
        click(dialog().findViewById(R.id.confirm_btn));
        awaitGone("别人的广播");
        assertTrue(theirs.shieldedBy.contains(me.id));
        // the emptied list is loaded again and shows the no-data view
        awaitText("暂无数据");
    }

    @Test
    public void newMessagesBannerOpensTheNotices() {
        Store.Post post = store.addPost(me, "求同行");
        // Three notices of types 1 to 3, all addressed to me, give the banner a count of 3.
        for (int type = 1; type <= 3; type++) {
            Store.Notice n = new Store.Notice();
            n.toUser = me.id;
            n.fromUser = author.id;
            n.postId = post.id;
            n.type = type;
            store.notices.add(n);
        }
        openTab();
        TestBackend.await(() -> tab().findViewById(R.id.mLayNewMessage).getVisibility() == View.VISIBLE);
        assertEquals("3条新消息", ((TextView) tab().findViewById(R.id.mTvMessage)).getText().toString());

        click(tab().findViewById(R.id.mLayNewMessages));
        Intent notices = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), notices.getComponent().getClassName());
        // Returning 1026, the result MessageActivityTest sees after clearing the notices, hides
        // the banner.
        shadowOf(a).receiveResult(notices, 1026, null);
        assertEquals(View.GONE, tab().findViewById(R.id.mLayNewMessage).getVisibility());
    }

    @Test
    public void createsAndOpensBroadcasts() {
        store.addPost(author, "旧广播");
        openTab();
        awaitText("旧广播");

        click(tab().findViewById(R.id.mIvRight));
        Intent create = shadowOf(a).getNextStartedActivity();
        assertEquals(CreatBroadcastActivity.class.getName(), create.getComponent().getClassName());
        // The new post is added to the store while the creator is notionally open, and result
        // 1016, which CreatBroadcastActivityTest sees after publishing, must make the list reload
        // and show it.
        Store.Post made = store.addPost(me, "新广播");
        shadowOf(a).receiveResult(create, 1016, null);
        awaitText("新广播");

        // The new post is at row 0, and its details bundle carries the id as a String.
        click(row(0, R.id.mLayout));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(BroadcastDetailsActivity.class.getName(), details.getComponent().getClassName());
        Bundle bundle = details.getBundleExtra("bundle");
        assertEquals(String.valueOf(made.id), bundle.getString("id"));
        // deleted on the details screen
        shadowOf(a).receiveResult(details, 1018, null);
        awaitGone("新广播");
    }
}
