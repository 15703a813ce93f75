/*
 * Drives CommentListActivity under Robolectric against the in-process TestBackend store. Each test
 * seeds a thread with thread(), opens the screen with open(), then waits for the views to reflect
 * what the store holds. thread() starts the backend and signs in, so it comes before open(). The
 * tests cover reading and answering a thread, a thread whose post was deleted, and a second page
 * that empties between loads.
 */
package com.melmevia.peer.main.tab3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab3.commentList.CommentListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.melmevia.peer.main.tab3.Screens.awaitText;
import static com.melmevia.peer.main.tab3.Screens.click;
import static com.melmevia.peer.main.tab3.Screens.root;
import static com.melmevia.peer.main.tab3.Screens.row;
import static com.melmevia.peer.main.tab3.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    @Test
    public void readsAndAnswersACommentThread() {
        // With 11 replies and 10 replies a page (see the comment further down), this thread spans
        // two pages.
        CommentListActivity a = open(thread("13800000201", "13800000202", "湖边露营", "谁一起去", 11));

        awaitText(a, "谁一起去");
        awaitText(a, "回复1");
        // the title counts the replies (tr), not the pages
        assertEquals("11条回复", ((TextView) a.findViewById(R.id.mTvTitle)).getText().toString());

        // Tapping send with an empty box only shows the toast checked next, so the title stays at
        // 11 until text is typed.
        click(a.findViewById(R.id.mTvSend));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.mEtComment)).setText("算我一个");
        click(a.findViewById(R.id.mTvSend));
        // The title going from 11 to 12 shows that the typed reply reached the store and the
        // screen picked it up.
        awaitText(a, "12条回复");

        // like the first reply
        click(row(a, R.id.mRecyclerView, 1, R.id.mLayZan));
        // The like count is read back from the same row and polled through await, because the
        // request ends after the click returns.
        TestBackend.await(() -> "1".equals(((TextView) row(a, R.id.mRecyclerView, 1, R.id.mTvZan)).getText().toString()));

        click(a.findViewById(R.id.mTvLook));
        // Tapping mTvLook leaves result code 1020 on the activity, read through its shadow.
        assertEquals(1020, shadowOf(a).getResultCode());
    }

    @Test
    public void aThreadWhosePostWasDeletedStopsLoading() {
        Store store = TestBackend.start().store();
        // Zero replies, so the thread holds only the head comment.
        Store.Comment head = thread("13800000203", "13800000204", "雨天取消", "还去吗", 0);
        synchronized (store) {
            // The post is flagged deleted after seeding and before open(), so the screen's very
            // first load meets a deleted post.
            store.posts.get(head.postId).deleted = true;
        }
        CommentListActivity a = open(head);

        SwipeRefreshLayout refresh = a.findViewById(R.id.mSwipeRefresh);
        // The test passes only when the refresh spinner stops; a load that never ended would keep
        // await from seeing it stop.
        TestBackend.await(() -> !refresh.isRefreshing());
    }

    @Test
    public void anEmptyNextPageKeepsTheLoadedReplies() {
        Store store = TestBackend.start().store();
        CommentListActivity a = open(thread("13800000205", "13800000206", "周末骑行", "几点出发", 11));
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        // page 1 (10 a page) says 2 pages; not laid out yet, so page 2 is not asked for
        TestBackend.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10);
        // meanwhile the last reply goes from the server
        synchronized (store) {
            // Dropping "回复11" leaves 10 replies, so page 2 (replies 11 onward) now comes back
            // empty.
            store.comments.values().removeIf(c -> "回复11".equals(c.contents));
        }

        // laying the list out asks for page 2, which now is empty (its page.tr says 10)
        root(a);
        // The title is taken from page 2's tr, so it moves from 11 to 10 even though that page has
        // no rows.
        TestBackend.await(() -> "10条回复".equals(((TextView) a.findViewById(R.id.mTvTitle)).getText().toString()));
        // Page 1's ten rows must still be in the list after the empty page arrives.
        assertNotNull("page 1 stays", text(root(a), "回复1"));
    }

    /** Signs me in, then author posts post, comments head on it and answers head with "回复1".."回复n". */
    private static Store.Comment thread(String me, String author, String post, String head, int replies) {
        Store store = TestBackend.start().store();
        TestBackend.signIn(me);
        Store.User user = store.addUser(author, "123456");
        Store.Post p = store.addPost(user, post);
        // The head gets 0 as its third argument, while each reply below passes c.id to hang under
        // the head.
        Store.Comment c = store.addComment(user, p, 0, head);
        for (int i = 1; i <= replies; i++) {
            store.addComment(user, p, c.id, "回复" + i);
        }
        return c;
    }

    /** Opens head's thread with the extras the details screen gives it. */
    private static CommentListActivity open(Store.Comment head) {
        Bundle bundle = new Bundle();
        // The screen receives all three ids as strings inside a "bundle" extra, not as numbers.
        bundle.putString("reply_id", String.valueOf(head.id));
        bundle.putString("post_id", String.valueOf(head.postId));
        bundle.putString("user_id", String.valueOf(head.userId));
        return Robolectric.buildActivity(CommentListActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
    }
}
