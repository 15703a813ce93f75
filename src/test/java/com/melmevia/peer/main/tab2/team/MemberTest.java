package com.melmevia.peer.main.tab2.team;

import android.view.View;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab2.teamMember.grade.GiveHimAGradeActivity;
import com.melmevia.peer.main.tab2.teamMember.report.ReportActivity;
import com.melmevia.peer.widget.niceSpinner.NiceSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member's profile and what it leads to (jobs 14-19).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @Test
    public void rateAMemberOnce() {
        TeamKit kit = new TeamKit("给TA评分", 2);
        Store.User him = kit.members[0];
        synchronized (kit.store) {
            Store.Rating g = new Store.Rating();
            g.from = kit.members[1].id;
            g.target = him.id;
            g.star = 3;
            kit.store.ratings.add(g);
        }
        GiveHimAGradeActivity grade = TeamKit.open(GiveHimAGradeActivity.class,
                TeamKit.bundle("id", String.valueOf(him.id), "name", him.nickname));
        View submit = grade.findViewById(R.id.mBtnSubmit);
        TestBackend.await(() -> shadowOf(grade).getResultCode() == 1011);
        assertEquals(View.VISIBLE, submit.getVisibility());

        ((MaterialRatingBar) grade.findViewById(R.id.mRatingBar)).setProgress(5);
        submit.performClick();
        TestBackend.await(() -> submit.getVisibility() == View.GONE);
        assertEquals("4.0", shadowOf(grade).getResultIntent().getStringExtra("score"));
        assertTrue(((MaterialRatingBar) grade.findViewById(R.id.mRatingBar)).isIndicator());
        assertEquals(2, TeamKit.rows(grade.findViewById(R.id.mRecyclerView)));
    }

    @Test
    public void reportAMemberWithTheChosenReason() {
        TeamKit kit = new TeamKit("举报成员", 1);
        Store.User him = kit.members[0];
        ReportActivity report = TeamKit.open(ReportActivity.class,
                TeamKit.bundle("reply_type", "1", "id", String.valueOf(him.id), "group_id", kit.id()));
        NiceSpinner reasons = report.findViewById(R.id.mSpinner);
        TestBackend.await(() -> reasons.getText().length() > 0);
        assertEquals("色情低俗", reasons.getText().toString());

        report.findViewById(R.id.mBtnSure).performClick();
        TeamKit.confirm();
        TestBackend.await(report::isFinishing);
        assertEquals("您已成功举报用户!", ShadowToast.getTextOfLatestToast());
        Store.Report last = kit.store.reports.get(kit.store.reports.size() - 1);
        assertEquals(String.valueOf(him.id), last.targetId);
        assertEquals(kit.id(), last.groupId);
        assertEquals("1", last.type);
        assertEquals("色情低俗", last.contents);
    }
}
