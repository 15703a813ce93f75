/*
 * Robolectric tests of the find tab inside MainActivity. openFindTab builds the main screen,
 * selects tab index 1, idles the main looper and keeps the FindFragment's root view in the tab
 * field, which opened and the lookups then read. Tests seed Store teams and wait through
 * TestBackend.await for the tab's lists and team count. They check which activity and "bundle"
 * type each header frame, the search text and the map icon start, and that a country row and a
 * join from the official list reach the expected screens. They also check that a chat result
 * refreshes join state and that the first-visit guide appears only once.
 */
package com.melmevia.peer.main.tab2.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmevia.peer.App;
import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.gen.GreenDaoManager;
import com.melmevia.peer.gen.TDataEntityDao;
import com.melmevia.peer.main.tab2.FindFragment;
import com.melmevia.peer.main.tab2.adapter.Find1Adapter;
import com.melmevia.peer.main.tab2.adapter.Find2Adapter;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;
import com.melmevia.peer.main.tab2.findCountry.FindCountryActivity;
import com.melmevia.peer.main.tab2.findTeam.FindTeamActivity;
import com.melmevia.peer.main.tab2.findTeamForMap.FindTeamForBaiduMapActivity;
import com.melmevia.peer.main.tab2.findTeamForMap.FindTeamForMapBoxActivity;
import com.melmevia.peer.main.tab2.search.SearchTeamActivity;
import com.melmevia.peer.utils.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    /**
     * App.isChina and App.mLatLng are static and outlive a test, so a fix or China flag left from
     * an earlier test could change which map the icon opens.
     */
    @Before
    public void freshProcess() {
        App.isChina = false;
        App.mLatLng = null;
    }

    @After
    public void idle() {
        // Runs whatever the test's screens left queued on the main looper before the next test
        // begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both are set by openFindTab and stay null until it runs, so opened and every tab lookup need
     * it first.
     */
    private MainActivity main;
    private View tab;

    /** Opens the main screen and selects its second tab, the find tab. */
    private void openFindTab() {
        // setup drives the activity through create, start and resume, so its views and fragments
        // exist before the tab is selected.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        // Idling lets the tab switch and the fragment's view creation finish before the fragment
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment manager may hold other fragments of the main screen. Only a FindFragment's
        // view is kept, and if none is present tab stays null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                tab = f.getView();
            }
        }
        // Drains every queued start, so the next getNextStartedActivity in opened sees only the
        // start caused by the tap.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own starts (permission requests) are not of interest
        }
    }

    /** Taps the find tab's view and returns the screen it opened. */
    private Intent opened(int id) {
        // Idling after the click lets a posted start reach the shadow before it is read. The
        // result is null if the view started nothing.
        tab.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * A missing "bundle" extra compares as a null type, so screens opened without one, like the
     * country list and search, pass with type null.
     */
    private static void assertOpens(Class<?> screen, String type, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("bundle");
        assertEquals(type, bundle == null ? null : bundle.getString("type"));
    }

    /**
     * Adapter ids are strings and Store ids are compared through String.valueOf. Returning -1
     * instead of throwing lets it be polled inside await until the row appears.
     */
    private static int row(Find1Adapter adapter, Store.Team team) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getItem(i).getId().equals(String.valueOf(team.id))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void showsTheFourListsAndOpensTheirFullViews() {
        TestBackend.signIn("13800000051");
        Store.Team official = FindTests.team("官方骑行队", "泰国", 13.75, 100.5);
        // Marked official before the tab opens, so the tab's first load already sees the flag.
        official.official = true;
        openFindTab();
        Find1Adapter officials = (Find1Adapter) ((RecyclerView) tab.findViewById(R.id.mRecyclerView3)).getAdapter();
        TestBackend.await(() -> row(officials, official) >= 0);
        // Read only after the officials await, when loading has finished; this new account has
        // joined no team, so the count text is zero.
        assertEquals("0个", ((TextView) tab.findViewById(R.id.mTvmMyTeam)).getText().toString());
        assertTrue(((RecyclerView) tab.findViewById(R.id.mRecyclerView1)).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) tab.findViewById(R.id.mRecyclerView4)).getAdapter().getItemCount() > 0);
        Find2Adapter countries = (Find2Adapter) ((RecyclerView) tab.findViewById(R.id.mRecyclerView2)).getAdapter();
        assertTrue(countries.getData().stream().anyMatch(c -> c.getName().equals("泰国") && c.getCnum() > 0));

        // Frames 1, 3 and 4 open FindTeamActivity with types "1", "3" and "4", while frame 2 opens
        // the country list with no bundle.
        assertOpens(FindTeamActivity.class, "1", opened(R.id.mFly1));
        assertOpens(FindCountryActivity.class, null, opened(R.id.mFly2));
        assertOpens(FindTeamActivity.class, "3", opened(R.id.mFly3));
        assertOpens(FindTeamActivity.class, "4", opened(R.id.mFly4));
        assertOpens(SearchTeamActivity.class, null, opened(R.id.mTvSearch));
        // no start permissions, so no fix and no country: the map icon opens the Mapbox map
        assertOpens(FindTeamForMapBoxActivity.class, null, opened(R.id.mIvLeft));
        // started again in China, it opens the Baidu map
        MainActivity inChina = FindTests.startAt(31.24, 121.49);
        // App.isChina is set asynchronously after startAt, so the map icon is tapped only once the
        // flag is true.
        TestBackend.await(() -> App.isChina);
        FindTests.fromFindTab(inChina, R.id.mIvLeft, FindTeamForBaiduMapActivity.class);
    }

    @Test
    public void opensTheTeamsOfAHotCountry() {
        TestBackend.signIn("13800000052");
        FindTests.team("曼谷美食队", "泰国", 13.75, 100.5);
        openFindTab();
        RecyclerView list = tab.findViewById(R.id.mRecyclerView2);
        Find2Adapter countries = (Find2Adapter) list.getAdapter();
        TestBackend.await(() -> countries.getData().stream().anyMatch(c -> c.getName().equals("泰国")));
        // The await guarantees a row with this name exists, so walking up from index 0 stops at
        // it.
        int thailand = 0;
        while (!countries.getItem(thailand).getName().equals("泰国")) {
            thailand++;
        }

        FindTests.tapRow(list, thailand);
        Intent teams = shadowOf(main).getNextStartedActivity();
        assertOpens(FindTeamActivity.class, "2", teams);
        assertEquals("泰国", teams.getBundleExtra("bundle").getString("country"));
    }

    @Test
    public void joinsATeamFromTheListsAndReloadsThemWhenLeft() {
        // Parsed to int because Store team members are keyed by int user ids.
        int me = Integer.parseInt(TestBackend.signIn("13800000053").getUser_id());
        Store.Team team = FindTests.team("官方漂流队", "中国", 27.9, 120.6);
        team.official = true;
        openFindTab();
        RecyclerView list = tab.findViewById(R.id.mRecyclerView3);
        Find1Adapter officials = (Find1Adapter) list.getAdapter();
        TestBackend.await(() -> row(officials, team) >= 0);

        FindTests.tapRow(list, row(officials, team));
        // The join asks for confirmation first. Joining and the chat start then finish
        // asynchronously, so the test waits with peek, which leaves the intent queued for the
        // later getNextStartedActivity.
        FindTests.confirm();
        TestBackend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("您已成功加入该同行小队!", ShadowToast.getTextOfLatestToast());
        assertTrue(team.members.containsKey(me));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(TeamChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBundleExtra("bundle").getBoolean("isFirst"));
        // Exactly one local TDataEntity row whose Type_id equals the team id is expected after the
        // join.
        assertEquals(1, GreenDaoManager.getInstance().getNewSession().getTDataEntityDao().queryBuilder()
                .where(TDataEntityDao.Properties.Type_id.eq(team.id)).count());
        // After the join the list is reloaded and this team's join status becomes "1".
        TestBackend.await(() -> officials.getItem(row(officials, team)).getJoin_status().equals("1"));

        // left in the chat: the lists are fetched again
        team.members.remove(me);
        // The membership is removed from the Store before the chat result is delivered. The final
        // wait can then pass only if the lists were fetched again.
        shadowOf(main).receiveResult(chat, 1012, null);
        TestBackend.await(() -> !officials.getItem(row(officials, team)).getJoin_status().equals("1"));
    }

    @Test
    public void guidesTheFirstVisitOfTheTabOnce() {
        TestBackend.signIn("13800000054");
        openFindTab();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The guide is expected as the decor view's last child, with the high_light_view id and
        // four children.
        ViewGroup guide = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(R.id.high_light_view, guide.getId());
        assertEquals(4, guide.getChildCount());
        // The first-visit flag is already cleared while the guide is showing.
        assertFalse(PreferencesManager.getInstance().getShowFind1Tip());

        guide.performClick();
        // The decor child count is taken after dismissing, and comparing it after the tab is
        // selected again proves no second guide was added.
        int views = decor.getChildCount();
        ((TabLayout) main.findViewById(R.id.mTabLayout)).getTabAt(0).select();
        ((TabLayout) main.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(views, decor.getChildCount());
    }
}
