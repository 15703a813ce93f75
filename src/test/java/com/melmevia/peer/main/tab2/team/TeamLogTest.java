/*
 * Covers the team log screens. Log entries are put into the store through TeamKit.log. The list is
 * opened from the details screen's log row, and an entry is opened by clicking its row. The test
 * then checks that joining creates an order, that the author or captain can delete and the list
 * reloads, and that a plain member who is not the author is refused.
 */
package com.melmevia.peer.main.tab2.team;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab2.teamData.TeamDataActivity;
import com.melmevia.peer.main.tab2.teamLog.TeamLogActivity;
import com.melmevia.peer.main.tab2.teamLog.details.TeamLogDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The team log (jobs 29-30): the list, an entry, joining it (an unpaid order) and deleting it.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamLogTest {

    /**
     * Opens the details screen first because the log list is only reachable from it.
     */
    private TeamLogActivity log(TeamKit kit) {
        TeamDataActivity team = kit.teamData();
        team.findViewById(R.id.mLayLog).performClick();
        return TeamKit.next(team, TeamLogActivity.class);
    }

    @Test
    public void memberReadsAnEntryAndJoinsIt() {
        TeamKit kit = new TeamKit("日志报名", 1);
        // Two entries are added; the list shows the newer one first, so row 0 is "夜爬香山".
        kit.log(kit.captain, "周末徒步");
        Store.Announcement latest = kit.log(kit.captain, "夜爬香山");
        kit.signIn(kit.members[0]);
        TeamLogActivity list = log(kit);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        TeamKit.await(rows, 2);

        // The click must land on the row's mLayout view to open the entry.
        TeamKit.click(rows, 0, R.id.mLayout);
        TeamLogDetailsActivity entry = TeamKit.next(list, TeamLogDetailsActivity.class);
        TextView title = entry.findViewById(R.id.mTvTitles);
        // Waits for the title because the entry's details load asynchronously.
        TestBackend.await(() -> title.getText().toString().equals("夜爬香山"));
        assertEquals("夜爬香山的内容", ((TextView) entry.findViewById(R.id.mTvContent)).getText().toString());

        Button join = entry.findViewById(R.id.mBtnSure);
        join.performClick();
        // The join button is disabled once joining has succeeded.
        TestBackend.await(() -> !join.isEnabled());
        // The order is found by the entry's id; get() throws if joining created none.
        Store.Order order = kit.store.orders.values().stream().filter(o -> o.noticeId == latest.id).findFirst().get();
        assertEquals(kit.members[0].id, order.userId);
        // The order belongs to the member who joined and has payment type "1".
        assertEquals("1", order.paymentType);
    }

    @Test
    public void captainDeletesAnEntryAndTheListReloads() {
        TeamKit kit = new TeamKit("日志删除", 0);
        // This older entry sits at row 1, below the newer "装备清单".
        Store.Announcement entry = kit.log(kit.captain, "集合地点");
        kit.log(kit.captain, "装备清单");
        TeamLogActivity list = log(kit);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        TeamKit.await(rows, 2);

        TeamKit.click(rows, 1, R.id.mLayout);
        TeamLogDetailsActivity details = TeamKit.next(list, TeamLogDetailsActivity.class);
        details.findViewById(R.id.mIvRight).performClick();
        TeamKit.confirm();
        TestBackend.await(details::isFinishing);
        // Deleting sets the entry's deleted flag in the store.
        assertTrue(entry.deleted);

        // Only when the result is handed back does the list reload and drop to one row.
        TeamKit.back(details, list);
        TeamKit.await(rows, 1);
    }

    @Test
    public void plainMemberMayNotDeleteAnotherOnesEntry() {
        TeamKit kit = new TeamKit("日志无权删除", 1);
        Store.Announcement entry = kit.log(kit.captain, "集合时间");
        kit.signIn(kit.members[0]);
        TeamLogActivity list = log(kit);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        TeamKit.await(rows, 1);
        TeamKit.click(rows, 0, R.id.mLayout);
        TeamLogDetailsActivity details = TeamKit.next(list, TeamLogDetailsActivity.class);
        // A plain member who did not write the entry gets the confirm dialog, but the delete is
        // refused.
        details.findViewById(R.id.mIvRight).performClick();
        TeamKit.confirm();
        // The refusal comes as a toast naming who may delete; the entry keeps its flag clear and
        // the screen stays open.
        TestBackend.await(() -> "只有发布者、队长和管理员可以删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(entry.deleted);
        assertFalse(details.isFinishing());
    }
}
