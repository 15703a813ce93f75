/*
 * Shared helpers for the find and search screen tests. team() seeds the backend store with a
 * located team and one shared logo file. startAt() boots MainActivity at a fixed position and
 * blocks until App.mLatLng is set. The other helpers open screens, tap views or list rows, and
 * press the confirm button of the latest dialog. Most of them idle the main looper after a click,
 * so posted work and layout finish before the caller asserts.
 */
package com.melmevia.peer.main.tab2.find;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.melmevia.peer.App;
import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Backend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab2.FindFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the find-area screen tests: the app started at a place, teams in the store, row taps, the join dialog. */
class FindTests {

    /** A team in the backend store, with a served logo, at the given place. */
    static Store.Team team(String name, String country, double lat, double lng) {
        Backend backend = TestBackend.start();
        Store store = backend.store();
        // Every store change below is made while holding the store's monitor, the same lock the
        // tests take before they edit store records directly.
        synchronized (store) {
            // The logo file is added only on the first call, so every team seeded later points at
            // the same stored PNG.
            if (!store.files.containsKey("upload/find-logo.png")) {
                Store.StoredFile logo = new Store.StoredFile();
                try {
                    // The path is relative to the working directory, so the run must start in the
                    // module folder; an IOException is rethrown unchecked so callers need no
                    // throws clause.
                    logo.bytes = Files.readAllBytes(Paths.get("src/main/res/mipmap/icon_sing.png"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                logo.type = "image/png";
                store.files.put("upload/find-logo.png", logo);
            }
            // The owner is always phone 13900000000, never one of the 138 numbers the tests sign
            // in with, so the searching user owns none of these teams.
            Store.Team t = store.addTeam(store.addUser("13900000000", "123456"), name);
            t.country = country;
            // Coordinates are stored as decimal strings, for example 28.1 becomes "28.1".
            t.lat = String.valueOf(lat);
            t.lng = String.valueOf(lng);
            t.address = name + "路1号";
            // The URL joins backend.url() straight onto the store key, so the logo is served under
            // the same path it was stored with.
            t.logo = backend.url() + "upload/find-logo.png";
            return t;
        }
    }

    /**
     * The user stands at the point, grants the start permissions and starts the app: MainActivity stores the fix
     * (App.mLatLng) and asks the backend stand-in for its country (App.isChina, true for a point it places in 中国).
     */
    static MainActivity startAt(double lat, double lng) {
        // Granting these before the activity is built means MainActivity's setup finds all four
        // permissions already held, so no permission request interrupts start-up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // standAt must run before the activity is built, so that the first location MainActivity
        // receives is this point.
        TestBackend.standAt(lat, lng);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Blocks only until the position is stored; the country lookup may still be pending, so
        // callers that need App.isChina wait for it separately.
        TestBackend.await(() -> App.mLatLng != null);
        return main;
    }

    /** Selects the main screen's find tab, taps its view and starts the screen that opened. */
    static <T extends Activity> ActivityController<T> fromFindTab(MainActivity main, int id, Class<T> screen) {
        ((TabLayout) main.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        // Idling runs the tab switch so the find fragment's views exist before the click.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                f.getView().findViewById(id).performClick();
            }
        }
        // Started intents without a component are skipped; if the tap started no screen at all,
        // getNextStartedActivity returns null and the loop throws a NullPointerException.
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The controller is built from the very intent the app sent, so the screen receives the
        // same extras it would get in the app.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Starts the screen as the app does: the extras as one Bundle under "bundle". */
    static <T extends Activity> T launch(Class<T> screen, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (bundle != null) {
            // With a null bundle the intent carries no extras at all.
            intent.putExtra("bundle", bundle);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the row (its mLayout) at the position of a laid-out list. */
    static void tapRow(RecyclerView list, int position) {
        // Scrolling and idling first make sure the row is laid out; otherwise
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mLayout).performClick();
    }

    /** A tap, then the main looper runs (ButterKnife's click guard lets the next tap through). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses "确定" on the dialog shown last. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // No looper idle follows the click, so callers wait on the backend result themselves.
        d.findViewById(R.id.confirm_btn).performClick();
    }
}
