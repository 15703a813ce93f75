/*
 * Robolectric tests of the Baidu map screen. openAt starts MainActivity at a fix, waits until
 * App.isChina is set, then opens the map from the find tab's map icon. tapMarkerOf clicks each
 * child of the MapView in turn until the info panel shows the wanted name, so tests can poll it
 * inside TestBackend.await until markers arrive. The tests cover a nearby team's marker and panel,
 * joining from the panel, the panel after a rename result, and a typed place search that either
 * shows that place's teams or a toast.
 */
package com.melmevia.peer.main.tab2.find;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.melmevia.peer.App;
import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;
import com.melmevia.peer.main.tab2.findTeamForMap.FindTeamForBaiduMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindTeamForBaiduMapActivityTest {

    /**
     * The static App fields could otherwise carry a fix or the China flag over from an earlier
     * test in the same process.
     */
    @Before
    public void freshProcess() {
        App.isChina = false;
        App.mLatLng = null;
    }

    /** Starts the app at the point in China and opens the map from the find tab's map icon. */
    private static FindTeamForBaiduMapActivity openAt(double lat, double lng) {
        // The test waits on App.isChina because it is set asynchronously from the start location;
        // tapping the icon earlier could open the other map.
        MainActivity main = FindTests.startAt(lat, lng);
        TestBackend.await(() -> App.isChina);
        return FindTests.fromFindTab(main, R.id.mIvLeft, FindTeamForBaiduMapActivity.class).get();
    }

    /** Taps the team markers in turn until the panel shows the named team; false if none does. */
    static boolean tapMarkerOf(FindTeamForBaiduMapActivity screen, String name) {
        // Markers are the MapView's children. The loop stops at the first child whose click makes
        // the panel show the name, and returns false when none does.
        MapView map = screen.findViewById(R.id.mMapView);
        for (int i = 0; i < map.getChildCount(); i++) {
            map.getChildAt(i).performClick();
            // Idling after each click lets the panel update before its name is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (((TextView) screen.findViewById(R.id.mTvName)).getText().toString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void marksTeamsAroundMeAndJoinsOneFromItsPanel() {
        TestBackend.signIn("13800000021");
        // The team lies well under a thousandth of a degree from the start point, so it counts as
        // around the user.
        Store.Team team = FindTests.team("人民广场夜跑队", "中国", 31.2310, 121.4740);
        FindTeamForBaiduMapActivity screen = openAt(31.2304, 121.4737);
        MapView map = screen.findViewById(R.id.mMapView);
        TestBackend.await(() -> tapMarkerOf(screen, team.name));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.mLayMsg).getVisibility());
        // The panel also shows the team's stored address, not only its name.
        assertEquals(team.address, ((TextView) screen.findViewById(R.id.mTvAddress)).getText().toString());
        screen.findViewById(R.id.mLayMsg).performClick();
        FindTests.confirm();
        TestBackend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("您已成功加入该同行小队!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, team.members.size());
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(TeamChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBundleExtra("bundle").getBoolean("isFirst"));

        // renamed in its chat: still a member, the panel opens the chat again
        shadowOf(screen).receiveResult(chat, 1019, new Intent().putExtra("name", "人民广场晨跑队").putExtra("logo", team.logo));
        // After the rename result the user is still a member, so the panel opens the chat directly
        // with the new name from the result and isFirst false.
        screen.findViewById(R.id.mLayMsg).performClick();
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals("人民广场晨跑队", again.getBundleExtra("bundle").getString("name"));
        assertFalse(again.getBundleExtra("bundle").getBoolean("isFirst"));
    }

    @Test
    public void jumpsToATypedPlaceAndMarksTheTeamsThere() {
        TestBackend.signIn("13800000022");
        // Ten teams close to the start fill the opening markers. The extra team is far away, so it
        // should only be marked after the search.
        for (int i = 0; i < 10; i++) {
            FindTests.team("北京队" + i, "中国", 39.9, 116.4 + i * 0.001);
        }
        Store.Team team = FindTests.team("外滩摄影队", "中国", 31.2401, 121.4901);
        FindTeamForBaiduMapActivity screen = openAt(39.9, 116.4);
        MapView map = screen.findViewById(R.id.mMapView);
        // the first fix reloads the teams while the opening list's logos still load, so a few show twice
        TestBackend.await(() -> map.getChildCount() >= 10);
        // Failing to find the distant team before the search proves it is marked only because of
        // the search.
        assertFalse(tapMarkerOf(screen, team.name));

        EditText search = screen.findViewById(R.id.mEtSearch);
        search.setText("外滩");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> tapMarkerOf(screen, team.name));

        search.setText("没有这个地方");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search ends asynchronously, so the toast for a place that resolves to nothing is
        // polled instead of read once.
        TestBackend.await(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
    }
}
