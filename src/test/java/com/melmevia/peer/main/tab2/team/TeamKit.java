/*
 * Builds a team in the Store that TestBackend.start() returns, made of a captain and plain
 * members, and signs the app in as one of them. Store access always holds the store's lock.
 * Screens are opened with Robolectric and chained the way the app chains them. started() and
 * next() follow the intent a screen launched, and back() returns the child's result to the parent
 * built from that same intent. The list helpers read BRVAH adapters; row() lays the RecyclerView
 * out first so that its view holders exist.
 */
package com.melmevia.peer.main.tab2.team;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.main.tab2.teamData.TeamDataActivity;



import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A team in the backend stand-in, signed in as one of its members, and steps through the team
 * screens as the app joins them.
 */
class TeamKit {
    /**
     * Counts kits in this JVM so that each team gets distinct phone numbers; it is only
     * incremented under the store lock.
     */
    private static int teams;
    /**
     * Every read and write of this Store in the kit happens inside synchronized(store).
     */
    final Store store = TestBackend.start().store();
    final Store.Team team;
    final Store.User captain;
    final Store.User[] members;
    /** The signed-in user. */
    UserEntity me;

    /** A team "<name>" of a captain and the given number of plain members, named "<name>队员<i>". */
    TeamKit(String name, int plainMembers) {
        synchronized (store) {
            // The counter is padded to five digits: the third kit gives "00003", so its captain's
            // phone is "1390000300".
            String prefix = String.format("%05d", ++teams);
            captain = store.addUser("139" + prefix + "00", "123456");
            captain.nickname = name + "队长";
            team = store.addTeam(captain, name);
            members = new Store.User[plainMembers];
            for (int i = 0; i < plainMembers; i++) {
                // Member i gets "1" + i after the prefix; in the third kit member 0 is
                // "1390000310".
                members[i] = store.addUser("139" + prefix + "1" + i, "123456");
                members[i].nickname = name + "队员" + i;
                Store.Member m = new Store.Member();
                m.userId = members[i].id;
                // Plain members go straight into team.members, keyed by user id, which member()
                // reads back.
                team.members.put(m.userId, m);
            }
        }
        // Every kit starts signed in as the captain; tests call signIn to switch.
        signIn(captain);
    }

    void signIn(Store.User user) {
        // Signs in by phone number and replaces me; screens opened afterwards see the new user.
        me = TestBackend.signIn(user.phone);
    }

    Store.Member member(Store.User user) {
        synchronized (store) {
            // Returns null for a user who is not, or is no longer, in the team.
            return team.members.get(user.id);
        }
    }

    /** The team's details as the team chat opens them, once loaded. */
    TeamDataActivity teamData() {
        // The team id is passed as a string under "id" in the bundle.
        TeamDataActivity screen = open(TeamDataActivity.class, bundle("id", id()));
        TextView name = screen.findViewById(R.id.mTvName);
        // Waits until the name is shown, so callers get a screen whose data has loaded.
        TestBackend.await(() -> name.getText().length() > 0);
        return screen;
    }

    /** A log entry of the team written by author. */
    Store.Announcement log(Store.User author, String title) {
        synchronized (store) {
            Store.Announcement a = new Store.Announcement();
            // Ids start at 900000 and grow with the count of all announcements in the store: the
            // first gets 900000, the second 900001.
            a.id = 900000 + store.announcements.size();
            a.groupId = team.id;
            a.userId = author.id;
            a.title = title;
            // The body is the title plus "的内容", which the log tests assert.
            a.contents = title + "的内容";
            store.announcements.put(a.id, a);
            return a;
        }
    }

    String id() {
        return String.valueOf(team.id);
    }

    /**
     * Reads the arguments as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
     * on the last key.
     */
    static Bundle bundle(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }

    /** Starts a screen with its extras in the "bundle" extra, as BaseActivity.startActivity does. */
    static <T extends Activity> T open(Class<T> screen, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bundle", bundle);
        // setup() takes the activity through create, start and resume, so views and the first load
        // have begun.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the activity started last, after checking its class; opened with the same intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = started(from, screen);
        // Building from the started intent gives the child its extras and lets back() use
        // child.getIntent() as the request.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity consumes the intent, so a second call sees the next launch; if
        // nothing was started the call after it throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the result the child set back to the parent that started it. */
    static void back(Activity child, Activity parent) {
        // The parent matches the result to its request by this intent, which holds only for
        // children built by next().
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void confirm() {
        // Presses the confirm button of the latest dialog; a dialog without confirm_btn throws
        // NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_btn).performClick();
    }

    static void await(RecyclerView list, int rows) {
        // Polls until the list's data size equals rows.
        TestBackend.await(() -> rows(list) == rows);
    }

    /** Data rows of a BRVAH list (header and footer left out). */
    static int rows(RecyclerView list) {
        // Counts the adapter's data list, so header and footer views are never counted.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static void click(RecyclerView list, int position, int id) {
        View row = row(list, position);
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** The laid-out view of a data row. */
    static View row(RecyclerView list, int position) {
        // Drains the main looper, then measures and lays out a fixed 1080×1920 area so that view
        // holders are bound; a row beyond that area has no holder and fails with
        // NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        // Adds the header count because adapter positions include the headers and data positions
        // do not.
        return list.findViewHolderForAdapterPosition(position + header).itemView;
    }
}
