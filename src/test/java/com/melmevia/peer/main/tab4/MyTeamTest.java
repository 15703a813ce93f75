/*
 * Creates one team owned by the signed-in user and another user's team that the signed-in user has
 * joined as a member. It opens the teams screen and waits until the first tab's fragment holds 1
 * row and the third tab's holds 2, both teams. Tests then open a team's chat, add a team through
 * the create flow, and rebuild the screen to check that both tabs load again. Each tab's rows are
 * counted through its fragment's RecyclerView adapter.
 */
package com.melmevia.peer.main.tab4;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab1.creatTeam.CreatTeamActivity;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;
import com.melmevia.peer.main.tab4.myGroup.MyTeamActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab → my teams: created / managed / joined tabs, open a team's chat, create a team. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {

    private Store store;
    private Store.User me;
    private Store.Team created;
    private MyTeamActivity teams;

    @Before
    public void setUp() {
        store = TestBackend.start().store();
        me = MineTab.signIn();
        synchronized (store) {
            created = store.addTeam(me, "周末徒步");
            Store.Team other = store.addTeam(store.addUser("13800000001", "123456"), "夜跑");
            Store.Member member = new Store.Member();
            member.userId = me.id;
            // Only the membership entry links the signed-in user to this team, which another user
            // owns.
            other.members.put(me.id, member);
        }
        teams = new MineTab().open(R.id.mLayGroup, MyTeamActivity.class);
        TestBackend.await(() -> count(teams.oneProFragment) == 1 && count(teams.threeProFragment) == 2);
    }

    /**
     * Returns -1 for a tab whose view or adapter does not exist yet, so waits can tell a tab that
     * has not loaded from an empty one (0).
     */
    private static int count(android.support.v4.app.Fragment tab) {
        RecyclerView list = tab.getView() == null ? null : tab.getView().findViewById(R.id.mRecyclerView);
        return list == null || list.getAdapter() == null ? -1 : MineTab.rows(list);
    }

    @Test
    public void opensTheChatOfATeam() {
        MineTab.click(teams.oneProFragment.getView().findViewById(R.id.mRecyclerView), 0, R.id.mLayout);
        Intent next = MineTab.started(teams, TeamChatActivity.class);
        // The chat screen receives the team id as an int under type_id, while other screens take
        // string ids.
        assertEquals(created.id, next.getBundleExtra("bundle").getInt("type_id"));
    }

    @Test
    public void aCreatedTeamShowsUpInTheCreatedTab() {
        teams.findViewById(R.id.mIvRight).performClick();
        ShadowActivity.IntentForResult create = shadowOf(teams).getNextStartedActivityForResult();
        assertEquals(CreatTeamActivity.class.getName(), create.intent.getComponent().getClassName());
        // A team is added to the store directly instead of filling the create screen. Delivering
        // result code 1015 afterwards must make the first tab show 2 teams.
        synchronized (store) {
            store.addTeam(me, "骑行");
        }
        shadowOf(teams).receiveResult(create.intent, 1015, null);
        TestBackend.await(() -> count(teams.oneProFragment) == 2);
    }

    @Test
    public void theTabsKeepTheirTeamsAfterRotation() {
        ActivityController<MyTeamActivity> screen = Robolectric.buildActivity(MyTeamActivity.class, teams.getIntent()).setup();
        // recreate destroys and rebuilds the activity as a configuration change does. The
        // fragments shown afterwards are found by tag instead of through the activity's fields.
        screen.recreate();
        MyTeamActivity rotated = screen.get();
        ((TabLayout) rotated.findViewById(R.id.tabLayout)).getTabAt(2).select();
        TestBackend.await(() -> loaded(rotated, 0) && loaded(rotated, 2));
        assertEquals(1, count(shown(rotated, 0)));
        assertEquals(2, count(shown(rotated, 2)));
    }

    /** The fragment the pager shows on a tab (FragmentPagerAdapter finds it by this tag). */
    private static android.support.v4.app.Fragment shown(MyTeamActivity screen, int tab) {
        // With R.id.viewPager and tab 2 this builds "android:switcher:" + that id + ":2".
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
    }

    private static boolean loaded(MyTeamActivity screen, int tab) {
        // A tab counts as loaded only once its list exists and its refresh spinner has stopped.
        // The count alone could be read before the first reply arrives.
        return count(shown(screen, tab)) >= 0
                && !((SwipeRefreshLayout) shown(screen, tab).getView().findViewById(R.id.mSwipeRefresh)).isRefreshing();
    }
}
