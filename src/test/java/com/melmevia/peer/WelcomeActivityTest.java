/*
 * Checks where the welcome guide leads: to login when no user is saved, and to the main screen
 * exactly once after swiping past the last page when a user is saved.
 */
package com.melmevia.peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.melmevia.peer.main.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void guidePagesThenOpenGoesToLoginWithoutUser() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewpager);
        // Five guide pages, indices 0 to 4.
        assertEquals(5, pager.getAdapter().getCount());

        welcome.findViewById(R.id.mTvOpen).performClick();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen finishes itself after starting login.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void swipeOutOfLastPageOpensMainOnceForSavedUser() {
        // Leaves a saved, logged-in user, which changes where the guide leads.
        TestBackend.signIn("13900000701");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewpager);
        // Index 4 is the last page, so a left swipe has nowhere to go.
        pager.setCurrentItem(4, false);

        long t = SystemClock.uptimeMillis();
        // A drag from x 500 to x 380, 120 px to the left, over 100 ms, pulls past the last page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 380, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 380, 300, 0));

        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The queue is empty after one intent, so the main screen was started exactly once.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
