/*
 * Shared helpers for the chat tests. backend() and user() prepare the backend and clear the app's
 * local chat tables, and signIn() and main() bring the app up connected. Peer is a second socket
 * client that the test drives by hand. await() is the one wait: it advances the Robolectric main
 * looper clock while real socket threads deliver, so both the app's timed polls and network
 * callbacks make progress. shown(), lastRow(), home(), conversation() and stored() read back what
 * the screens and the local database hold. Call backend() before user() or any screen, since it
 * clears what earlier tests left.
 */
package com.melmevia.peer.main.tab2.chat;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Backend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.entitys.TMessageEntity;
import com.melmevia.peer.entitys.TMessageListEntity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.gen.DaoSession;
import com.melmevia.peer.gen.GreenDaoManager;
import com.melmevia.peer.gen.TMessageEntityDao;
import com.melmevia.peer.gen.TMessageListEntityDao;
import com.melmevia.peer.main.tab1.HomeFragment;
import com.melmevia.peer.main.tab1.HomeTabTest;
import com.melmevia.peer.utils.PreferencesManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Chat test kit: the backend with its chat socket, a second user's own socket client (Peer), the
 * app signed in and connected, and waits that let the chat screens' timed polls run.
 */
public class ChatKit {
    /**
     * Suffix for test phone numbers. It is static, so each user made in the same run gets a new
     * number: the first is "13700420000", the next "13700420001".
     */
    private static int phone = 20000;

    /** Starts the backend and empties the local chat tables. */
    public static Backend backend() {
        Backend backend = TestBackend.start();
        // Without this, the static home fragment from an earlier test would still answer home()
        // and the tests' home list lookups.
        HomeFragment.mHomeFragment = null;
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        // Clears messages, conversation rows and data rows, so counts and "first row" checks see
        // only this test's chat.
        session.getTMessageEntityDao().deleteAll();
        session.getTMessageListEntityDao().deleteAll();
        session.getTDataEntityDao().deleteAll();
        return backend;
    }

    /** A new user of the backend (not signed in). */
    public static Store.User user() {
        return TestBackend.start().store().addUser("137004" + (phone++), "123456");
    }

    /** Signs the user in on the app, as the login screen does. */
    public static UserEntity signIn(Store.User user) {
        return TestBackend.signIn(user.phone);
    }

    /** Makes the user a member of the team. */
    public static void join(Store.Team team, Store.User user) {
        // The member is added while holding the store's lock, the same lock the tests take before
        // changing the store.
        synchronized (TestBackend.start().store()) {
            Store.Member m = new Store.Member();
            m.userId = user.id;
            team.members.put(user.id, m);
        }
    }

