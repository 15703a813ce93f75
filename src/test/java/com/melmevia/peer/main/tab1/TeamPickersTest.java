/*
 * Tests each picker that the create-team screen opens, building the activity directly instead of
 * going through that screen. Tests wait through TestBackend.await until a list fills, act as a
 * user would, then read the result code and intent that the picker set. open passes the bundle
 * that a caller supplies: a title, the chat flag and a starting point. click lays a list out so a
 * row's holder exists before clicking its text view.
 */
package com.melmevia.peer.main.tab1;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.main.tab1.creatTeam.classify.TeamClassifyActivity;
import com.melmevia.peer.main.tab1.creatTeam.location.SelectLocationForBaiduActivity;
import com.melmevia.peer.main.tab1.creatTeam.location.SelectLocationForMapBoxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pickers the create-team screen opens: two-level categories and the place on a Baidu or a
 * Mapbox map, each against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamPickersTest {

    /** Lets posted work finish, such as the click debouncer's re-enabling, shared by all tests. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        TestBackend.start();
        // Location is granted so both map pickers can list places around a position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void categoriesOnTwoLevelsReturnTheTickedOnes() {
        TeamClassifyActivity activity = Robolectric.buildActivity(TeamClassifyActivity.class).setup().get();
        RecyclerView roots = activity.findViewById(R.id.mRootRecyclerView);
        RecyclerView subs = activity.findViewById(R.id.mSubRecyclerView);
        // The subcategory list fills once categories arrive from the backend; the root count is
        // checked only after that.
        TestBackend.await(() -> subs.getAdapter().getItemCount() > 0);
        assertEquals(5, roots.getAdapter().getItemCount());

        activity.findViewById(R.id.mTvRight).performClick();
        // Confirming with nothing ticked is refused with a toast and no result.
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        // Idling lets the click debouncer re-enable clicks before the next taps.
        shadowOf(Looper.getMainLooper()).idle();

        // second root ("旅行") shows its own children; tick its first one
        click(roots, 1);
        assertEquals(3, subs.getAdapter().getItemCount());
        click(subs, 0);
        activity.findViewById(R.id.mTvRight).performClick();

        // The ticked subcategory comes back under result code 1014 with both its id and its name.
        assertEquals(1014, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("14", result.getStringExtra("category_id"));
        assertEquals("自驾游", result.getStringExtra("category_name"));
    }

    @Test
    public void baiduPickerListsNearbyPlacesSearchesAndReturnsThePlace() {
        Activity activity = open(SelectLocationForBaiduActivity.class, false);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Nearby places must load before the search, so the search result replaces a filled list.
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0);

        EditText search = activity.findViewById(R.id.mEtSearch);
        search.setText("外滩");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.mTvConfirm).performClick();
        assertEquals(1001, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("外滩", result.getStringExtra("name"));
        assertEquals("上海市黄浦区中山东一路", result.getStringExtra("address"));
        // Only the latitude's prefix is checked, which holds for any point near the Bund.
        assertTrue(result.getStringExtra("latitude").startsWith("31."));
    }

    @Test
    public void mapboxPickerInChatModeUploadsTheSnapshotAndReturnsItsSize() {
        // With isChat true, confirming uploads a snapshot instead of only returning the place.
        Activity activity = open(SelectLocationForMapBoxActivity.class, true);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.mTvConfirm).performClick();
        // The upload is asynchronous, so the test waits for the picker to finish itself.
        TestBackend.await(activity::isFinishing);

        assertEquals(1001, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getStringExtra("imageUrl").startsWith(TestBackend.start().url()));
        // The width and height default to 0 when missing, so these checks also fail if the extras
        // are absent.
        assertTrue(result.getIntExtra("width", 0) > 0);
        assertTrue(result.getIntExtra("height", 0) > 0);
    }

    /** Opens a picker centred on the Bund, as the team details screen does with a team's place. */
    private static Activity open(Class<? extends Activity> picker, boolean chat) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "选择小队位置");
        bundle.putBoolean("isChat", chat);
        bundle.putBoolean("fromTeam", true);
        // Coordinates are passed as strings, in the same form as the picker results read elsewhere
        // in these tests.
        bundle.putString("lat", "31.2400");
        bundle.putString("lng", "121.4900");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), picker).putExtra("bundle", bundle);
        return Robolectric.buildActivity(picker, intent).setup().get();
    }

    static void click(RecyclerView list, int position) {
        // measure(0, 0) uses an unspecified spec of size 0; the explicit layout then gives the
        // list its area so holders are bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The click targets the row's mTextView, which carries the listener, rather than the row
        // itself.
        holder.itemView.findViewById(R.id.mTextView).performClick();
    }
}
