/*
 * Tests sign-up by SMS code. The success path checks that the send-code button stays disabled,
 * that the profile screen opens with a toast and that the new user's id and first-register flag
 * are saved. The failure path goes through the empty-code, short-password and wrong-code messages,
 * and no user id is saved.
 */
package com.melmevia.peer.main.user.register;

import android.widget.Button;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.main.user.login.LoginActivity;
import com.melmevia.peer.main.user.perfect.PerfectActivity;
import com.melmevia.peer.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.melmevia.peer.main.user.Screens.click;
import static com.melmevia.peer.main.user.Screens.login;
import static com.melmevia.peer.main.user.Screens.next;
import static com.melmevia.peer.main.user.Screens.signUp;
import static com.melmevia.peer.main.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registersWithSmsCodeAndGoesOnToTheProfile() {
        LoginActivity login = login();
        click(login, R.id.mTvRegister);
        RegisterActivity register = next(login, RegisterActivity.class);
        signUp(register, "13900000011");
        // Still disabled after the sign-up, because the countdown started by the code reply has
        // not run out.
        assertFalse(((Button) register.findViewById(R.id.mBtnSendCode)).isEnabled());

        next(register, PerfectActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        String id = String.valueOf(TestBackend.start().store().user("86", "13900000011").id);
        assertEquals(id, PreferencesManager.getInstance().getUserId());
        // A new registration leaves the first-register flag set, just as a fresh login does.
        assertTrue(PreferencesManager.getInstance().getFirstRegister());
    }

    @Test
    public void emptyCodeShortPasswordAndWrongCodeShowMessages() {
        LoginActivity login = login();
        click(login, R.id.mTvRegister);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.mEtPhone, "13900000012");
        // Only the phone is filled in, so the code check is the first to fail.
        click(register, R.id.mTvSubmit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        type(register, R.id.mEtCode, "000000");
        // Five characters fail the six-character minimum, and this is checked before the code is
        // sent to the backend.
        type(register, R.id.mEtPassWord, "12345");
        click(register, R.id.mTvSubmit);
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());

        type(register, R.id.mEtPassWord, "123456");
        type(register, R.id.mEtRePassWord, "123456");
        click(register, R.id.mTvSubmit);
        // "000000" passes the local checks, so only the backend can reject it. Afterwards the user
        // id stays an empty string.
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", PreferencesManager.getInstance().getUserId());
    }
}
