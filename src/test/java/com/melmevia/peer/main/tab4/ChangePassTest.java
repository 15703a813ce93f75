/*
 * Checks the change-password screen both for local validation and for the server path. Each submit
 * opens a fresh settings screen from a new main screen, fills the three fields and taps submit.
 * The tests then read the toast and the password the store holds. setUp signs in a new user with
 * password 123456, so that is the old password every case is measured against.
 */
package com.melmevia.peer.main.tab4;

import android.widget.EditText;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab4.changePass.ChangePassActivity;
import com.melmevia.peer.main.tab4.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Mine tab → settings → change password. */
@RunWith(RobolectricTestRunner.class)
public class ChangePassTest {

    private Store.User me;

    @Before
    public void setUp() {
        me = MineTab.signIn();
    }

    /**
     * Does not wait after submitting; each caller decides whether to await the screen finishing or
     * to check it at once.
     */
    private ChangePassActivity submit(String old, String password, String again) {
        SettingActivity settings = new MineTab().open(R.id.mLaySetting, SettingActivity.class);
        settings.findViewById(R.id.mLayChangePass).performClick();
        ChangePassActivity a = MineTab.next(settings, ChangePassActivity.class);
        ((EditText) a.findViewById(R.id.mEtOldPass)).setText(old);
        ((EditText) a.findViewById(R.id.mEtNewPass)).setText(password);
        ((EditText) a.findViewById(R.id.mEtReNewPass)).setText(again);
        a.findViewById(R.id.mBtnSubmit).performClick();
        return a;
    }

    @Test
    public void changesThePassword() {
        ChangePassActivity a = submit("123456", "654321", "654321");
        TestBackend.await(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", me.password);
    }

    @Test
    public void refusesShortOrMismatchedNewPasswords() {
        // These rules are checked on the phone, so the toast is already there without awaiting. A
        // five-character password fails the length rule, a differing repeat fails the match rule,
        // and the store keeps 123456.
        assertFalse(submit("123456", "12345", "12345").isFinishing());
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        assertFalse(submit("123456", "654321", "654320").isFinishing());
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", me.password);
    }

    @Test
    public void wrongOldPasswordShowsTheServerMessage() {
        ChangePassActivity a = submit("000000", "654321", "654321");
        // This message arrives with the server's reply, so it is awaited. The screen stays open
        // and the password is unchanged.
        TestBackend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("123456", me.password);
    }
}
