/*
 * The backend pushes a system message to the signed-in user. The app stores it as a private
 * conversation with id 0, which the home list names 系统消息 with one unread. Opening that row shows
 * the system screen with the message and clears the unread count. A long press on the text puts it
 * on the clipboard.
 */
package com.melmevia.peer.main.tab2.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.backend.Backend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab1.HomeFragment;
import com.melmevia.peer.main.tab2.chat.system.SystemMessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** System messages: delivered by the server, listed under 系统消息 on the home list, copied by a long press. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {

    @After
    public void tearDown() {
        // Runs pending main-looper work so it does not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSystemMessageIsListedReadAndCopied() {
        Backend backend = ChatKit.backend();
        Store.User me = ChatKit.user();
        ChatKit.signIn(me);
        MainActivity main = ChatKit.main();
        backend.chat().system(me.id, "您已被移出小队「徒步队」");
        // System messages are stored under the private kind with id 0, so the wait is for that row
        // rather than a team or member row.
        ChatKit.await(() -> ChatKit.conversation(2, 0) != null);
        assertEquals("系统消息", ChatKit.home().get(0).getMTDataEntity().getData_name());
        assertEquals(1L, (long) ChatKit.home().get(0).getRead_num());

        RecyclerView list = HomeFragment.mHomeFragment.getView().findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The system row is the only conversation, so it sits at position 0 of the home list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLayout).performClick();
        SystemMessageActivity screen = ChatKit.next(main, SystemMessageActivity.class);
        ChatKit.await(() -> ChatKit.shown(screen).size() == 1);
        assertEquals("系统消息", ((TextView) screen.findViewById(R.id.mTvTitle)).getText().toString());
        TextView text = ChatKit.lastRow(screen).findViewById(R.id.mTvContent);
        assertEquals("您已被移出小队「徒步队」", text.getText().toString());
        // Opening the screen marked the conversation read: the unread count went from 1 to 0.
        assertEquals(0L, (long) ChatKit.conversation(2, 0).getRead_num());

        // A long press on the text copies it, as it does for a text row in the team chat.
        text.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("您已被移出小队「徒步队」", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
