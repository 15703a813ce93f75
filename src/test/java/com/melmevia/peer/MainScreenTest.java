/*
 * Each test signs in a fresh user against the in-JVM backend, seeds that backend's Store, builds
 * MainActivity with Robolectric, and then polls with TestBackend.await, because replies arrive on
 * background threads. setUp clears the local message and data tables and the static HomeFragment
 * reference, so no test sees rows or a fragment left by another. tearDown drains the main looper
 * after each test. Checks read views, preferences, shown dialogs, started intents and static App
 * fields.
 */
package com.melmevia.peer;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.melmevia.peer.backend.Backend;
import com.melmevia.peer.base.BaseFragment;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.entitys.TMessageListEntity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.gen.GreenDaoManager;
import com.melmevia.peer.main.tab1.CreateTeamTest;
import com.melmevia.peer.main.tab1.HomeFragment;
import com.melmevia.peer.main.tab4.MineFragment;
import com.melmevia.peer.main.user.login.LoginActivity;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.widget.InfoDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.melmevia.peer.main.tab1.HomeTabTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen after login: tabs, badge, back key, first-run team import, the checks on each
 * resume, the location fix with the country check, and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Backend backend;
    private UserEntity me;
    /**
     * Static and incremented in setUp, so every test in the JVM signs in a different number.
     * Example: "139002" plus 10000 gives "13900210000", then "13900210001".
     */
    private static int phone = 10000;

    /** Lets posted work finish, such as the click debouncer's re-enabling, shared by all tests. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        backend = TestBackend.start();
        me = TestBackend.signIn("139002" + (phone++));
        // Cleared so a test never reaches a fragment left by an earlier MainActivity.
        HomeFragment.mHomeFragment = null;
        GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao().deleteAll();
        GreenDaoManager.getInstance().getNewSession().getTDataEntityDao().deleteAll();
    }

    private Store.User meInStore() {
        // The store keys users by integer id, while the entity carries the id as a string.
        return backend.store().users.get(Integer.valueOf(me.getUser_id()));
    }

    private static MainActivity open() {
        // setup() drives the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> true);
        return activity;
    }

    private static TextView tabView(MainActivity activity, int index, int id) {
        TabLayout tabs = activity.findViewById(R.id.mTabLayout);
        return tabs.getTabAt(index).getCustomView().findViewById(id);
    }

    static boolean started(android.app.Activity activity, Class<?> screen) {
        // Drains the started-activity queue until a match is found; intents consumed here are gone
        // for later calls.
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null; intent = shadowOf(activity).getNextStartedActivity()) {
            // Intents without an explicit component are skipped rather than failing the
            // comparison.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }

    private static InfoDialog infoDialog() {
        // Returns the first shown InfoDialog or null, so await can poll on it.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof InfoDialog) {
                return (InfoDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void fourTabsAreBuiltAtStartShowTheirFirstScreensAndSwitch() {
        // Another user's official team and post give the discover and broadcast tabs something to
        // load, while me stays in no team.
        Store.User other = backend.store().addUser("13900002999", "123456");
        backend.store().addTeam(other, "鼓浪屿骑行队").official = true;
        backend.store().addPost(other, "鼓浪屿的日落");
        MainActivity activity = open();
        String[] titles = {"星途旅伴", "发现", "同行广播", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabView(activity, i, R.id.mTvTab).getText().toString());
        }
        // Only fragments that already have a view are counted, which shows that all four tabs are
        // built at start, not on first selection.
        int tabs = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.getView() != null) {
                tabs++;
            }
        }
        assertEquals(4, tabs);

        // each tab's first screen is filled from the backend
        TabLayout tabLayout = activity.findViewById(R.id.mTabLayout);
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        // Tab 0 is selected at start, so only tabs 1 to 3 are switched to.
        for (int i = 1; i < 4; i++) {
            tabLayout.getTabAt(i).select();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(tabLayout.getTabAt(i).getCustomView().isSelected());
        }
        // me joined no team, so the count shows zero.
        TestBackend.await(() -> ((TextView) activity.findViewById(R.id.mTvmMyTeam)).getText().toString().equals("0个"));
        android.support.v7.widget.RecyclerView official = activity.findViewById(R.id.mRecyclerView3);
        TestBackend.await(() -> official.getAdapter().getItemCount() > 0);
        // Searches the whole window from the root, because the post text sits in another tab's
        // list.
        TestBackend.await(() -> textIn(activity.findViewById(R.id.mLayNewMessage).getRootView(), "鼓浪屿的日落"));
        TextView mine = fragment(activity, MineFragment.class).getView().findViewById(R.id.mTvName);
        TestBackend.await(() -> mine.getText().toString().equals(me.getNickname()));
    }

    private static Fragment fragment(MainActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Depth-first search over the view tree; contentEquals compares the shown CharSequence with
     * the string.
     */
    private static boolean textIn(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (textIn(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }


    @Test
    public void unreadBadgeOnTheFirstTabFollowsTheHomeList() {
        backend.store().addTeam(meInStore(), "西湖徒步队");
        MainActivity activity = open();
        TextView badge = tabView(activity, 0, R.id.mTvNumber);
        // Waits for the first-run import to finish, so the badge is checked after its initial
        // update.
        TestBackend.await(() -> !PreferencesManager.getInstance().getFirstRegister());
        assertEquals(View.INVISIBLE, badge.getVisibility());

        // three unread messages arrive on the chat socket
        for (int i = 1; i <= 3; i++) {
            // Three system messages are pushed to me over the chat socket.
            backend.chat().system(meInStore().id, "通知" + i);
        }
        TestBackend.await(() -> "3".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = open();
        // Each key press is sent as a down event followed by an up event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The second press comes without advancing the clock, so it falls inside the two-second
        // window.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunImportsMyTeamsIntoTheHomeList() {
        backend.store().addTeam(meInStore(), "外滩摄影队");
        // The first-register flag is expected set for the new user; the import clears it.
        assertTrue(PreferencesManager.getInstance().getFirstRegister());
        MainActivity activity = open();
        TestBackend.await(() -> !PreferencesManager.getInstance().getFirstRegister());

        List<TMessageListEntity> rows = GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao().loadAll();
        assertEquals(1, rows.size());
        // The row's related data entity may not be loaded, so the name is read by data_id from the
        // data table instead.
        assertEquals("外滩摄影队", rows.get(0).getMTDataEntity() == null
                ? GreenDaoManager.getInstance().getNewSession().getTDataEntityDao().load(rows.get(0).getData_id()).getData_name()
                : rows.get(0).getMTDataEntity().getData_name());
        // the home list shows it
        android.support.v7.widget.RecyclerView list = HomeFragment.mHomeFragment.getView().findViewById(R.id.mRecyclerView);
        // rows, from HomeTabTest, counts the rows the home list shows.
        assertEquals(1, rows(list));
    }

    @Test
    public void aBlockedAccountIsToldAndLoggedOutToLogin() {
        // Locked on the store while changing a user, since the backend's threads read the same
        // store.
        synchronized (backend.store()) {
            meInStore().blocked = true;
        }
        MainActivity activity = open();
        TestBackend.await(() -> infoDialog() != null);
        TextView content = infoDialog().findViewById(R.id.lblContent);
        assertEquals("您的账号已被禁用", content.getText().toString());

        infoDialog().findViewById(R.id.confirm_btn).performClick();
        // Runs the click's posted work so the login start and the cleared preferences can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started(activity, LoginActivity.class));
        // Logout leaves the saved user id as an empty string.
        assertEquals("", PreferencesManager.getInstance().getUserId());
    }

    @Test
    public void noticesOfMyPostsShowOnTheBroadcastTabAndNoUpdateIsOffered() {
        Store.Post post = backend.store().addPost(meInStore(), "今天去了外滩");
        Store.Notice notice = new Store.Notice();
        notice.toUser = meInStore().id;
        notice.fromUser = meInStore().id;
        notice.postId = post.id;
        notice.type = 1;
        synchronized (backend.store()) {
            backend.store().notices.add(notice);
        }
        MainActivity activity = open();
        // Waits until the app's static notice count reflects the one seeded notice.
        TestBackend.await(() -> App.getNotice_number() == 1);
        ((TabLayout) activity.findViewById(R.id.mTabLayout)).getTabAt(2).select();

        View banner = activity.findViewById(R.id.mLayNewMessage);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("1条新消息", ((TextView) activity.findViewById(R.id.mTvMessage)).getText().toString());
        // the published version is not newer than the app: no update dialog
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(CreateTeamTest.withText(dialog.getWindow().getDecorView(), "立即下载"));
        }
    }

    @Test
    public void oneLocationFixAtStartSetsThePositionAndTheCountry() {
        // Granted before open so the main screen can read the location at start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // Every provider reports this point as its last known fix.
        TestBackend.standAt(31.2400, 121.4900);
        // Reset so the await below can only pass if this run sets the flag.
        App.isChina = false;

        open();
        TestBackend.await(() -> App.isChina);
        assertEquals(31.24, App.mLatLng.latitude, 1e-6);
        // The saved position is a string, so only the longitude's digits are looked for.
        assertTrue(PreferencesManager.getInstance().getLatLng().contains("121.49"));
    }
}
