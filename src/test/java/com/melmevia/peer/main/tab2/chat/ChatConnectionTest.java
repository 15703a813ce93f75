/*
 * Tests team chat when the chat socket cannot reach its server. A team with two members is seeded
 * through ChatKit and also stored locally so it appears on the home tab. The socket URL is pointed
 * at a port with no listener, so the first send is refused with a toast and the text is kept. The
 * URL is then switched to the backend's chat server; the test waits until the user is online,
 * sends again, and checks that the other member receives the kept text.
 */
package com.melmevia.peer.main.tab2.chat;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.api.Api;
import com.melmevia.peer.backend.Backend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.main.tab1.HomeFragment;
import com.melmevia.peer.main.tab1.SaveDB;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The chat socket when the server cannot be reached: sending is refused, and the app reconnects. */
@RunWith(RobolectricTestRunner.class)
public class ChatConnectionTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTextSentWhileDisconnectedIsKeptAndTheSocketReconnects() throws Exception {
        Backend backend = ChatKit.backend();
        Store.User me = ChatKit.user(), other = ChatKit.user();
        Store.Team team = backend.store().addTeam(me, "骑行队");
        ChatKit.join(team, other);
        ChatKit.signIn(me);
        TeamEntity entity = new TeamEntity();
        entity.setId("" + team.id);
        entity.setName(team.name);
        entity.setLogo("");
        SaveDB.insertData(entity);
        // Binding port 0 yields a free port, which is released as soon as the block ends, so
        // nothing listens at the URL the app is given.
        try (ServerSocket unused = new ServerSocket(0)) {
            Api.webSocketUrl = "ws://127.0.0.1:" + unused.getLocalPort();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = HomeFragment.mHomeFragment.getView().findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The list is laid out so the only conversation's holder exists, then opened as a user
        // would.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLayout).performClick();
        TeamChatActivity chat = ChatKit.next(main, TeamChatActivity.class);
        EditText input = chat.findViewById(R.id.mEtChatContent);
        input.setText("有人吗");
        ChatKit.click(chat, R.id.mBtnSend);
        assertEquals("服务器连接失败，正在重新连接", ShadowToast.getTextOfLatestToast());
        // A refused send leaves the typed text in the field, so it can be sent again without
        // retyping.
        assertEquals("有人吗", input.getText().toString());

        // Only the URL changes here; the test does nothing else to reconnect, so reaching online
        // shows the app reconnects by itself.
        Api.webSocketUrl = backend.chat().url();
        ChatKit.await(() -> backend.chat().online(me.id));
        ChatKit.Peer peer = new ChatKit.Peer(other);
        ChatKit.click(chat, R.id.mBtnSend);
        // The other member's socket receives the kept text in the message's "contents" field.
        assertEquals("有人吗", peer.next().get("contents").getAsString());
        peer.close();
    }
}
