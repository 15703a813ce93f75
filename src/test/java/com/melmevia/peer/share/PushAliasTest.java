/*
 * Checks that the push alias, read from the "jpush" preferences, follows the signed-in user. It is
 * set to the user's id after logging in and becomes empty after logging out. Login and settings
 * are built directly, without the welcome screen. The logout intent from settings is delivered to
 * a running MainActivity, which must then start LoginActivity.
 */
package com.melmevia.peer.share;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab4.setting.SettingActivity;
import com.melmevia.peer.main.user.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push alias (kept by the JPush stand-in) follows the signed-in user: the user id at login, empty at logout.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAliasTest {

    /** Lets the click debouncer's re-enabling run (ButterKnife keeps it in a static field). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String alias() {
        // Returns null when no alias has ever been written, which is how it differs from the empty
        // value left after logout.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null);
    }

    @Test
    public void theAliasIsTheUserIdFromLoginToLogout() {
        Store.User me = TestBackend.start().store().addUser("13900070101", "123456");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mEtPhone)).setText("13900070101");
        ((EditText) login.findViewById(R.id.mEtPassWord)).setText("123456");
        login.findViewById(R.id.mTvLogin).performClick();
        // The alias is written after the login reply has been handled, so the test polls for it.
        TestBackend.await(() -> String.valueOf(me.id).equals(alias()));

        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // Settings is built on its own rather than from main, and only its logout button is used.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.mBtnExit).performClick();
        // The logout intent reaches the running main as a new intent, and idling lets main react
        // to it before the assertions.
        main.newIntent(shadowOf(setting).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        // After logout the alias is an empty string, not removed, so alias() returns "" rather
        // than null.
        assertEquals("", alias());
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
