/*
 * Tests the login screen. It covers phone and password login, local and server-side error
 * messages, registration through an unknown WeChat account with its open id, and the links in the
 * policy dialog. Each test starts from Screens.login() and checks the stored preferences, the
 * toasts or the next screen started.
 */
package com.melmevia.peer.main.user.login;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab4.donate.DonateActivity;
import com.melmevia.peer.main.user.perfect.PerfectActivity;
import com.melmevia.peer.main.user.register.RegisterActivity;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.widget.InfoPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.melmevia.peer.main.user.Screens.click;
import static com.melmevia.peer.main.user.Screens.login;
import static com.melmevia.peer.main.user.Screens.next;
import static com.melmevia.peer.main.user.Screens.signUp;
import static com.melmevia.peer.main.user.Screens.text;
import static com.melmevia.peer.main.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logsInWithPhoneAndPasswordAndOpensMain() {
        LoginActivity login = login();
        // The user is added after the login screen is up. That works because login is only
        // requested at the click.
        Store.User user = TestBackend.start().store().addUser("13900000001", "123456");
        type(login, R.id.mEtPhone, "13900000001");
        type(login, R.id.mEtPassWord, "123456");
        click(login, R.id.mTvLogin);

        // The screen finishes once the login reply has been handled, so the saved preferences can
        // be read after this point.
        TestBackend.await(login::isFinishing);
        assertEquals(String.valueOf(user.id), PreferencesManager.getInstance().getUserId());
        assertEquals(user.token, PreferencesManager.getInstance().getToken());
        // Right after login the first-register flag is true. The later wait checks that
        // MainActivity turns it back to false.
        assertTrue(PreferencesManager.getInstance().getFirstRegister());
        // a fresh login makes MainActivity import the user's teams once
        next(login, MainActivity.class);
        TestBackend.await(() -> !PreferencesManager.getInstance().getFirstRegister());
    }

    @Test
    public void emptyFieldAndWrongPasswordShowMessages() {
        LoginActivity login = login();
        TestBackend.start().store().addUser("13900000002", "123456");
        // With both fields empty, the phone check fails first. The toast appears without any wait,
        // so this check is made locally.
        click(login, R.id.mTvLogin);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.mEtPhone, "13900000002");
        click(login, R.id.mTvLogin);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.mEtPassWord, "654321");
        click(login, R.id.mTvLogin);
        // A wrong password can only be reported by the backend, so the test waits for the toast.
        // Afterwards the user id stays an empty string.
        TestBackend.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", PreferencesManager.getInstance().getUserId());
    }

    @Test
    public void unknownThirdPartyAccountRegistersWithItsOpenId() {
        LoginActivity login = login();
        // An account the backend does not know leads to registration instead of main, and the
        // bundle carries type "1" and the open id.
        click(login, R.id.mIvWeChat);
        RegisterActivity register = next(login, RegisterActivity.class);
        Bundle bundle = register.getIntent().getBundleExtra("bundle");
        assertEquals("1", bundle.getString("type"));

        Store store = TestBackend.start().store();
        signUp(register, "13900000003");
        next(register, PerfectActivity.class);
        // After signing up, the new user holds the bundle's open id under the platform key "1".
        assertEquals(bundle.getString("open_id"), store.user("86", "13900000003").openIds.get("1"));

        // the same platform account now signs in
        PreferencesManager.getInstance().clear();
        LoginActivity again = login();
        click(again, R.id.mIvWeChat);
        next(again, MainActivity.class);
        assertEquals(String.valueOf(store.user("86", "13900000003").id), PreferencesManager.getInstance().getUserId());
    }

    @Test
    public void policyDialogLinksOpenTheTermsPages() {
        LoginActivity login = login();
        InfoPolicyDialog dialog = (InfoPolicyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.lblContent);
        // Spans are returned in text order, so links[1] is the second link in the dialog text.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);

        links[1].onClick(content);
        DonateActivity page = next(login, DonateActivity.class);
        assertEquals("星河用户隐私政策", text(page, R.id.mTvTitle));
        WebView web = page.findViewById(R.id.mWebView);
        // Only the path and the clause id are checked, not the host of the URL.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/h5/index/clause?id=1212"));

        dialog.findViewById(R.id.confirm_btn).performClick();
        // Confirming closes the dialog and leaves the login screen open.
        assertTrue(!dialog.isShowing() && !login.isFinishing());
    }
}
