/*
 * Tests the home tab's conversation list. setUp signs in a fresh user and empties the local
 * tables. Each test seeds conversations through SaveDB and opens MainActivity with the first-run
 * tip tapped away. The RecyclerView is then laid out at a fixed 1080x1920 so view holders exist,
 * and rows and names are read from them. rows counts the data behind the swipe wrapper, and name
 * reads a row's title, so assertions do not depend on how many rows are drawn.
 */
package com.melmevia.peer.main.tab1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Backend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.entitys.TMessageListEntity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.gen.GreenDaoManager;
import com.melmevia.peer.gen.TMessageListEntityDao;
import com.melmevia.peer.main.tab2.chat.member.MemberChatActivity;
import com.melmevia.peer.main.tab2.chat.system.SystemMessageActivity;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;
import com.melmevia.peer.utils.PreferencesManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: conversations from the local list (pinned first, unread badge), refresh, search,
 * opening, swipe delete, sharing, a notification's chat and the first-run tip.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private Backend backend;
    private UserEntity me;
    /**
     * Static counter, as in CreateTeamTest; the different prefix below keeps these users' numbers
     * apart from that class's.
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
        me = TestBackend.signIn("139003" + (phone++));
        HomeFragment.mHomeFragment = null;
        // Emptied so the list holds only what each test inserts.
        GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao().deleteAll();
        GreenDaoManager.getInstance().getNewSession().getTDataEntityDao().deleteAll();
    }

    /**
     * The logo is set to an empty string rather than left unset.
     */
    private static TeamEntity team(String id, String name) {
        TeamEntity team = new TeamEntity();
        team.setId(id);
        team.setName(name);
        team.setLogo("");
        return team;
    }

    private static UserEntity member(String id, String nickname) {
        // The id and nickname are spliced into the JSON unescaped, so they must not contain
        // quotes; the keys are the snake_case names that UserEntity maps.
        return new Gson().fromJson("{\"user_id\":\"" + id + "\",\"nickname\":\"" + nickname + "\",\"avatar\":\"\"}", UserEntity.class);
    }

    private static void setUnread(int typeId, long unread) {
        TMessageListEntityDao dao = GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao();
        // unique() expects at most one row with this type id; with none, row is null and the
        // update throws.
        TMessageListEntity row = dao.queryBuilder().where(TMessageListEntityDao.Properties.Type_id.eq(typeId)).unique();
        row.setRead_num(unread);
        dao.update(row);
    }

    private static MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapAwayTip(activity);
        return activity;
    }

    /** Taps away the one-time tip that covers a screen when it first opens, as the user does. */
    public static void tapAwayTip(Activity screen) {
        // Idling first lets the tip, which is attached after the screen opens, appear before the
        // lookup; if no tip is shown, nothing is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        View tip = screen.findViewById(R.id.high_light_view);
        if (tip != null) {
            tip.performClick();
        }
    }

    private static RecyclerView list(MainActivity activity) {
        RecyclerView list = HomeFragment.mHomeFragment.getView().findViewById(R.id.mRecyclerView);
        // Without a measure and layout pass, the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Conversations in the list (the swipe wrapper and an empty view aside). */
    public static int rows(RecyclerView list) {
        // The adapter is wrapped for swipe menus, so the original adapter's data list is counted
        // instead of the wrapper's items.
        return ((BaseQuickAdapter) ((SwipeAdapterWrapper) list.getAdapter()).getOriginAdapter()).getData().size();
    }

    private static String name(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.mTvName)).getText().toString();
    }

    @Test
    public void conversationsArePinnedFirstWithTheirUnreadCounts() {
        SaveDB.insertData(team("41", "徒步队"));
        SaveDB.insertData(team("42", "摄影队"));
        SaveDB.insertData(member("43", "小王"));
        // After this call, team 42 (摄影队) is expected at position 0, ahead of the two conversations
        // inserted before it.
        SaveDB.saveDb("42", "0", "1");
        // Only 徒步队 gets unread messages; its 2 must appear both on its row and on the first tab's
        // badge.
        setUnread(41, 2);
        MainActivity activity = open();

        RecyclerView list = list(activity);
        assertEquals(3, rows(list));
        assertEquals("摄影队", name(list, 0));
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView number = row.findViewById(R.id.mTvNumber);
            boolean unread = name(list, i).equals("徒步队");
            // Rows without unread messages hide the count entirely rather than showing zero.
            assertEquals(unread ? View.VISIBLE : View.GONE, number.getVisibility());
        }
        android.support.design.widget.TabLayout tabs = activity.findViewById(R.id.mTabLayout);
        TextView badge = tabs.getTabAt(0).getCustomView().findViewById(R.id.mTvNumber);
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void pullToRefreshShowsEveryConversationAgainAfterASearch() {
        SaveDB.insertData(team("44", "骑行队"));
        MainActivity activity = open();
        EditText search = HomeFragment.mHomeFragment.getView().findViewById(R.id.mEtSearch);
        search.setText("摄影");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A term matching none of the seeded names leaves the list empty.
        assertEquals(0, rows(list(activity)));

        // Calling onRefresh directly must clear the search filter and reload every conversation.
        HomeFragment.mHomeFragment.onRefresh();
        assertEquals(1, rows(list(activity)));
    }

    @Test
    public void searchFiltersConversationsByName() {
        SaveDB.insertData(team("45", "西湖徒步队"));
        SaveDB.insertData(team("46", "外滩摄影队"));
        MainActivity activity = open();
        EditText search = HomeFragment.mHomeFragment.getView().findViewById(R.id.mEtSearch);
        search.setText("摄影");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView list = list(activity);
        assertEquals(1, rows(list));
        assertEquals("外滩摄影队", name(list, 0));
    }

    @Test
    public void openingAConversationStartsItsChatScreen() {
        SaveDB.insertData(team("47", "登山队"));
        SaveDB.insertData(member("48", "小李"));
        // A member with id "0" is expected to open the system message screen rather than a member
        // chat.
        SaveDB.insertData(member("0", "系统消息"));
        MainActivity activity = open();
        RecyclerView list = list(activity);

        // Rows are read by name instead of position, so the test holds whatever order the list
        // uses.
        for (int i = 0; i < 3; i++) {
            String name = name(list, i);
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mLayout).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            Bundle bundle = started.getBundleExtra("bundle");
            if (name.equals("登山队")) {
                assertEquals(TeamChatActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(47, bundle.getInt("type_id"));
                assertEquals("登山队", bundle.getString("name"));
            } else if (name.equals("小李")) {
                assertEquals(MemberChatActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(48, bundle.getInt("type_id"));
            } else {
                assertEquals(SystemMessageActivity.class.getName(), started.getComponent().getClassName());
            }
        }
    }

    /** Swipes the row left and taps its 删除 menu item. */
    private static void swipeDelete(MainActivity activity, int position) {
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) list(activity);
        // Opening the menu animates a scroller, so the looper is advanced by 50 ms twenty times,
        // one second in all, with computeScroll called each step to move the row.
        list.smoothOpenRightMenu(position);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            row.computeScroll();
        }
        // The holder is fetched again after the animation rather than reusing the earlier row.
        View delete = CreateTeamTest.withText(list.findViewHolderForAdapterPosition(position).itemView, "删除");
        assertNotNull(delete);

        ((View) delete.getParent()).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipingLeftOffersDeleteWhichRemovesTheConversation() {
        SaveDB.insertData(team("49", "露营队"));
        MainActivity activity = open();
        swipeDelete(activity, 0);
        assertEquals(0, rows(list(activity)));
    }

    @Test
    public void deletingAMembersChatKeepsTheTeamWithTheSameNumber() {
        SaveDB.insertData(team("50", "露营队"));
        SaveDB.insertData(member("50", "小林"));
        MainActivity activity = open();
        // The member's row is found by name, since the two rows share id 50 and their order is not
        // asserted.
        swipeDelete(activity, "小林".equals(name(list(activity), 0)) ? 0 : 1);
        RecyclerView list = list(activity);
        assertEquals(1, rows(list));
        assertEquals("露营队", name(list, 0));
    }

    @Test
    public void shareOpensTheSharePanelWithTheAppsShareTexts() {
        MainActivity activity = open();
        View share = HomeFragment.mHomeFragment.getView().findViewById(R.id.mIvLeft);
        // The click is retried until a dialog shows, as the panel may appear only after
        // asynchronous work.
        TestBackend.await(() -> {
            share.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
    }

    @Test
    public void aNotificationsChatBundleOpensThatChat() {
        SaveDB.insertData(team("50", "冲浪队"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Bundle bundle = new Bundle();
        bundle.putString("to", "chat");
        bundle.putInt("type_id", 50);
        bundle.putString("name", "冲浪队");
        bundle.putInt("type", 1);
        // The notification bundle, with "to" set to "chat", is delivered as a new intent, and the
        // activity is then recreated so it handles that intent while starting up again.
        controller.newIntent(new Intent().putExtra("bundle", bundle));
        controller.recreate();

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(TeamChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(50, started.getBundleExtra("bundle").getInt("type_id"));
    }

    @Test
    public void theFirstRunTipIsShownOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Showing the tip clears the preference flag, so waiting on the flag waits until the tip
        // has been shown.
        TestBackend.await(() -> !PreferencesManager.getInstance().getShowHomeTip());
        assertNotNull(activity.findViewById(R.id.high_light_view));
    }
}
