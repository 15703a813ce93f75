/*
 * Robolectric tests of the Mapbox map screen, which the find tab opens when App.isChina is false.
 * They cover the location-permission rationale and request when the app has no fix, marking a
 * nearby team and joining it from its panel, and jumping to a typed place. Markers are MapView
 * children found by tapMarkerOf. drag sends a short touch gesture on the map, and the tests send
 * it before awaiting markers after the camera has been moved by a grant or a search.
 */
package com.melmevia.peer.main.tab2.find;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mapbox.mapboxsdk.maps.MapView;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;
import com.melmevia.peer.main.tab2.findTeamForMap.FindTeamForMapBoxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindTeamForMapBoxActivityTest {

    /**
     * One array serves as both the request the screen is expected to make and the permission the
     * test grants.
     */
    private static final String[] FINE = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Before
    public void freshProcess() {
        App.isChina = false;
        App.mLatLng = null;
    }

    /** Taps the team markers in turn until the panel shows the named team; false if none does. */
    static boolean tapMarkerOf(FindTeamForMapBoxActivity screen, String name) {
        // Unlike the Baidu helper it does not idle the looper between clicks, so it only sees
        // panel changes made during performClick itself.
        MapView map = screen.findViewById(R.id.mMapView);
        for (int i = 0; i < map.getChildCount(); i++) {
            map.getChildAt(i).performClick();
            if (((TextView) screen.findViewById(R.id.mTvName)).getText().toString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends down at (100,100), a one-pixel move and up at (101,101), 10 ms apart, all with no meta
     * state.
     */
    private static void drag(View map) {
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 101, 101, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 101, 101, 0));
    }

    @Test
    public void explainsWhyItWantsLocationThenOpensTheMap() {
        // the start permissions were refused, so the app has no fix and opens the Mapbox map
        TestBackend.signIn("13800000033");
        Store.Team team = FindTests.team("明洞美食队", "韩国", 37.5640, 126.9830);
        // Forcing the rationale check to true makes the screen show its explanation dialog before
        // any request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(FINE[0], true);
        FindTeamForMapBoxActivity screen = FindTests.launch(FindTeamForMapBoxActivity.class, null);
        AlertDialog rationale = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("打开地图需要获取定位的权限", ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // The positive button leads to the request; idling lets it reach the shadow, which then
        // records FINE as last requested.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(FINE, shadowOf(screen).getLastRequestedPermission().requestedPermissions);

        // The grant and a simulated GPS location are set before the result is delivered, so both
        // are in place when the screen handles it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5636);
        here.setLongitude(126.9827);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The result is delivered by calling the handler directly with request code 5 and a
        // granted result.
        screen.onRequestPermissionsResult(5, FINE, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // The map is dragged after the grant, before the nearby team's marker is awaited.
        drag(screen.findViewById(R.id.mMapView));
        TestBackend.await(() -> tapMarkerOf(screen, team.name));
    }

    @Test
    public void marksTeamsAroundMeAndJoinsOneFromItsPanel() {
        TestBackend.signIn("13800000031");
        Store.Team team = FindTests.team("东京塔观景队", "日本", 35.6590, 139.7450);
        // The controller is kept so the test can end the screen's lifecycle after the join and
        // check that teardown does not throw. With App.isChina left false, the map icon opens this
        // Mapbox screen.
        ActivityController<FindTeamForMapBoxActivity> controller =
                FindTests.fromFindTab(FindTests.startAt(35.6586, 139.7454), R.id.mIvLeft, FindTeamForMapBoxActivity.class);
        FindTeamForMapBoxActivity screen = controller.get();
        MapView map = screen.findViewById(R.id.mMapView);
        TestBackend.await(() -> tapMarkerOf(screen, team.name));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.mLayMsg).getVisibility());
        screen.findViewById(R.id.mLayMsg).performClick();
        FindTests.confirm();
        TestBackend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("您已成功加入该同行小队!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, team.members.size());
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(TeamChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBundleExtra("bundle").getBoolean("isFirst"));
        // leaving the map screen
        controller.pause().stop().destroy();
    }

    @Test
    public void jumpsToATypedPlaceAndMarksTheTeamsThereOnceMoved() {
        TestBackend.signIn("13800000032");
        for (int i = 0; i < 10; i++) {
            FindTests.team("新加坡队" + i, "新加坡", 1.2834, 103.8607 + i * 0.001);
        }
        Store.Team team = FindTests.team("浅草寺漫步队", "日本", 35.7150, 139.7970);
        FindTeamForMapBoxActivity screen = FindTests.fromFindTab(FindTests.startAt(1.2834, 103.8607), R.id.mIvLeft,
                FindTeamForMapBoxActivity.class).get();
        MapView map = screen.findViewById(R.id.mMapView);
        // Exactly ten markers are expected, one per nearby team, with the distant team not among
        // them.
        TestBackend.await(() -> map.getChildCount() == 10);
        assertFalse(tapMarkerOf(screen, team.name));

        EditText search = screen.findViewById(R.id.mEtSearch);
        search.setText("浅草寺");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The camera latitude is read inside getMapAsync, and idling makes the callback run before
        // the compare. A 0.01 tolerance around 35.7148 accepts a camera centred near the searched
        // team at 35.7150.
        TestBackend.await(() -> {
            final double[] lat = {0};
            map.getMapAsync(m -> lat[0] = m.getCameraPosition().target.getLatitude());
            shadowOf(Looper.getMainLooper()).idle();
            return Math.abs(lat[0] - 35.7148) < 0.01;
        });
        // Once the camera sits at the typed place, a drag comes before the team there is looked
        // for among the markers.
        drag(map);
        TestBackend.await(() -> tapMarkerOf(screen, team.name));
    }
}
