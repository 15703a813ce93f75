/*
 * Tests the country picker, which the profile screen opens in two modes. In the single mode,
 * tapping a row returns that name. In the multiple mode, rows are toggled and the sure button
 * returns a comma-separated list. The list helper waits for the adapter, and the row helper lets
 * layout settle before looking up a row, because the data arrives asynchronously.
 */
package com.melmevia.peer.main.user.selectState;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;

import com.melmevia.peer.R;
import com.melmevia.peer.main.user.login.LoginActivity;
import com.melmevia.peer.main.user.perfect.PerfectActivity;
import com.melmevia.peer.main.user.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.melmevia.peer.TestBackend.await;
import static com.melmevia.peer.main.user.Screens.back;
import static com.melmevia.peer.main.user.Screens.click;
import static com.melmevia.peer.main.user.Screens.login;
import static com.melmevia.peer.main.user.Screens.next;
import static com.melmevia.peer.main.user.Screens.signUp;
import static com.melmevia.peer.main.user.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectStateActivityTest {

    @Test
    public void picksOwnCountryAndSeveralWantedCountries() {
        LoginActivity login = login();
        click(login, R.id.mTvRegister);
        RegisterActivity register = next(login, RegisterActivity.class);
        signUp(register, "13900000031");
        PerfectActivity perfect = next(register, PerfectActivity.class);

        click(perfect, R.id.mTvState);
        SelectStateActivity single = next(perfect, SelectStateActivity.class);
        RecyclerView list = list(single);
        String first = text(row(list, 1), R.id.mTvName);
        // In single mode one tap picks the country and finishes the screen, which back() requires.
        row(list, 1).findViewById(R.id.mLayTop).performClick();
        back(perfect, single);
        assertEquals(first, text(perfect, R.id.mTvState));

        click(perfect, R.id.mTvRegions);
        SelectStateActivity multiple = next(perfect, SelectStateActivity.class);
        click(multiple, R.id.mTvSure);
        // Pressing sure with nothing chosen shows a message, and the screen stays open.
        assertEquals("请选择您想去的国家/地区", ShadowToast.getTextOfLatestToast());
        list = list(multiple);
        // Row 0 holds a nested list, and its first child is one of the countries shown there.
        View hot = ((RecyclerView) row(list, 0).findViewById(R.id.mRecyclerView)).getChildAt(0);
        String hotName = text(hot, R.id.mTvName);
        hot.findViewById(R.id.mLayTop).performClick();
        row(list, 1).findViewById(R.id.mLayTop).performClick();
        String second = text(row(list, 1), R.id.mTvName);
        click(multiple, R.id.mTvSure);
        back(perfect, multiple);
        String names = text(perfect, R.id.mTvRegions);
        // The result must be exactly two names, the one from the nested list and the one from row
        // 1, joined by a comma.
        assertTrue(names, names.split(",").length == 2 && names.contains(hotName) && names.contains(second));
    }

    private static RecyclerView list(Activity state) {
        RecyclerView list = state.findViewById(R.id.mRecyclerView);
        // The adapter is set only after the data has loaded, so the test polls for it.
        await(() -> list.getAdapter() != null);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Idling 100 ms lets layout and delayed posts run. Without this, the view holder lookup
        // can return null for a row that has not been laid out yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
