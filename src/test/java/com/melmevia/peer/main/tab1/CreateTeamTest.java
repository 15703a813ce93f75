/*
 * Drives the create-team flow end to end under Robolectric, with each test signing a fresh user in
 * against TestBackend and opening MainActivity. The home toolbar starts CreatTeamActivity, and
 * each field is then filled by running the screen that its click starts for a result. The answer
 * helper builds that child screen from the captured intent, lets a lambda act on it, checks that
 * it finished, and feeds its result code and intent back to the create screen. The main looper is
 * idled between fields so posted work settles before the next tap. The final assertions read the
 * backend store and the home list.
 */
package com.melmevia.peer.main.tab1;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.gen.GreenDaoManager;
import com.melmevia.peer.main.tab1.creatTeam.CreatTeamActivity;
import com.melmevia.peer.main.tab1.creatTeam.classify.TeamClassifyActivity;
import com.melmevia.peer.main.tab1.creatTeam.location.SelectLocationForMapBoxActivity;
import com.melmevia.peer.main.tab2.editTeamData.EditTeamDataActivity;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.widget.imagePicker.ImageGridActivity;
import com.melmevia.peer.widget.imagePicker.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating a team from the home tab through the screens it opens for each field.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTeamTest {
    /**
     * Static, so it survives JUnit creating a new instance per test; each setUp signs in with the
     * next number, e.g. "13900410000" and then "13900410001", so users never collide.
     */
    private static int phone = 10000;

    /** Lets posted work finish, such as the click debouncer's re-enabling, shared by all tests. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        // The backend is started before signIn, which registers the user against it.
        TestBackend.start();
        TestBackend.signIn("139004" + (phone++));
        // Cleared so the fragment reference that the tests read after building MainActivity
        // belongs to this test's activity, not one left by an earlier test.
        HomeFragment.mHomeFragment = null;
        // Both local tables are emptied so the home list starts with no conversations; the first
        // test's final count of one row depends on this.
        GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao().deleteAll();
        GreenDaoManager.getInstance().getNewSession().getTDataEntityDao().deleteAll();
        // Granting location lets the place picker use the fix that standAt sets below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the user stands on the Bund
        TestBackend.standAt(31.2400, 121.4900);
    }

    /** Opens the create screen from the home tab's toolbar. */
    private static CreatTeamActivity openFromHome(MainActivity main) {
        // The tip covers the screen, so it is dismissed before the toolbar button is clicked.
        HomeTabTest.tapAwayTip(main);
        HomeFragment.mHomeFragment.getView().findViewById(R.id.mIvRight).performClick();
        // Intents without a component are skipped until the explicit one for the create screen
        // appears; if the queue runs dry, getNextStartedActivity returns null and this loop
        // throws.
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(CreatTeamActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen's views and listeners exist before
        // fields are clicked.
        return Robolectric.buildActivity(CreatTeamActivity.class, intent).setup().get();
    }

    /**
     * Runs the screen a click started for a result, lets answer finish it, hands its result back
     * and destroys it.
     */
    private static <T extends Activity> void answer(CreatTeamActivity creat, Class<T> screen, Answer<T> answer) {
        // Must follow directly after the click that started the screen, because it takes the head
        // of the for-result queue; otherwise the class assertion fails.
        Intent request = shadowOf(creat).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), request.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, request).setup();
        T opened = controller.get();
        answer.run(opened);
        // The lambda is expected to finish the screen itself, typically by its confirm button.
        assertTrue(opened.isFinishing());
        // receiveResult delivers the result to the create screen's onActivityResult, exactly as a
        // returning screen would.
        shadowOf(creat).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        // The child is torn down so its lifecycle does not overlap the next picker's.
        controller.pause().stop().destroy();
    }

    /**
     * Callback that acts on a started screen of type T inside answer.
     */
    private interface Answer<T> {
        void run(T screen);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text, or null if none
     * matches; contentEquals compares any CharSequence, so styled text also matches. HomeTabTest
     * uses it to find the delete menu item.
     */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File picture() throws Exception {
        // Writes an 8x8 PNG into the cache directory so the picker result points at a real,
        // readable file; each call overwrites the same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aTeamMadeFromHomeIsStoredListedAndAnswered1015() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final CreatTeamActivity creat = openFromHome(main);

        // cover: the picker's album, then the upload
        creat.findViewById(R.id.mIvCover).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // Picks the second row of the choice dialog, which the next lines expect to start
        // ImageGridActivity.
        choices.performItemClick(null, 1, 1);
        Intent pick = shadowOf(creat).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(new ImageItem(picture().getPath()));
        // Result code 1004 with the "extra_result_items" list is what the create screen reads to
        // get the picked image and start its upload.
        shadowOf(creat).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", images));

        // Idling before each field's click lets the debouncer re-enable clicks after the previous
        // one.
        idle();
        creat.findViewById(R.id.mTvName).performClick();
        answer(creat, EditTeamDataActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.mEditText)).setText("滨江夜跑队");
            screen.findViewById(R.id.mTvRight).performClick();
        });
        idle();
        creat.findViewById(R.id.mTvLocation).performClick();
        answer(creat, SelectLocationForMapBoxActivity.class, screen -> {
            RecyclerView list = screen.findViewById(R.id.mRecyclerView);
            // Waits for nearby places to load so that confirm has a place to return.
            TestBackend.await(() -> list.getAdapter().getItemCount() > 0);
            screen.findViewById(R.id.mTvConfirm).performClick();
        });
        idle();
        creat.findViewById(R.id.mTvClassify).performClick();
        answer(creat, TeamClassifyActivity.class, screen -> {
            RecyclerView subs = screen.findViewById(R.id.mSubRecyclerView);
            TestBackend.await(() -> subs.getAdapter().getItemCount() > 0);
            // Ticks the first subcategory of the default root; the category id asserted below
            // comes from this choice.
            TeamPickersTest.click(subs, 0);
            screen.findViewById(R.id.mTvRight).performClick();
        });
        idle();
        creat.findViewById(R.id.mTvTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms the time picker with its default value by clicking its "确定" button.
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        ((EditText) creat.findViewById(R.id.mEtIntro)).setText("每周三晚上沿江跑十公里");
        ((android.widget.CheckBox) creat.findViewById(R.id.mCbAgree)).setChecked(true);
        TestBackend.await(() -> true);

        idle();
        creat.findViewById(R.id.mBtnSubmit).performClick();
        // Submitting goes through the backend asynchronously, so the test waits for the screen to
        // finish rather than asserting right away.
        TestBackend.await(creat::isFinishing);

        assertEquals(1015, shadowOf(creat).getResultCode());
        Store.Team team = null;
        // Finds the new team by name in the store, with the last match winning; if none matches,
        // team stays null and the next assertion throws.
        for (Store.Team t : TestBackend.start().store().teams.values()) {
            if (t.name.equals("滨江夜跑队")) {
                team = t;
            }
        }
        assertEquals("10", team.categoryId);
        // The logo URL being on the backend's own host shows that the cover was uploaded there,
        // not kept as a local path.
        assertTrue(team.logo.startsWith(TestBackend.start().url()));
        RecyclerView list = HomeFragment.mHomeFragment.getView().findViewById(R.id.mRecyclerView);
        // The created team appears as the only conversation on the home tab.
        assertEquals(1, HomeTabTest.rows(list));
    }

    /**
     * A new user at the Tokyo Tower: with the start permissions granted the app takes its fix and asks its
     * country, so create-team's place field opens the Mapbox picker; answer runs once nearby places are listed.
     */
    private static void answerTokyoPicker(Answer<SelectLocationForMapBoxActivity> answer) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The fix is moved before MainActivity starts so the location the app takes is Tokyo's.
        TestBackend.standAt(35.6586, 139.7454);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the stored position holds the Tokyo longitude, so the create screen chooses
        // its picker from the new fix.
        TestBackend.await(() -> PreferencesManager.getInstance().getLatLng().contains("139.7454"));
        CreatTeamActivity creat = openFromHome(main);

        creat.findViewById(R.id.mTvLocation).performClick();
        answer(creat, SelectLocationForMapBoxActivity.class, screen -> {
            RecyclerView list = screen.findViewById(R.id.mRecyclerView);
            // Waits for more than one place, not just the first, before handing the screen to
            // answer.
            TestBackend.await(() -> list.getAdapter().getItemCount() > 1);
            answer.run(screen);
        });
    }

    @Test
    public void aSearchedPlaceConfirmedWithoutATapComesBackWithItsOwnPoint() {
        answerTokyoPicker(screen -> {
            RecyclerView list = screen.findViewById(R.id.mRecyclerView);
            EditText search = screen.findViewById(R.id.mEtSearch);
            search.setText("明洞");
            // The search is triggered the way the keyboard's search key does, through the editor
            // action.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Waits until the search has replaced the nearby list with its single result.
            TestBackend.await(() -> list.getAdapter().getItemCount() == 1);
            screen.findViewById(R.id.mTvConfirm).performClick();
            Intent result = shadowOf(screen).getResultIntent();
            assertEquals("明洞", result.getStringExtra("name"));
            // The expected coordinates are the searched place's own, not the user's Tokyo fix,
            // even though no row was tapped.
            assertEquals("37.5636", result.getStringExtra("latitude"));
            assertEquals("126.9827", result.getStringExtra("longitude"));
        });
    }

    @Test
    public void theFirstDragOfTheMapIsConfirmedWithItsNewCentre() {
        // the user at the Tokyo Tower drags the map right after it opens, then confirms
        answerTokyoPicker(screen -> {
            View map = screen.findViewById(R.id.mapView);
            // All three events share one down time, with event times 10 ms apart, forming a single
            // gesture from (300,100) to (100,300).
            long t = SystemClock.uptimeMillis();
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
            screen.findViewById(R.id.mTvConfirm).performClick();
            // the finger went down and left, so the centre moved north and east of the fix
            Intent result = shadowOf(screen).getResultIntent();
            // The raw value is the failure message; each bound lies 0.0001 beyond the fix, so any
            // real move in that direction passes.
            assertTrue(result.getStringExtra("latitude"), Double.parseDouble(result.getStringExtra("latitude")) > 35.6587);
            assertTrue(result.getStringExtra("longitude"), Double.parseDouble(result.getStringExtra("longitude")) > 139.7455);
        });
    }

    @Test
    public void aMissingCoverAndThenAnEmptyNameAreRefused() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CreatTeamActivity creat = openFromHome(main);
        // With nothing filled in, the cover is checked first, so its toast comes before any name
        // message.
        creat.findViewById(R.id.mBtnSubmit).performClick();
        assertEquals("请上传小队封面", ShadowToast.getTextOfLatestToast());

        idle();
        creat.findViewById(R.id.mIvCover).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(null, 1, 1);
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(new ImageItem(picture().getPath()));
        // The same picker path as the first test is taken in one step: the second dialog row, then
        // result 1004 with the image list.
        shadowOf(creat).receiveResult(shadowOf(creat).getNextStartedActivityForResult().intent, 1004,
                new Intent().putExtra("extra_result_items", images));
        // The submit is retried, idling first each time, until the name toast replaces the cover
        // one, since the cover is only accepted after asynchronous work.
        TestBackend.await(() -> {
            idle();
            creat.findViewById(R.id.mBtnSubmit).performClick();
            return "请输入小队名称".equals(ShadowToast.getTextOfLatestToast());
        });
        // A refused submit keeps the create screen open.
        assertTrue(!creat.isFinishing());
    }
}
