/*
 * Tests the password reset flow end to end. A user is seeded in the store, find-pass is opened
 * from login, and a new password is set with the SMS code the backend stored. The test then checks
 * that the store holds the new password, that login receives the phone and password in its fields,
 * and that logging in with them opens MainActivity.
 */
package com.melmevia.peer.main.user.findpass;

import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.user.login.LoginActivity;
import com.melmevia.peer.main.user.zone.SelectZoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.melmevia.peer.main.user.Screens.back;
import static com.melmevia.peer.main.user.Screens.click;
import static com.melmevia.peer.main.user.Screens.login;
import static com.melmevia.peer.main.user.Screens.next;
import static com.melmevia.peer.main.user.Screens.text;
import static com.melmevia.peer.main.user.Screens.type;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FindPassActivityTest {

    @Test
    public void resetsThePasswordAndHandsItToLogin() {
        Store store = TestBackend.start().store();
        store.addUser("13900000021", "123456");
        LoginActivity login = login();
        click(login, R.id.mTvFindPass);
        FindPassActivity findPass = next(login, FindPassActivity.class);
        click(findPass, R.id.mTvZone);
        // Only checks that tapping the zone starts the zone picker. The picker is never finished,
        // so the zone stays at its default of 86.
        next(findPass, SelectZoneActivity.class);

        type(findPass, R.id.mEtPhone, "13900000021");
        click(findPass, R.id.mBtnSendCode);
        TestBackend.await(() -> store.smsCodes.containsKey("86 13900000021"));
        type(findPass, R.id.mEtCode, store.smsCodes.get("86 13900000021"));
        type(findPass, R.id.mEtPassWord, "abcdef");
        type(findPass, R.id.mEtRePassWord, "abcdef");
        click(findPass, R.id.mTvSubmit);
        // The screen finishes only after the reset reply has been handled, so the store is read
        // after this point.
        TestBackend.await(findPass::isFinishing);
        assertEquals("abcdef", store.user("86", "13900000021").password);

        back(login, findPass);
        // These fields are filled from the result delivered by back(), not typed by the test.
        assertEquals("13900000021", text(login, R.id.mEtPhone));
        assertEquals("abcdef", text(login, R.id.mEtPassWord));
        click(login, R.id.mTvLogin);
        next(login, MainActivity.class);
    }
}
