/*
 * Exercises team management, which is reached from the details screen's management row. manage()
 * opens the hub and keeps the details screen in a field so that results can be passed all the way
 * back. Tests set member roles directly in the store; the captain holds role 1, an admin role 2
 * and a plain member role 3. Each test checks the role changes in the store and how the hub and
 * details screens update once results return through TeamKit.back.
 */
package com.melmevia.peer.main.tab2.team;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.main.tab2.teamAddManager.TeamAddManagerActivity;
import com.melmevia.peer.main.tab2.teamData.TeamDataActivity;
import com.melmevia.peer.main.tab2.teamAssignment.TeamAssignmentActivity;
import com.melmevia.peer.main.tab2.teamDeleteMember.TeamDeleteMemberActivity;
import com.melmevia.peer.main.tab2.teamManage.TeamManageActivity;
import com.melmevia.peer.main.tab2.teamManager.TeamManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Team management (jobs 20-25): admins, removing members, handing over the captaincy, dissolving.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamManageTest {

    /** The team's details, from which manage() opens management. */
    private TeamDataActivity team;

    /**
     * Stores the details screen in the field before opening the hub, so that later back(hub, team)
     * calls reach it.
     */
    private TeamManageActivity manage(TeamKit kit) {
        team = kit.teamData();
        team.findViewById(R.id.mLayTeamManage).performClick();
        return TeamKit.next(team, TeamManageActivity.class);
    }

    @Test
    public void captainAddsAnAdminFromThePlainMembers() {
        TeamKit kit = new TeamKit("加管理员", 2);
        TeamManageActivity hub = manage(kit);
        // With no admins the count reads "0名".
        assertEquals("0名", ((TextView) hub.findViewById(R.id.mTvTeamManager)).getText().toString());

        hub.findViewById(R.id.mLayTeamManager).performClick();
        TeamManagerActivity admins = TeamKit.next(hub, TeamManagerActivity.class);
        RecyclerView list = admins.findViewById(R.id.mRecyclerView);
        // Waits for the refresh to end instead of using TeamKit.await, since an expected count of
        // 0 would already hold before loading.
        TestBackend.await(() -> !((android.support.v4.widget.SwipeRefreshLayout) admins.findViewById(R.id.mSwipeRefresh)).isRefreshing());
        assertEquals(0, TeamKit.rows(list));

        admins.findViewById(R.id.mLayAddManager).performClick();
        TeamAddManagerActivity add = TeamKit.next(admins, TeamAddManagerActivity.class);
        RecyclerView candidates = add.findViewById(R.id.mRecyclerView);
        // The two plain members are the candidates.
        TeamKit.await(candidates, 2);
        // Ticking row 1 makes members[1] the admin (role 2) while members[0] stays at role 3.
        TeamKit.click(candidates, 1, R.id.mLayout);
        add.findViewById(R.id.mTvRight).performClick();
        TestBackend.await(add::isFinishing);

        assertEquals(2, kit.member(kit.members[1]).role);
        assertEquals(3, kit.member(kit.members[0]).role);
        // The admins list reloads only after the add screen's result is handed back; the hub's
        // count updates after the admins screen's result.
        TeamKit.back(add, admins);
        TeamKit.await(list, 1);
        TeamKit.back(admins, hub);
        assertEquals("1名", ((TextView) hub.findViewById(R.id.mTvTeamManager)).getText().toString());
    }

    @Test
    public void captainRevokesAnAdmin() {
        TeamKit kit = new TeamKit("撤管理员", 2);
        // members[0] is made an admin straight in the store before any screen opens.
        kit.member(kit.members[0]).role = 2;
        TeamManageActivity hub = manage(kit);
        hub.findViewById(R.id.mLayTeamManager).performClick();
        TeamManagerActivity admins = TeamKit.next(hub, TeamManagerActivity.class);
        RecyclerView list = admins.findViewById(R.id.mRecyclerView);
        TeamKit.await(list, 1);
        assertEquals("管理员(1)", ((TextView) admins.findViewById(R.id.mTvNumber)).getText().toString());

        // Pressing the row's mBtnCancle button asks for confirmation; after confirm the admin
        // returns to role 3 and the row goes.
        TeamKit.click(list, 0, R.id.mBtnCancle);
        TeamKit.confirm();
        TeamKit.await(list, 0);
        assertEquals(3, kit.member(kit.members[0]).role);
        TeamKit.back(admins, hub);
        assertEquals("0名", ((TextView) hub.findViewById(R.id.mTvTeamManager)).getText().toString());
    }

    @Test
    public void adminRemovesAMemberFoundBySearch() {
        TeamKit kit = new TeamKit("移除成员", 2);
        kit.member(kit.members[0]).role = 2;
        kit.signIn(kit.members[0]);
        TeamManageActivity hub = manage(kit);
        // An admin sees neither the admins row nor the hand-over row.
        assertEquals(View.GONE, hub.findViewById(R.id.mLayTeamManagers).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.mLayAssignment).getVisibility());

        hub.findViewById(R.id.mTvDeleteMember).performClick();
        TeamDeleteMemberActivity remove = TeamKit.next(hub, TeamDeleteMemberActivity.class);
        RecyclerView list = remove.findViewById(R.id.mRecyclerView);
        // The list starts with one removable member.
        TeamKit.await(list, 1);
        EditText search = remove.findViewById(R.id.mEtSearch);
        search.setText("没有这个人");
        // Search runs on the IME search action; a name matching nobody empties the list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TeamKit.await(list, 0);
        // "队员1" matches the nickname of members[1], "移除成员队员1".
        search.setText("队员1");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TeamKit.await(list, 1);

        TeamKit.click(list, 0, R.id.mLayout);
        remove.findViewById(R.id.mTvRight).performClick();
        TeamKit.confirm();
        TestBackend.await(remove::isFinishing);
        // The removed member leaves team.members, and the screen finishes with result code 1013.
        assertEquals(null, kit.member(kit.members[1]));
        assertEquals(1013, shadowOf(remove).getResultCode());
        TeamKit.back(remove, hub);
        TeamKit.back(hub, team);
        // Once the result passes through the hub, the details screen's member list drops from 3 to
        // 2.
        TeamKit.await(team.findViewById(R.id.mRecyclerView), 2);
    }

    @Test
    public void captainHandsOverToTheLastTickedMember() {
        TeamKit kit = new TeamKit("转让队长", 2);
        TeamManageActivity hub = manage(kit);
        hub.findViewById(R.id.mTvAssignment).performClick();
        TeamAssignmentActivity hand = TeamKit.next(hub, TeamAssignmentActivity.class);
        RecyclerView list = hand.findViewById(R.id.mRecyclerView);
        TeamKit.await(list, 2);

        // Two rows are ticked in turn, but only the last stays ticked, as row 0's unselected icon
        // shows.
        TeamKit.click(list, 0, R.id.mLayout);
        TeamKit.click(list, 1, R.id.mLayout);
        ImageView first = TeamKit.row(list, 0).findViewById(R.id.mTvCheck);
        assertEquals(R.mipmap.icon_unselect, shadowOf(first.getDrawable()).getCreatedFromResId());
        hand.findViewById(R.id.mTvRight).performClick();
        TestBackend.await(hand::isFinishing);

        // members[1] becomes captain with role 1, and the former captain drops to role 3.
        assertEquals(1, kit.member(kit.members[1]).role);
        assertEquals(3, kit.member(kit.captain).role);
        TeamKit.back(hand, hub);
        // The hub finishes when it receives the hand-over result.
        assertTrue(hub.isFinishing());
        TeamKit.back(hub, team);
        // The signed-in user is no longer captain, so the details screen hides the management row.
        assertEquals(View.GONE, team.findViewById(R.id.mLayTeamManage).getVisibility());
    }

    @Test
    public void captainDissolvesTheTeam() {
        TeamKit kit = new TeamKit("解散小队", 1);
        TeamManageActivity hub = manage(kit);
        hub.findViewById(R.id.mBtnDissolve).performClick();
        TeamKit.confirm();
        TestBackend.await(hub::isFinishing);
        // Dissolving marks the team in the store; the hub finishes, and the details screen then
        // finishes with result code 1012.
        assertTrue(kit.team.dissolved);
        TeamKit.back(hub, team);
        assertEquals(1012, shadowOf(team).getResultCode());
        assertTrue(team.isFinishing());
    }

    @Test
    public void adminMayNotDissolve() {
        TeamKit kit = new TeamKit("管理员解散", 1);
        kit.member(kit.members[0]).role = 2;
        kit.signIn(kit.members[0]);
        TeamManageActivity hub = manage(kit);
        hub.findViewById(R.id.mBtnDissolve).performClick();
        TeamKit.confirm();
        // An admin's dissolve request fails with a toast, the team stays, and the hub stays open.
        TestBackend.await(() -> "解散小队失败，请稍候重试!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(kit.team.dissolved);
        assertFalse(hub.isFinishing());
    }
}
