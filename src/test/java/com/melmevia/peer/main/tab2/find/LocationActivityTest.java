/*
 * Tests the screen that shows a team's place. With App.isChina set it shows the Baidu map;
 * otherwise it shows the Mapbox map centred on the bundle's lat and lng. When fine location is
 * refused it either shows a toast or, once the rationale can no longer be shown, offers the app's
 * settings. Each test builds the screen through FindTests.launch with the same place bundle.
 */
package com.melmevia.peer.main.tab2.find;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.main.tab2.LocationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    /**
     * Used both to grant the permission and as the exact request the screen is expected to make.
     */
    private static final String[] FINE = {Manifest.permission.ACCESS_FINE_LOCATION};

    /** The bundle a team's data screen hands over for its address. */
    private static Bundle place() {
        Bundle b = new Bundle();
        b.putString("title", "小队位置");
        b.putString("lat", "31.24");
        b.putString("lng", "121.49");
        b.putString("addressName", "外滩");
        b.putString("address", "上海市黄浦区中山东一路");
        return b;
    }

    @Before
    public void freshProcess() {
        // These App fields are static and outlive a single test, so each test resets them: no
        // known position and outside China.
        App.isChina = false;
        App.mLatLng = null;
    }

    @Test
    public void showsThePlaceWithAMarkerOnTheBaiduMap() {
        TestBackend.signIn("13800000061");
        // Starting the app at this point is what sets App.isChina, and the screen is launched only
        // after that flag is true, so it picks the Baidu map.
        FindTests.startAt(31.24, 121.49);
        TestBackend.await(() -> App.isChina);
        LocationActivity screen = FindTests.launch(LocationActivity.class, place());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("小队位置", ((TextView) screen.findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals("外滩", ((TextView) screen.findViewById(R.id.mTvLocation)).getText().toString());
        assertEquals("上海市黄浦区中山东一路", ((TextView) screen.findViewById(R.id.mTvLocations)).getText().toString());
        MapView map = screen.findViewById(R.id.mBaiduMapView);
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mMapBoxMapView).getVisibility());
        // The test expects exactly one child view inside the Baidu MapView once the place is
        // shown.
        assertEquals(1, map.getChildCount());
    }

    @Test
    public void centresTheMapboxMapOnThePlace() {
        // Without startAt, App.isChina stays false, so the screen takes the Mapbox branch;
        // granting up front means no permission request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        LocationActivity screen = FindTests.launch(LocationActivity.class, place());
        shadowOf(Looper.getMainLooper()).idle();

        com.mapbox.mapboxsdk.maps.MapView map = screen.findViewById(R.id.mMapBoxMapView);
        assertEquals(View.VISIBLE, map.getVisibility());
        // A one-element array lets the map callback hand the camera target back to the test.
        final com.mapbox.mapboxsdk.geometry.LatLng[] target = {null};
        map.getMapAsync(m -> target[0] = m.getCameraPosition().target);
        // The map callback runs only once the looper is idled, so the target can be read only
        // after this line.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31.24, target[0].getLatitude(), 1e-9);
        assertEquals(121.49, target[0].getLongitude(), 1e-9);
    }

    @Test
    public void asksForLocationAndSendsARefusalToTheSettings() {
        // No permission is granted here, so creating the screen makes it request fine location.
        LocationActivity screen = FindTests.launch(LocationActivity.class, place());
        assertArrayEquals(FINE, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // Discards whatever the screen started while being created, so the next started activity
        // read below is the settings screen.
        shadowOf(screen).getNextStartedActivity();

        // refused once: the rationale stays possible, the user is told
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(FINE[0], true);
        // Request code 6 and a denied result are fed straight into the callback, without the
        // system dialog.
        screen.onRequestPermissionsResult(6, FINE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("你拒绝了权限，该功能不可用", ShadowToast.getTextOfLatestToast());

        // refused for good: a dialog leads to the app's settings
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(FINE[0], false);
        screen.onRequestPermissionsResult(6, FINE, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI names this app's own package.
        assertEquals("package:com.melmevia.peer", settings.getData().toString());
    }
}
