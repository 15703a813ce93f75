/*
 * Drives a whole number change through the real screens against TestBackend. It signs in through
 * the login screen, walks settings to the change screen, and proves ownership of the current
 * number with an SMS code. It then binds a new Hong Kong number on the binding screen. The change
 * screen starts binding for a result and must finish once an OK result comes back. Codes are never
 * typed from a constant: codeAfterSend waits for the send toast, then asks the store which code it
 * issued to that number.
 */
package com.melmevia.peer.main.tab4;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab4.changeMobile.BindingMobileActivity;
import com.melmevia.peer.main.tab4.changeMobile.ChangeMobileActivity;
import com.melmevia.peer.main.tab4.setting.SettingActivity;
import com.melmevia.peer.main.user.Screens;
import com.melmevia.peer.main.user.login.LoginActivity;
import com.melmevia.peer.main.user.zone.SelectZoneActivity;
import com.melmevia.peer.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login → mine tab → settings → change mobile: a code to the current number, then a new number (zone, code) bound. */
@RunWith(RobolectricTestRunner.class)
public class ChangeMobileTest {

    /**
     * Returns the code the store issued to phone after the screen's send button is pressed. The
     * reset comes first so that a success toast from an earlier send cannot end the wait.
     */
    private static String codeAfterSend(Store store, Activity a, String phone) {
        ShadowToast.reset();
        // lets the click debouncer of the screen's last click re-enable clicks
        shadowOf(a.getMainLooper()).idle();
        a.findViewById(R.id.mBtnSendCode).performClick();
        TestBackend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return store.smsCode(phone);
    }

    @Test
    public void movesTheAccountToANewNumber() {
        Store store = TestBackend.start().store();
        String phone = "13800000018";
        Store.User me = store.addUser(phone, "123456");
        LoginActivity login = Screens.login();
        Screens.type(login, R.id.mEtPhone, phone);
        Screens.type(login, R.id.mEtPassWord, "123456");
        Screens.click(login, R.id.mTvLogin);
        TestBackend.await(login::isFinishing);

        SettingActivity settings = new MineTab().open(R.id.mLaySetting, SettingActivity.class);
        settings.findViewById(R.id.mLayChangeMobile).performClick();
        ChangeMobileActivity change = MineTab.next(settings, ChangeMobileActivity.class);
        // Before any step, the change screen shows the signed-in number with zone +86.
        assertEquals("+86", ((TextView) change.findViewById(R.id.mTvZone)).getText().toString());
        assertEquals(phone, ((TextView) change.findViewById(R.id.mTvPhone)).getText().toString());

        ((EditText) change.findViewById(R.id.mEtCode)).setText(codeAfterSend(store, change, phone));
        change.findViewById(R.id.mTvNext).performClick();
        // Binding is started for a result, so its intent sits in the for-result queue. The poll
        // only peeks, which leaves the intent there for the get below.
        TestBackend.await(() -> shadowOf(change).peekNextStartedActivityForResult() != null);
        Intent bindIntent = shadowOf(change).getNextStartedActivityForResult().intent;
        // Robolectric records started activities without launching them, so the binding screen is
        // built by hand from the captured intent.
        BindingMobileActivity bind = Robolectric.buildActivity(BindingMobileActivity.class, bindIntent).setup().get();

        // the new number is in Hong Kong: the zone picker answers 1027 with its dialling code
        bind.findViewById(R.id.mTvZone).performClick();
        Intent zone = MineTab.started(bind, SelectZoneActivity.class);
        shadowOf(bind).receiveResult(zone, 1027, new Intent().putExtra("phone_num", "852"));
        assertEquals("+852", ((TextView) bind.findViewById(R.id.mTvZone)).getText().toString());
        ((EditText) bind.findViewById(R.id.mEtPhone)).setText("51234567");
        ((EditText) bind.findViewById(R.id.mEtCode)).setText(codeAfterSend(store, bind, "51234567"));
        bind.findViewById(R.id.mTvSubmit).performClick();
        TestBackend.await(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The store's own user record is checked: both zone and phone moved. The saved preference
        // holds the bare number without the zone.
        assertEquals("852 51234567", me.zone + " " + me.phone);
        assertEquals("51234567", PreferencesManager.getInstance().getPhone());

        // Handing RESULT_OK back to the change screen for the binding intent must close that
        // screen too.
        shadowOf(change).receiveResult(bindIntent, Activity.RESULT_OK, null);
        assertTrue(change.isFinishing());
    }
}
