/*
 * Robolectric tests of FindTeamActivity, launched through FindTests.launch with a bundle from
 * kind. Its "type" selects the list and its "country" names the country for type "2". The tests
 * check paging through one country's teams, that joining a listed team through the confirm dialog
 * starts TeamChatActivity with isFirst true, that a member's tap opens the chat directly, and that
 * a chat result reloads join status.
 */
package com.melmevia.peer.main.tab2.find;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;
import com.melmevia.peer.main.tab2.findTeam.FindTeamActivity;
import com.melmevia.peer.main.tab4.adapter.MyGroupAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.support.v7.widget.RecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindTeamActivityTest {

    /**
     * country may be null for kinds not tied to a country; putString stores the null as is.
     */
    private static Bundle kind(String type, String country) {
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("country", country);
        return b;
    }

    @Test
    public void pagesThroughOneCountrysTeams() {
        TestBackend.signIn("13800000001");
        // Twelve teams is two more than the first page of ten, so the second load must bring
        // exactly the remaining two.
        for (int i = 0; i < 12; i++) {
            FindTests.team("巴西队" + i, "巴西", -15.8, -47.9);
        }
        FindTeamActivity screen = FindTests.launch(FindTeamActivity.class, kind("2", "巴西"));
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        MyGroupAdapter adapter = (MyGroupAdapter) list.getAdapter();
        TestBackend.await(() -> adapter.getData().size() == 10);
        assertEquals("热门国家/地区小队", ((TextView) screen.findViewById(R.id.mTvTitle)).getText().toString());

        // Scrolling to the last row asks for the next page. A size of 12 afterwards shows that
        // page was appended to the first ten rather than replacing them.
        list.scrollToPosition(adapter.getItemCount() - 1);
        TestBackend.await(() -> adapter.getData().size() == 12);
        // Every row, from both pages, must be one of the seeded teams of that country.
        for (TeamEntity t : adapter.getData()) {
            assertTrue(t.getName().startsWith("巴西队"));
        }
    }

    @Test
    public void joinsATeamThenOpensItsChat() {
        TestBackend.signIn("13800000002");
        Store.Team team = FindTests.team("官方徒步队", "中国", 39.9, 116.4);
        team.official = true;
        FindTeamActivity screen = FindTests.launch(FindTeamActivity.class, kind("3", null));
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        MyGroupAdapter adapter = (MyGroupAdapter) list.getAdapter();
        TestBackend.await(() -> !adapter.getData().isEmpty());
        int row = 0;
        // Row order comes from the backend, so the team's row is found by matching its id as a
        // string.
        while (!adapter.getItem(row).getId().equals(String.valueOf(team.id))) {
            row++;
        }

        FindTests.tapRow(list, row);
        FindTests.confirm();
        TestBackend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("您已成功加入该同行小队!", ShadowToast.getTextOfLatestToast());
        // The join adds the signed-in user to the Store team, bringing its members to two.
        assertEquals(2, team.members.size());
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(TeamChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened for the joined team, identified by its int id under "type_id".
        assertEquals(team.id, chat.getBundleExtra("bundle").getInt("type_id"));
        assertTrue(chat.getBundleExtra("bundle").getBoolean("isFirst"));

        // a member's tap opens the chat at once
        FindTests.tapRow(list, row);
        assertEquals(false, shadowOf(screen).getNextStartedActivity().getBundleExtra("bundle").getBoolean("isFirst"));
    }

    @Test
    public void leavingATeamInItsChatReloadsTheList() {
        int me = Integer.parseInt(TestBackend.signIn("13800000003").getUser_id());
        Store.Team team = FindTests.team("新露营队", "中国", 39.9, 116.4);
        Store.Member member = new Store.Member();
        member.userId = me;
        // The user is made a member before launch, so the type "4" list holds this team first and
        // a tap opens its chat without any dialog.
        team.members.put(me, member);
        FindTeamActivity screen = FindTests.launch(FindTeamActivity.class, kind("4", null));
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        MyGroupAdapter adapter = (MyGroupAdapter) list.getAdapter();
        TestBackend.await(() -> !adapter.getData().isEmpty());
        assertEquals(String.valueOf(team.id), adapter.getItem(0).getId());
        FindTests.tapRow(list, 0);
        Intent chat = shadowOf(screen).getNextStartedActivity();

        team.members.remove(me);
        // The membership is removed from the Store before the result arrives, so join status "2"
        // can only come from a reload triggered by the result.
        shadowOf(screen).receiveResult(chat, 1012, null);
        TestBackend.await(() -> adapter.getItem(0).getJoin_status().equals("2"));
    }
}