    /**
     * Starts the main screen (which connects the chat socket and, after a sign-in, imports the
     * user's teams), taps its first-run tip away and waits until it is connected and the import is done.
     */
    public static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabTest.tapAwayTip(activity);
        // The signed-in user's id, read back from the app's preferences.
        int me = Integer.parseInt(PreferencesManager.getInstance().getUserId());
        // Done only when the backend counts the user's socket as online and the first-register
        // flag is cleared, which marks the team import as finished.
        await(() -> TestBackend.start().chat().online(me) && !PreferencesManager.getInstance().getFirstRegister());
        return activity;
    }

    /** The request for the screen that the activity started for a result (earlier requests skipped). */
    public static ShadowActivity.IntentForResult started(Activity from, Class<?> screen) {
        // Each call takes the next started-for-result request off the shadow's queue. Requests for
        // other screens before the match are consumed and cannot be read again.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            // Requests with no component are skipped.
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getName() + " not started");
    }

    /** Starts the screen that the activity started for a result, its first-run tip tapped away. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Builds the screen from the very intent the caller started, so its extras reach the
        // screen as they would in the app.
        T next = Robolectric.buildActivity(screen, started(from, screen).intent).setup().get();
        HomeTabTest.tapAwayTip(next);
        return next;
    }

    /** Clicks the view, then lets the click debouncer re-enable clicks. */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs the posted work that re-enables clicks, so a following click on the same
        // screen is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, moving its clock on (the chat polls run every second), until done. */
    public static void await(BooleanSupplier done) {
        // Wall time, not the looper's clock, bounds the wait: 15 real seconds, however far the
        // looper clock has moved.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 15 s");
            }
            // Each round moves the main looper clock by 250 ms, so a poll that runs once a second
            // gets its turn about every four rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                // The short real sleep lets the OkHttp and backend threads deliver socket messages
                // between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The rows a chat screen's list holds, laid out. */
    public static List<TMessageEntity> shown(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.mRecyclerView);
        // Measuring and laying out at a fixed 1080 by 1920 makes the list bind its rows. The
        // returned data is the adapter's full list, not only the visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((BaseQuickAdapter<TMessageEntity, ?>) list.getAdapter()).getData();
    }

    /** The row view of a chat screen's last shown message. */
    public static View lastRow(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.mRecyclerView);
        // Scrolling to the last position before the layout puts that row on screen, so its holder
        // exists even when the list is longer than one screen.
        int last = shown(chat).size() - 1;
        list.scrollToPosition(last);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(last).itemView;
    }

    /** The home list's conversations (the swipe wrapper aside). */
    public static List<TMessageListEntity> home() {
        RecyclerView list = HomeFragment.mHomeFragment.getView().findViewById(R.id.mRecyclerView);
        // The home list's adapter is wrapped for swipe menus, so the data comes from the wrapped
        // original adapter.
        return ((BaseQuickAdapter<TMessageListEntity, ?>) ((SwipeAdapterWrapper) list.getAdapter()).getOriginAdapter()).getData();
    }

    /** The signed-in user's stored conversation row (type 1 team, 2 private), or null. */
    public static TMessageListEntity conversation(int type, int typeId) {
        // Filtered by the signed-in user's id, because a test that switches users leaves both
        // users' rows in the table.
        return GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao().queryBuilder()
                .where(TMessageListEntityDao.Properties.User_id.eq(PreferencesManager.getInstance().getUserId()),
                        TMessageListEntityDao.Properties.Type.eq(type), TMessageListEntityDao.Properties.Type_id.eq(typeId)).unique();
    }

    /** The signed-in user's stored messages of a conversation, oldest first. */
    public static List<TMessageEntity> stored(int type, int typeId) {
        return GreenDaoManager.getInstance().getNewSession().getTMessageEntityDao().queryBuilder()
                .where(TMessageEntityDao.Properties.User_id.eq(PreferencesManager.getInstance().getUserId()),
                        TMessageEntityDao.Properties.Type.eq(type), TMessageEntityDao.Properties.Type_id.eq(typeId))
                .orderAsc(TMessageEntityDao.Properties.Id).list();
    }

    /** Another user's session: the test's own socket client. */
    public static class Peer extends WebSocketListener {
        /**
         * Filled on OkHttp's reader thread and drained on the test thread, which is why a
         * thread-safe blocking queue holds the frames.
         */
        final BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();
        final WebSocket socket;

        public Peer(Store.User user) {
            Backend backend = TestBackend.start();
            socket = new OkHttpClient().newWebSocket(new Request.Builder()
                    .url(backend.chat().url() + "?user_id=" + user.id + "&user_token=" + user.token).build(), this);
            // Waits until the backend lists the user as online, so messages sent by or to this
            // client right after construction are not missed.
            await(() -> backend.chat().online(user.id));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Every text frame is parsed as a JSON object. A frame that is not one throws on the
            // reader thread.
            received.add(new JsonParser().parse(text).getAsJsonObject());
        }

        /** The next message delivered to this user (the app's replies run meanwhile). */
        public JsonObject next() {
            // The wait advances the main looper, so the app keeps processing and sending while the
            // test blocks here.
            await(() -> !received.isEmpty());
            // poll takes the oldest frame, so repeated next() calls return messages in arrival
            // order.
            return received.poll();
        }

        /** Sends a message as the app's sendMessage does. */
        public void send(String type, String groupId, String toUserId, String contents, String filePath, String lat, String lng) {
            // Carries every field the app's own send fills in. Image size is always 0 and extra is
            // always empty, so a picture sent this way has no dimensions.
            JsonObject m = new JsonObject();
            m.addProperty("message_type", type);
            m.addProperty("group_id", groupId);
            m.addProperty("to_user_id", toUserId);
            m.addProperty("contents", contents);
            m.addProperty("file_path", filePath);
            m.addProperty("extra", "");
            m.addProperty("img_width", 0);
            m.addProperty("img_height", 0);
            m.addProperty("lat", lat);
            m.addProperty("lng", lng);
            socket.send(m.toString());
        }

        public void close() {
            // 1000 is the WebSocket protocol's normal-closure code.
            socket.close(1000, "");
        }
    }
}
