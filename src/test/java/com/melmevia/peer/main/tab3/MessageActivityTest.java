/*
 * Tests MessageActivity's list of broadcast notices. It seeds one like notice from a fan on my
 * post and checks the row text. It then checks that tapping the row opens the post's details on
 * the like list, and that the clear button marks the notice read, empties the list and sets result
 * code 1026.
 */
package com.melmevia.peer.main.tab3;

import android.content.Intent;
import android.os.Bundle;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab3.broadcastDetails.BroadcastDetailsActivity;
import com.melmevia.peer.main.tab3.message.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.melmevia.peer.main.tab3.Screens.awaitText;
import static com.melmevia.peer.main.tab3.Screens.click;
import static com.melmevia.peer.main.tab3.Screens.root;
import static com.melmevia.peer.main.tab3.Screens.row;
import static com.melmevia.peer.main.tab3.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void showsOpensAndClearsBroadcastNotices() {
        Store store = TestBackend.start().store();
        TestBackend.signIn("13800000301");
        Store.User me = store.addUser("13800000301", "123456");
        Store.User fan = store.addUser("13800000302", "123456");
        Store.Post post = store.addPost(me, "雪山徒步");
        Store.Notice like = new Store.Notice();
        like.toUser = me.id;
        like.fromUser = fan.id;
        like.postId = post.id;
        // Type 1 is the notice type this screen shows as "赞了你的广播".
        like.type = 1;
        store.notices.add(like);

        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        awaitText(a, fan.nickname);
        assertTrue(text(root(a), "赞了你的广播") != null);

        // a like notice opens the post at its like list
        click(row(a, R.id.mRecyclerView, 0, R.id.mLayout));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BroadcastDetailsActivity.class.getName(), next.getComponent().getClassName());
        Bundle b = next.getBundleExtra("bundle");
        assertEquals(String.valueOf(post.id), b.getString("id"));
        // This is the bundle BroadcastDetailsActivityTest passes to open the details on the like
        // tab.
        assertTrue(b.getBoolean("needLocate"));
        assertEquals("1", b.getString("type"));

        click(a.findViewById(R.id.mTvRight));
        // Clearing removes the fan's row from the screen and sets the notice's read flag in the
        // store.
        TestBackend.await(() -> text(root(a), fan.nickname) == null);
        assertTrue(like.read);
        // Result code 1026 is the one BroadcastFragmentTest uses to hide its new-messages banner.
        assertEquals(1026, shadowOf(a).getResultCode());
    }
}
