/*
 * Shared fixture of the mine-tab tests. Creating a MineTab builds MainActivity, keeps the
 * MineFragment's view and waits until the profile name is filled; open then clicks a row there and
 * builds the screen it starts. Robolectric only records started activities, so started drains the
 * recorded intents up to the wanted class and next builds that class from the intent. rows, row
 * and click read list rows the same way for every screen.
 */
package com.melmevia.peer.main.tab4;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.main.tab1.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's mine tab, the screens its rows open, and the rows of their lists. */
final class MineTab {

    /**
     * Counter behind signIn's numbers: each call takes the next value, so numbers do not repeat
     * while the class stays loaded.
     */
    private static int phone;

    final ActivityController<MainActivity> main;
    final View mine;

    /** Opens the main screen of the signed-in user and waits for the mine tab's profile. */
    MineTab() {
        // Clears the static reference a main screen from an earlier test may have left before
        // building a new one.
        HomeFragment.mHomeFragment = null;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View view = null;
        // Keeps the view of the last MineFragment in the list. If there is none, mine stays null
        // and the name lookup below throws.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            view = f instanceof MineFragment ? f.getView() : view;
        }
        mine = view;
        TextView name = mine.findViewById(R.id.mTvName);
        TestBackend.await(() -> name.getText().length() > 0);
    }

    /** Signs in a new user of its own (password "123456") and returns it as the backend keeps it. */
    static Store.User signIn() {
        // Formats 137 plus the counter as eight digits, so the first call signs in 13700000001.
        UserEntity user = TestBackend.signIn(String.format("137%08d", ++phone));
        // Looks up the store's record by the signed-in entity's id, so assertions read what the
        // backend holds.
        return TestBackend.start().store().users.get(Integer.valueOf(user.getUser_id()));
    }

    /** Clicks a row of the mine tab and builds the screen it starts. */
    <T extends Activity> T open(int row, Class<T> screen) {
        mine.findViewById(row).performClick();
        return next(main.get(), screen);
    }

    /** The intent of the last screen of the given class that from has started. */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Intents of other classes are taken off the queue and dropped. If none matches, the queue
        // ends up empty and the assertion fails with the class name.
        while (intent != null && !intent.getComponent().getClassName().equals(screen.getName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(screen.getSimpleName() + " not started", intent);
        return intent;
    }

    /** Builds the screen of the given class that from has started. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // setup takes the screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The number of rows (items) a list's adapter holds. */
    static int rows(RecyclerView list) {
        // Counts the adapter's data list, not bound views, so it works before layout and leaves
        // BaseQuickAdapter headers out.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The view of a list's row at position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        // Runs pending main-thread work first, so adapter changes are applied before the layout
        // binds rows.
        shadowOf(list.getContext().getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Null when the layout did not bind this position, and the caller's lookup then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view id inside a list's row at position. */
    static void click(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        // Runs the work the click posted, so its effects are visible when this returns.
        shadowOf(list.getContext().getMainLooper()).idle();
    }
}
