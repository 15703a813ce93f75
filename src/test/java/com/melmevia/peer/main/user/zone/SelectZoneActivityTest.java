/*
 * Tests the dialing-zone picker opened from login. Touching the side bar at the height of the
 * letter "J" shows that letter, and the list scrolls so the first visible group is the one
 * containing Canada. Tapping that group's first row returns "+1", which login shows as its zone.
 */
package com.melmevia.peer.main.user.zone;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.melmevia.peer.R;
import com.melmevia.peer.main.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.melmevia.peer.TestBackend.await;
import static com.melmevia.peer.main.user.Screens.back;
import static com.melmevia.peer.main.user.Screens.click;
import static com.melmevia.peer.main.user.Screens.login;
import static com.melmevia.peer.main.user.Screens.next;
import static com.melmevia.peer.main.user.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectZoneActivityTest {

    @Test
    public void sideBarLetterScrollsToItsGroupAndARowSetsTheLoginZone() {
        LoginActivity login = login();
        click(login, R.id.mTvZone);
        SelectZoneActivity zone = next(login, SelectZoneActivity.class);
        RecyclerView list = zone.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter().getItemCount() > 0);

        // "J" is the 10th of 26 letters: the 加拿大 group
        SideBar bar = zone.findViewById(R.id.mSideBar);
        // Aims at the middle of the tenth slot: (9 + 0.5) / 26 of the bar height. For a bar 520
        // pixels tall, that is y = 190.
        float y = bar.getHeight() * 9.5f / 26;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("J", text(zone, R.id.mTVDialog));
        // Idling lets the scroll caused by the touch take effect before the first child is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        // After the scroll, the list's first visible child is the J group, and its nested list
        // holds the zone rows.
        RecyclerView group = list.getChildAt(0).findViewById(R.id.mRecyclerView);
        group.getChildAt(0).performClick();
        back(login, zone);
        assertEquals("+1", text(login, R.id.mTvZone));
    }
}
