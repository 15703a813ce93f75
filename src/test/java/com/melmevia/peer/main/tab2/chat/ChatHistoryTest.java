/*
 * Checks the read-only history screen of a team chat. A second member's socket client sends a
 * picture and a text to the team, and the app stores both. The history screen opened for that team
 * lists the two messages with the input bar hidden. Tapping the picture row opens the full-screen
 * pager with that picture's address.
 */
package com.melmevia.peer.main.tab2.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.backend.Backend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab2.ChatHistoryActivity;
import com.melmevia.peer.utils.ImagePagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A team's chat history: the stored messages, read-only, its pictures opening full screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest {

    @After
    public void tearDown() {
        // Runs whatever the screens still posted, so no queued task fires during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHistoryShowsTheTeamsMessagesAndOpensItsPictures() {
        Backend backend = ChatKit.backend();
        Store.User me = ChatKit.user(), other = ChatKit.user();
        Store.Team team = backend.store().addTeam(other, "摄影队");
        ChatKit.join(team, me);
        ChatKit.signIn(me);
        ChatKit.main();
        ChatKit.Peer peer = new ChatKit.Peer(other);
        String picture = backend.url() + "upload/1.png";
        // Type 3 with a file address is the picture kind, as the picture tests assert. A receiver
        // of "0" sends the message to the whole team.
        peer.send("3", "" + team.id, "0", "[图片]", picture, "0", "0");
        peer.send("1", "" + team.id, "0", "日落很美", "", "0", "0");
        // Both rows must be in the local store first, since the history screen reads them from
        // there. Type 1 is the team kind.
        ChatKit.await(() -> ChatKit.stored(1, team.id).size() == 2);
        // Closed before the history screen opens, because that screen only reads what is already
        // stored.
        peer.close();

        Bundle bundle = new Bundle();
        bundle.putInt("type_id", team.id);
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatHistoryActivity.class).putExtra("bundle", bundle)).setup().get();
        assertEquals("查看聊天记录", ((TextView) history.findViewById(R.id.mTvTitle)).getText().toString());
        // The bottom input bar is gone, so nothing can be sent from the history.
        assertEquals(View.GONE, history.findViewById(R.id.mLayBottom).getVisibility());
        assertEquals(2, ChatKit.shown(history).size());
        // The text arrived second, so it is the last row, drawn on the left as a message from
        // someone else.
        assertEquals("日落很美", ((TextView) ChatKit.lastRow(history).findViewById(R.id.mTvContentLeft)).getText().toString());

        android.support.v7.widget.RecyclerView list = history.findViewById(R.id.mRecyclerView);
        // The picture row is position 0. Scrolling there and laying out again makes its view
        // holder exist before its image is clicked.
        list.scrollToPosition(0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mIvLeft).performClick();
        Intent started = shadowOf(history).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(picture, started.getStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS).get(0));
    }
}
