/*
 * Robolectric tests drive BroadcastDetailsActivity against TestBackend, whose Store the tests both
 * seed and inspect directly. Each test arranges users, the post and its comments in the store,
 * opens the screen through open(), and acts through views and dialogs with the Screens helpers. It
 * then checks both the store and what the screen shows. setUp signs in with the same phone number
 * it then adds as "me" and creates the post under a second user, so by default the viewer is not
 * the post's owner. Results arrive from the backend asynchronously, so every check waits with
 * awaitText or TestBackend.await instead of reading once.
 */
package com.melmevia.peer.main.tab3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab2.teamMember.data.MemberDataActivity;
import com.melmevia.peer.main.tab3.broadcastDetails.BroadcastDetailsActivity;
import com.melmevia.peer.main.tab3.commentList.CommentListActivity;
import com.melmevia.peer.main.tab4.person.PersonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.melmevia.peer.main.tab3.Screens.awaitText;
import static com.melmevia.peer.main.tab3.Screens.click;
import static com.melmevia.peer.main.tab3.Screens.dialog;
import static com.melmevia.peer.main.tab3.Screens.root;
import static com.melmevia.peer.main.tab3.Screens.row;
import static com.melmevia.peer.main.tab3.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BroadcastDetailsActivityTest {
    /**
     * The backend's live data, shared by setUp and every test, which mutate it directly and later
     * assert on it.
     */
    private Store store;
    private Store.User me, author;
    private Store.Post post;

    @Before
    public void setUp() {
        store = TestBackend.start().store();
        TestBackend.signIn("13800000101");
        me = store.addUser("13800000101", "123456");
        author = store.addUser("13800000102", "123456");
        // The address is set after creation and is shown on the header with a leading "·", as
        // commentsOnTheBroadcastThroughTheDialog waits for.
        post = store.addPost(author, "山顶看日出");
        post.address = "黄山";
    }

    /** Opens the details as the list and the notices do: Bundle "id" (+ needLocate, type). */
    private BroadcastDetailsActivity open(Bundle bundle) {
        // The id travels as a String inside the "bundle" extra, and callers may add needLocate and
        // type to the same Bundle first.
        bundle.putString("id", String.valueOf(post.id));
        Intent intent = new Intent().putExtra("bundle", bundle);
        BroadcastDetailsActivity a = Robolectric.buildActivity(BroadcastDetailsActivity.class, intent).setup().get();
        // Waiting for the post text means the details request has answered before any test taps a
        // view.
        awaitText(a, "山顶看日出");
        return a;
    }

    private TabLayout tabs(Activity a) {
        return a.findViewById(R.id.mTabLayout);
    }

    /**
     * This fills the comment box of the latest dialog and taps send, so a caller must first do
     * whatever opens that dialog.
     */
    private void send(String text) {
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.mEtComment)).setText(text);
        click(d.findViewById(R.id.mTvSend));
    }

    @Test
    public void commentsOnTheBroadcastThroughTheDialog() {
        BroadcastDetailsActivity a = open(new Bundle());
        awaitText(a, "·黄山");

        click(a.findViewById(R.id.mTvPublish));
        send("太美了");

        awaitText(a, "太美了");
        // Only top-level comments on this post are counted (replyTo == 0), so a reply elsewhere
        // would not satisfy this.
        assertEquals(1, store.comments.values().stream().filter(c -> c.postId == post.id && c.replyTo == 0).count());
        assertEquals("1", ((android.widget.TextView) a.findViewById(R.id.mTvCommentNum)).getText().toString());
    }

    @Test
    public void likeAndCollectShowTheirListTab() {
        // This seeds an existing collect by the author one minute in the past, so once "me"
        // collects there are two rows and mine is the newest.
        post.collects.put(author.id, System.currentTimeMillis() - 60000);
        BroadcastDetailsActivity a = open(new Bundle());

        click(a.findViewById(R.id.mLayZan));
        // Tapping like switches the lower tabs to index 1 and tapping collect switches to index 2;
        // the list there must then show my nickname.
        TestBackend.await(() -> tabs(a).getSelectedTabPosition() == 1);
        awaitText(a, me.nickname);
        assertTrue(post.likes.containsKey(me.id));
        assertEquals("1", ((android.widget.TextView) a.findViewById(R.id.mTvZan)).getText().toString());

        click(a.findViewById(R.id.mLayCollect));
        TestBackend.await(() -> tabs(a).getSelectedTabPosition() == 2);
        awaitText(a, me.nickname);
        assertTrue(post.collects.containsKey(me.id));

        // a collector opens the profile: the own entry (newest, first row) PersonActivity, another MemberDataActivity
        click(row(a, R.id.mRecyclerView, 1, R.id.mLayout));
        assertEquals(PersonActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(row(a, R.id.mRecyclerView, 2, R.id.mLayout));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MemberDataActivity.class.getName(), next.getComponent().getClassName());
        // Another member's profile gets that user's id and "from" = "other" in its bundle.
        assertEquals(String.valueOf(author.id), next.getBundleExtra("bundle").getString("id"));
        assertEquals("other", next.getBundleExtra("bundle").getString("from"));
    }

    @Test
    public void repliesToACommentAndOpensAThreadWithReplies() {
        // A replyTo of 0 makes a top-level comment on the post.
        Store.Comment first = store.addComment(author, post, 0, "第一条");
        BroadcastDetailsActivity a = open(new Bundle());
        awaitText(a, "第一条");

        // no replies yet: the row opens the comment box and the text answers that comment
        click(row(a, R.id.mRecyclerView, 1, R.id.mLayout));
        send("同感");
        // After one reply the comment row shows a reply count of 1, which is also the signal that
        // the send went through.
        awaitText(a, "共1条回复");
        assertEquals(1, store.comments.values().stream().filter(c -> c.replyTo == first.id).count());

        // with replies the row opens the thread
        click(row(a, R.id.mRecyclerView, 1, R.id.mLayout));
        // The thread screen's bundle carries reply_id, post_id and user_id as Strings, which is
        // the bundle CommentListActivityTest builds by hand.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), next.getComponent().getClassName());
        Bundle b = next.getBundleExtra("bundle");
        assertEquals(String.valueOf(first.id), b.getString("reply_id"));
        assertEquals(String.valueOf(post.id), b.getString("post_id"));
        assertEquals(String.valueOf(author.id), b.getString("user_id"));
    }

    @Test
    public void likesAComment() {
        Store.Comment c = store.addComment(author, post, 0, "好地方");
        BroadcastDetailsActivity a = open(new Bundle());
        awaitText(a, "好地方");

        click(row(a, R.id.mRecyclerView, 1, R.id.mLayZan));

        // The store is checked first and then the row's counter, because the screen updates only
        // after the backend answers.
        TestBackend.await(() -> c.likes.containsKey(me.id));
        TestBackend.await(() -> "1".equals(((android.widget.TextView) row(a, R.id.mRecyclerView, 1, R.id.mTvZan)).getText().toString()));
    }

    @Test
    public void deletesOwnBroadcastFromTheMoreMenu() {
        // This replaces the post with one owned by "me", so the more menu offers delete; open()
        // reads post.id, so it must run after this line.
        post = store.addPost(me, "山顶看日出");
        BroadcastDetailsActivity a = open(new Bundle());

        click(a.findViewById(R.id.mIvSelectDialog));
        click(dialog().findViewById(R.id.mLayDelete));
        click(dialog().findViewById(R.id.confirm_btn));

        TestBackend.await(a::isFinishing);
        // Result code 1018 is what BroadcastFragmentTest hands back from the details screen to
        // drop the post from its list.
        assertEquals(1018, shadowOf(a).getResultCode());
        assertTrue(post.deleted);
    }

    @Test
    public void shieldsAnotherUsersBroadcast() {
        BroadcastDetailsActivity a = open(new Bundle());

        click(a.findViewById(R.id.mIvSelectDialog));
        Dialog menu = dialog();
        // For someone else's post the delete entry is hidden and only shield remains.
        assertEquals(android.view.View.GONE, menu.findViewById(R.id.mLayDelete).getVisibility());
        click(menu.findViewById(R.id.mLayShield));
        click(dialog().findViewById(R.id.confirm_btn));

        TestBackend.await(a::isFinishing);
        assertTrue(post.shieldedBy.contains(me.id));
    }

    @Test
    public void aLikeNoticeOpensTheLikeTabWithTheCommentCountOfTheCommentTab() {
        // needLocate with type "1" is the bundle MessageActivity sends for a like notice, so the
        // screen opens on the like tab at index 1.
        post.likes.put(author.id, System.currentTimeMillis());
        Store.Comment first = store.addComment(author, post, 0, "第一条");
        // With one top-level comment and one reply, both counts below read "1", so the comment
        // count leaves replies out.
        store.addComment(me, post, first.id, "同感");
        Bundle bundle = new Bundle();
        bundle.putBoolean("needLocate", true);
        bundle.putString("type", "1");
        BroadcastDetailsActivity a = open(bundle);

        assertEquals(1, tabs(a).getSelectedTabPosition());
        awaitText(a, author.nickname);
        // the count so far comes from the details (comment_cnt); the comment tab's list (page.tr) sets it again
        assertEquals("1", commentNum(a));
        tabs(a).getTabAt(0).select();
        awaitText(a, "第一条");
        assertEquals("1", commentNum(a));
    }

    @Test
    public void anEmptyNextPageKeepsTheLoadedComments() {
        // Twelve comments at ten a page, newest first, make page 1 hold 评论12 down to 评论3 and page
        // 2 hold 评论2 and 评论1.
        for (int i = 1; i <= 12; i++) {
            store.addComment(author, post, 0, "评论" + i);
        }
        Bundle bundle = new Bundle();
        // The activity is built here without open(), so that nothing waits on screen text before
        // the two oldest comments are removed.
        bundle.putString("id", String.valueOf(post.id));
        BroadcastDetailsActivity a = Robolectric.buildActivity(BroadcastDetailsActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        // page 1 (10 a page, newest first) says 2 pages; not laid out yet, so page 2 is not asked for
        TestBackend.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10);
        // meanwhile the two oldest comments go from the server
        synchronized (store) {
            // matches() needs the whole string to match, so "评论[12]" removes only 评论1 and 评论2 and
            // keeps 评论12.
            store.comments.values().removeIf(c -> c.postId == post.id && c.contents.matches("评论[12]"));
        }

        // scrolling to the end asks for page 2, which now is empty (its page.tr says 10)
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Laying out after the scroll lets the list reach its end and ask for page 2.
        root(a);
        // Page 2 comes back empty, and its total of 10 replaces the header count while the ten
        // loaded rows must stay.
        TestBackend.await(() -> "10".equals(commentNum(a)));

        list.scrollToPosition(0);
        // 评论12 and 评论3 are the first and last rows of page 1, so both still being present shows
        // the empty page discarded nothing.
        assertNotNull("page 1 stays", text(root(a), "评论12"));
        assertNotNull("page 1 stays", text(root(a), "评论3"));
    }

    /**
     * Reads the comment counter in the details header as text.
     */
    private static String commentNum(Activity a) {
        return ((android.widget.TextView) a.findViewById(R.id.mTvCommentNum)).getText().toString();
    }
}
