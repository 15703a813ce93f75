/*
 * Turns the member rating screen into a team rating screen. It swaps in a team presenter, retitles
 * the page and passes the team's overall star score back to the caller.
 */
package com.melmevia.peer.main.tab2.teamGrade;

import android.content.Intent;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.entitys.ScoreEntity;
import com.melmevia.peer.main.tab2.teamMember.grade.GiveHimAGradeActivity;
import com.melmevia.peer.main.tab2.teamMember.grade.GiveHimAGradeContract;

/**
 * Rate a team (bundle "id"): the member rating screen over the team's ratings; every load answers
 * the team's score with result 1008.
 */
public class TeamGradeActivity extends GiveHimAGradeActivity {

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ((TextView) findViewById(R.id.mTvTitle)).setText("小队评分");
    }

    @Override
    public GiveHimAGradeContract.Presenter createPresenter() {
        return new TeamGradePresenter(mContext);
    }

    @Override
    public void initData() {
        // Writes "该小队" (this team) into the launch bundle before super.initData() runs, so the
        // inherited screen reads it as if it were a member's name. The bundle extra must not be
        // null.
        getIntent().getBundleExtra("bundle").putString("name", "该小队");
        super.initData();
    }

    @Override
    public void star_list(ScoreEntity mEntity) {
        super.star_list(mEntity);
        if (mEntity != null) {
            // The last successful load before the screen finishes decides the score that is
            // returned. A null entity leaves any earlier result in place.
            setResult(1008, new Intent().putExtra("score", mEntity.getData_all().getAll_star()));
        }
    }
}
