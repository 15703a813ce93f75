/*
 * Tests the team search screen against the backend store. It covers word search with paged
 * loading, category filtering and its reset, search around a locked map centre, joining a team
 * from a result row, leaving for the user's own teams, and the first-run guides. Screens are
 * opened through FindTests.launch or, when the Baidu map is needed, from the app's find tab after
 * startAt has set App.isChina. Seeded teams all belong to another user, so the signed-in user
 * starts in none of them.
 */
package com.melmevia.peer.main.tab2.find;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.melmevia.peer.App;
import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab1.adapter.TeamClassifySubAdapter;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;
import com.melmevia.peer.main.tab2.search.SearchTeamActivity;
import com.melmevia.peer.main.tab4.adapter.MyGroupAdapter;
import com.melmevia.peer.main.tab4.myGroup.MyTeamActivity;
import com.melmevia.peer.utils.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTeamActivityTest {

    @Before
    public void allowLocation() {
        // Resets the static App location state so one test's position and country cannot leak into
        // the next.
        App.isChina = false;
        App.mLatLng = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Starts the app at the point in China and opens the search from the find tab. */
    private static SearchTeamActivity openInChinaAt(double lat, double lng) {
        MainActivity main = FindTests.startAt(lat, lng);
        // Waiting for the country before opening the search makes the screen start in its China
        // mode, with the Baidu map in the filter panel.
        TestBackend.await(() -> App.isChina);
        return FindTests.fromFindTab(main, R.id.mTvSearch, SearchTeamActivity.class).get();
    }

    private static MyGroupAdapter results(SearchTeamActivity screen) {
        // Returns the result list's adapter; the tests read its data directly rather than the
        // laid-out rows.
        return (MyGroupAdapter) ((RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter();
    }

    /** Types the words once the opening list has come (a reply to that first load would be added to the results). */
    private static void search(SearchTeamActivity screen, String words) {
        SwipeRefreshLayout opening = screen.findViewById(R.id.mSwipeRefreshLayout);
        TestBackend.await(() -> !opening.isRefreshing());
        EditText box = screen.findViewById(R.id.mEtSearch);
        box.setText(words);
        // Sending IME_ACTION_SEARCH to the box runs the search the way the keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String first(SearchTeamActivity screen) {
        return results(screen).getItem(0).getName();
    }

    @Test
    public void searchesByWordPageByPage() {
        TestBackend.signIn("13800000041");
        // Twelve matching teams are two more than a first page holds: the first reply brings 10
        // and scrolling to the end fetches the other 2.
        for (int i = 0; i < 12; i++) {
            FindTests.team("珠峰大本营" + i, "中国", 28.1, 86.8);
        }
        SearchTeamActivity screen = FindTests.launch(SearchTeamActivity.class, null);
        search(screen, "珠峰");
        MyGroupAdapter adapter = results(screen);
        TestBackend.await(() -> adapter.getData().size() == 10);
        // The count of the user's own teams stays at 0 because every seeded team has another
        // owner.
        assertEquals("0个", ((TextView) screen.findViewById(R.id.mTvmMyTeam)).getText().toString());

        ((RecyclerView) screen.findViewById(R.id.mRecyclerView)).scrollToPosition(adapter.getItemCount() - 1);
        // The scroll to the last loaded row just above triggers the second page, bringing the
        // total to 12.
        TestBackend.await(() -> adapter.getData().size() == 12);
        assertTrue(adapter.getData().stream().allMatch(t -> t.getName().startsWith("珠峰大本营")));
    }

    @Test
    public void filtersByCategoryAndResets() {
        TestBackend.signIn("13800000042");
        Store.Team climbing = FindTests.team("雪山登山队", "中国", 30.0, 101.0);
        // The two teams differ only in category, "11" and "18", so the filter alone decides which
        // one stays.
        climbing.categoryId = "11";
        FindTests.team("雪山篮球队", "中国", 30.0, 101.0).categoryId = "18";
        SearchTeamActivity screen = FindTests.launch(SearchTeamActivity.class, null);
        search(screen, "雪山");
        TestBackend.await(() -> results(screen).getData().size() == 2);

        FindTests.tap(screen, R.id.mLayMore);
        FindTests.tap(screen, R.id.mLayType);
        RecyclerView subs = screen.findViewById(R.id.mSubRecyclerView);
        // Once loaded, the sub-category list holds 4 items, and the test picks the one at position
        // 1, expected to read 登山.
        TestBackend.await(() -> subs.getAdapter().getItemCount() == 4);
        assertEquals("登山", ((TeamClassifySubAdapter) subs.getAdapter()).getItem(1).getCategory_name());
        subs.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The tap targets the item's mTextView rather than the row itself.
        subs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mTextView).performClick();
        FindTests.tap(screen, R.id.mBtnSearchs);
        // Searching again with that category chosen leaves only the climbing team; the reset
        // button afterwards brings both teams back.
        TestBackend.await(() -> results(screen).getData().size() == 1);
        assertEquals(climbing.name, first(screen));

        FindTests.tap(screen, R.id.mBtnClean);
        TestBackend.await(() -> results(screen).getData().size() == 2);
    }

    @Test
    public void searchesAroundTheMapCentreAndLocksIt() {
        TestBackend.signIn("13800000043");
        FindTests.team("北京古镇队", "中国", 39.9, 116.4);
        FindTests.team("上海古镇队", "中国", 31.2, 121.4);
        // The app starts in Beijing, so with both teams matching the words, the team at the
        // starting point is expected first.
        SearchTeamActivity screen = openInChinaAt(39.9, 116.4);
        search(screen, "古镇");
        TestBackend.await(() -> results(screen).getData().size() == 2);
        assertEquals("北京古镇队", first(screen));

        FindTests.tap(screen, R.id.mLayMore);
        MapView map = screen.findViewById(R.id.mBaiduMapView);
        assertEquals(View.VISIBLE, map.getVisibility());
        // Moving the Baidu map's centre to the Shanghai team's point at zoom 18 before locking
        // makes that point the search centre.
        map.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(31.2, 121.4)).zoom(18).build()));
        shadowOf(Looper.getMainLooper()).idle();
        Button lock = screen.findViewById(R.id.mBtnLock);
        FindTests.tap(screen, R.id.mBtnLock);
        // After locking, the button text offers to cancel the lock and a lock message appears.
        assertEquals("取消锁定", lock.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mTvLockMessage).getVisibility());
        FindTests.tap(screen, R.id.mBtnSearchs);
        // The order flips: the team at the locked centre now comes first.
        TestBackend.await(() -> first(screen).equals("上海古镇队"));
    }

    @Test
    public void joinsATeamFromTheResults() {
        TestBackend.signIn("13800000044");
        Store.Team team = FindTests.team("洱海骑行队", "中国", 25.6, 100.2);
        SearchTeamActivity screen = FindTests.launch(SearchTeamActivity.class, null);
        search(screen, "洱海骑行");
        TestBackend.await(() -> results(screen).getData().size() == 1);

        // Tapping the only row opens a join dialog, and confirming it sends the join request.
        FindTests.tapRow(screen.findViewById(R.id.mRecyclerView), 0);
        FindTests.confirm();
        // The join finishes asynchronously, so the test waits for the chat screen to start before
        // checking the toast and the store.
        TestBackend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("您已成功加入该同行小队!", ShadowToast.getTextOfLatestToast());
        // Two members: the team's owner and the signed-in user who just joined.
        assertEquals(2, team.members.size());
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(TeamChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBundleExtra("bundle").getBoolean("isFirst"));
        // The result row itself is updated to join status "1" without a new search.
        assertEquals("1", results(screen).getItem(0).getJoin_status());
    }

    @Test
    public void opensMyTeamsAndAsksTheFindTabToReloadOnTheWayBack() {
        TestBackend.signIn("13800000045");
        SearchTeamActivity screen = FindTests.launch(SearchTeamActivity.class, null);
        FindTests.tap(screen, R.id.mLayMyTeam);
        assertEquals(MyTeamActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Toolbar bar = screen.findViewById(R.id.mToolbar);
        // The toolbar's navigation button is found by type, so every ImageButton child of the
        // toolbar gets clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
        // Going back finishes the screen with result code 1031 instead of leaving the result
        // unset.
        assertEquals(1031, shadowOf(screen).getResultCode());
    }

    @Test
    public void guidesTheFirstVisitAndTheFirstFilterPanel() {
        TestBackend.signIn("13800000046");
        SearchTeamActivity screen = openInChinaAt(31.24, 121.49);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        assertEquals(1, guides(decor));
        // Showing the first guide clears its preference flag, so that guide is not shown on a
        // later visit.
        assertFalse(PreferencesManager.getInstance().getShowFind2Tip());

        FindTests.tap(screen, R.id.mLayMore);
        // Opening the filter panel for the first time adds a second highlight view beside the
        // first.
        assertEquals(2, guides(decor));
        assertFalse(PreferencesManager.getInstance().getShowFind3Tip());
    }

    private static int guides(ViewGroup decor) {
        int n = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Only direct children of the decor view are counted, and only those with the id
            // high_light_view.
            n += decor.getChildAt(i).getId() == R.id.high_light_view ? 1 : 0;
        }
        return n;
    }
}
