/*
 * Drives a push from end to end inside Robolectric. A signed-in user with one team opens
 * MainActivity, and JPushInterface.deliver sends the received broadcast and posts a notification.
 * The test then fires that notification's content intent and expects MainActivity to be started in
 * a new task. It hands that intent to the running activity through newIntent and checks that
 * TeamChatActivity starts with the team's id and name in a "bundle" extra. The main looper is
 * idled after each step because broadcasts, posted work and activity starts wait on it.
 */
package com.melmevia.peer.share;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melmevia.peer.MainActivity;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab1.HomeFragment;
import com.melmevia.peer.main.tab1.HomeTabTest;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push delivered through the JPush stand-in: its broadcast reaches the receiver the manifest
 * declares and the notification shows; tapping it brings the main screen back with the chat the push names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aTappedNotificationOpensTheMainScreenAtTheChatItNames() throws Exception {
        Store.User me = TestBackend.start().store().addUser("13900070001", "123456");
        Store.Team team = TestBackend.start().store().addTeam(me, "冲浪队");
        TestBackend.signIn("13900070001");
        // The field is static and so survives earlier tests; clearing it lets the activity set up
        // below put its own fragment there.
        HomeFragment.mHomeFragment = null;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeTabTest.tapAwayTip(main.get());
        // The app reads these extras; the last assertions expect type_id and name to end up in the
        // chat's bundle.
        String extras = "{\"to\":\"chat\",\"type_id\":" + team.id + ",\"name\":\"冲浪队\",\"type\":1}";
        Application app = RuntimeEnvironment.getApplication();

        JPushInterface.deliver(app, "冲浪队", "明天八点集合", extras);
        shadowOf(Looper.getMainLooper()).idle();
        // This reads the last broadcast sent, not deliver's NOTIFICATION_RECEIVED. Its action is
        // the package name, so app code run by the idle must have sent a further broadcast after
        // the received one.
        assertEquals("com.melmevia.peer", shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
        // get(0) relies on this being the only notification posted in this test.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("明天八点集合", shadowOf(shown).getContentText());

        // Fires the NOTIFICATION_OPENED broadcast that deliver set as content intent; the idle
        // below lets the receiver run and start MainActivity.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // NEW_TASK is required because the start comes from a receiver, not an activity context.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // MainActivity is singleTask: the running one gets the intent
        main.newIntent(opened);
        // Lets the activity handle the new intent before its next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(TeamChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat data must travel in a Bundle extra named "bundle", not as plain extras.
        assertEquals(team.id, chat.getBundleExtra("bundle").getInt("type_id"));
        assertEquals("冲浪队", chat.getBundleExtra("bundle").getString("name"));
    }
}
