/*
 * Helpers that step through the sign-in screens the way the app links them. login() starts from
 * the welcome screen. next() waits for the screen a parent starts and builds it from that same
 * intent. back() delivers a finished child's result to its parent. The remaining methods type
 * text, click a view, find a view by its text and read a label, so that the tests in this package
 * can be written as a chain of screens.
 */
package com.melmevia.peer.main.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.WelcomeActivity;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.user.login.LoginActivity;
import com.melmevia.peer.main.user.register.RegisterActivity;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the sign-in screens as the app joins them: from the start, into the screen started last,
 * and back with its result.
 */
public class Screens {

    /** WelcomeActivity, "open" -> LoginActivity (nobody signed in yet). */
    public static LoginActivity login() {
        // The test backend is started before the welcome screen is set up, so it is already
        // running when the first screen is created.
        TestBackend.start();
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        click(welcome, R.id.mTvOpen);
        return next(welcome, LoginActivity.class);
    }

    /** Waits for parent to start a screen of the app, checks it is cls and shows it. */
    public static <T extends Activity> T next(Activity parent, Class<T> cls) {
        // A one-element array is used because the lambda can only capture effectively final
        // locals, and the intent found must survive from one poll to the next.
        Intent[] started = new Intent[1];
        TestBackend.await(() -> {
            Intent intent = shadowOf(parent).getNextStartedActivity();
            // skips system screens such as the permission request
            started[0] = intent != null && intent.getComponent() != null ? intent : started[0];
            return started[0] != null;
        });
        // A screen of the wrong class fails the test here, before anything is built from the
        // intent.
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        // The child is built from the started intent itself, so extras such as the "bundle" reach
        // it. setup() takes it through create, start and resume.
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /** Hands the result of the finished child back to parent. */
    public static void back(Activity parent, Activity child) {
        // A result only exists once the child has called finish, so an unfinished child fails the
        // test here.
        assertTrue(child.isFinishing());
        // The child's own intent is passed as the request intent, so Robolectric can match it to
        // the request code the parent used when starting it.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Fills the sign-up form with the code the backend sent to phone and submits it. */
    public static void signUp(RegisterActivity register, String phone) {
        Store store = TestBackend.start().store();
        type(register, R.id.mEtPhone, phone);
        click(register, R.id.mBtnSendCode);
        // the code is stored before the reply that starts the button's countdown arrives
        TestBackend.await(() -> store.smsCodes.containsKey("86 " + phone) && !register.findViewById(R.id.mBtnSendCode).isEnabled());
        type(register, R.id.mEtCode, store.smsCodes.get("86 " + phone));
        type(register, R.id.mEtPassWord, "123456");
        type(register, R.id.mEtRePassWord, "123456");
        click(register, R.id.mTvSubmit);
    }

    /** Clicks the view under root that shows text. */
    public static void clickText(View root, String text) {
        // The recursion visits every descendant and does not stop at the first match, so every
        // view whose text equals the given text exactly is clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work posted by the click before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        // Searches from the decor view, so any view in the activity's window can be found.
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
