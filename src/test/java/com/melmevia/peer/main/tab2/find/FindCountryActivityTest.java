/*
 * Robolectric tests of the country list screen. Each test signs in, optionally seeds a team,
 * launches FindCountryActivity with no bundle, waits for the asynchronously filled
 * FindCountryAdapter, then taps a row found by its name. A country that has a seeded team must
 * start FindTeamActivity with a "bundle" extra whose type is "2" and whose country is the tapped
 * name. A country without teams must only show a toast and start nothing.
 */
package com.melmevia.peer.main.tab2.find;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.main.tab2.adapter.FindCountryAdapter;
import com.melmevia.peer.main.tab2.findCountry.FindCountryActivity;
import com.melmevia.peer.main.tab2.findTeam.FindTeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindCountryActivityTest {

    /**
     * Looks a row up by its displayed name, since row order comes from the backend. Throwing
     * AssertionError makes a missing country fail with its name instead of passing a bad index to
     * tapRow.
     */
    private static int row(FindCountryAdapter adapter, String name) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getItem(i).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void opensTheTeamsOfACountryWithTeams() {
        TestBackend.signIn("13800000011");
        FindTests.team("东京散步队", "日本", 35.68, 139.76);
        FindCountryActivity screen = FindTests.launch(FindCountryActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        FindCountryAdapter adapter = (FindCountryAdapter) list.getAdapter();
        // The adapter fills after launch, so rows are read only once await sees data; reading
        // earlier would find an empty list and row would throw.
        TestBackend.await(() -> !adapter.getData().isEmpty());

        int japan = row(adapter, "日本");
        FindTests.tapRow(list, japan);
        Intent teams = shadowOf(screen).getNextStartedActivity();
        assertEquals(FindTeamActivity.class.getName(), teams.getComponent().getClassName());
        // The type "2" and the country name travel together in the same "bundle" extra.
        assertEquals("2", teams.getBundleExtra("bundle").getString("type"));
        assertEquals("日本", teams.getBundleExtra("bundle").getString("country"));
    }

    @Test
    public void aCountryWithoutTeamsOnlyTellsSo() {
        TestBackend.signIn("13800000012");
        FindCountryActivity screen = FindTests.launch(FindCountryActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        FindCountryAdapter adapter = (FindCountryAdapter) list.getAdapter();
        TestBackend.await(() -> !adapter.getData().isEmpty());

        // No team is seeded under this name, so the row is expected to be listed while holding no
        // teams.
        int empty = row(adapter, "新西兰");
        FindTests.tapRow(list, empty);
        assertEquals("该国家/地区没有小队", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity yields null when nothing was started, so the toast must be the
        // tap's only effect.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
