/*
 * Checks rating a team from its details screen. A rating by one member is put straight into the
 * store. A second member then opens TeamGradeActivity from the score row and rates. The test
 * follows the average through the grade screen's result intent and back into the details screen
 * through TeamKit.back.
 */
package com.melmevia.peer.main.tab2.team;

import android.view.View;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab2.teamData.TeamDataActivity;
import com.melmevia.peer.main.tab2.teamGrade.TeamGradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rating the team (job 28).
 */
@RunWith(RobolectricTestRunner.class)
public class TeamGradeTest {

    @Test
    public void memberRatesTheTeamOnceAndTheScoreGoesBack() {
        // members[1] has already rated 2 stars; members[0] signs in and adds a rating of 4.
        TeamKit kit = new TeamKit("小队评分", 2);
        synchronized (kit.store) {
            Store.Rating g = new Store.Rating();
            g.from = kit.members[1].id;
            g.target = kit.team.id;
            // team = true, together with target = team id, makes this a rating of the team.
            g.team = true;
            g.star = 2;
            kit.store.ratings.add(g);
        }
        kit.signIn(kit.members[0]);
        TeamDataActivity team = kit.teamData();
        // With one rating of 2 the score reads "2.0分".
        assertEquals("2.0分", ((TextView) team.findViewById(R.id.mTvScore)).getText().toString());
        team.findViewById(R.id.mLayScore).performClick();
        TeamGradeActivity grade = TeamKit.next(team, TeamGradeActivity.class);
        View submit = grade.findViewById(R.id.mBtnSubmit);
        // The grade screen sets result code 1008 with the current score as soon as it loads,
        // before anything is submitted.
        TestBackend.await(() -> shadowOf(grade).getResultCode() == 1008);
        assertEquals("2.0", shadowOf(grade).getResultIntent().getStringExtra("score"));
        // Submit is still visible because the signed-in member has not rated yet.
        assertEquals(View.VISIBLE, submit.getVisibility());

        ((MaterialRatingBar) grade.findViewById(R.id.mRatingBar)).setProgress(4);
        submit.performClick();
        // Submit is hidden after one rating, so a member rates only once.
        TestBackend.await(() -> submit.getVisibility() == View.GONE);
        // The average becomes (2 + 4) / 2 = 3.0, and it replaces the earlier result.
        assertEquals("3.0", shadowOf(grade).getResultIntent().getStringExtra("score"));
        assertEquals("4分", ((TextView) grade.findViewById(R.id.mTvScore)).getText().toString());
        assertEquals(2, TeamKit.rows(grade.findViewById(R.id.mRecyclerView)));
        // Handing the result back is what updates the details screen's score text and rating bar
        // to 3.
        TeamKit.back(grade, team);
        assertEquals("3.0分", ((TextView) team.findViewById(R.id.mTvScore)).getText().toString());
        assertEquals(3f, ((MaterialRatingBar) team.findViewById(R.id.mRatingBar)).getRating(), 0f);
    }
}
