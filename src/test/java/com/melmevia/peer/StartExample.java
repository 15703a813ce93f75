/*
 * Walks the app the way a user would: it launches the welcome screen with a launcher intent, pages
 * through the guide, taps open, logs in on the screen that opens, and then selects each main tab,
 * all against the in-JVM backend. Each started activity is found with
 * shadowOf(...).getNextStartedActivity and built by hand from that intent. screenshot idles the
 * main looper for about a second and then writes a PNG of the window, using native graphics and
 * the fixed screen qualifiers.
 */
package com.melmevia.peer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.melmevia.peer.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start example: opens the app as the launcher does, walks the guide pages, taps open, logs in
 * on the login screen and shows each tab of the main screen, served by the backend stand-in. A PNG of each screen goes to
 * target/screens/.
 * Run with: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        // Starts the backend and points the app at it before any screen makes a request.
        TestBackend.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.melmevia.peer", WelcomeActivity.class.getName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewpager);
        // One screenshot per guide page, named from 1.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            screenshot(welcome, "welcome-" + (i + 1));
        }

        welcome.findViewById(R.id.mTvOpen).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(next);
        // Builds whichever activity the open tap started, using its own intent.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        screenshot(activity, screen.getSimpleName());

        // log in as a user who is in a team and has posted, then show each tab of the main screen
        Store store = TestBackend.start().store();
        Store.User user = store.addUser("13800138000", "123456");
        store.addTeam(user, "西湖徒步队").official = true;
        store.addPost(user, "周末去西湖走一圈");
        ((EditText) activity.findViewById(R.id.mEtPhone)).setText(user.phone);
        ((EditText) activity.findViewById(R.id.mEtPassWord)).setText(user.password);
        activity.findViewById(R.id.mTvLogin).performClick();
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] main = new Intent[1];
        TestBackend.await(() -> {
            // Each poll consumes one started intent, so intents for other screens are dropped
            // until MainActivity appears.
            main[0] = shadowOf(activity).getNextStartedActivity();
            return main[0] != null && main[0].getComponent() != null
                    && main[0].getComponent().getClassName().equals(MainActivity.class.getName());
        });
        // Built from the started intent, so any extras the login screen set reach it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        TabLayout tabs = home.findViewById(R.id.mTabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            screenshot(home, "main-tab" + (i + 1));
            // a first-run tip covers the tab until tapped
            for (View tip = home.findViewById(R.id.high_light_view); tip != null; tip = home.findViewById(R.id.high_light_view)) {
                tip.performClick();
            }
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        // Twenty rounds of idling plus 50 ms sleeps, about one second in total, give background
        // replies and image loads time to post to the main thread.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view. Example: 360x640 dp at xhdpi, a factor of 2, gives
        // 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }
}
