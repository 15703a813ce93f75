/*
 * Reuses the own-posts screen to list another member's broadcasts. It passes the member id from
 * the launch bundle into a separate presenter and hides the right toolbar icon.
 */
package com.melmevia.peer.main.tab2.teamMember.lookBroadcast;

import android.view.View;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.main.tab4.myRelease.MyReleaseActivity;
import com.melmevia.peer.main.tab4.myRelease.MyReleaseContract;

/**
 * A member's broadcasts (bundle "id"): the own-posts list without its publish button.
 */
public class LookBroadcastActivity extends MyReleaseActivity {

    @Override
    public MyReleaseContract.Presenter createPresenter() {
        // This runs while the screen is being created, so the launch bundle must already hold
        // "id".
        return new LookBroadcastPresenter(mContext, getIntent().getBundleExtra("bundle").getString("id"));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        findViewById(R.id.mIvRight).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.mTvTitle)).setText("TA的广播");
    }
}
