package com.melmevia.peer;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.melmevia.peer.api.Api;
import com.melmevia.peer.backend.Backend;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.main.user.Screens;
import com.melmevia.peer.main.user.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test kit: runs the backend stand-in (stubs/server) in the tests' JVM and points the app at it.
 */
public class TestBackend {

    /**
     * Kept for the life of the class loader, so tests share one server and one store rather than
     * one each.
     */
    private static Backend backend;

    /**
     * Starts the backend once (per class loader) on a free port and points Api.HOST / H5HOST / webSocketUrl at it.
     * Also re-enables ButterKnife's click debounce, whose posted re-enable Robolectric drops
     * between tests (a click in one test would silence the next test's clicks).
     */
    public static synchronized Backend start() {
        try {
            // The field is static, hence the null target in setBoolean; this reset runs on every
            // call, not only the first.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Only the first call starts the server and rewires Api; later calls just return it.
        if (backend == null) {
            try {
                // Port 0 lets the system pick any free port.
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Api.HOST = backend.url() + "xcx/";
            // H5HOST has no trailing slash: the app appends "/h5/..."
            Api.H5HOST = backend.url().substring(0, backend.url().length() - 1);
            Api.webSocketUrl = backend.chat().url();
        }
        return backend;
    }

    /** The device's last known location, from every provider, is the point. */
    public static void standAt(double latitude, double longitude) {
        // One Location, stamped with the current time, is shared by all three providers.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            shadowOf(manager).setLastKnownLocation(provider, fix);
        }
    }

    /** Runs the main looper until done is true (replies arrive on Rx io threads); fails after 15 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before idling, so one that is already true returns at once
        // without running the looper.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 15 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives io threads time to post their replies before the next
                // idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers (or finds) the user with password "123456" and signs it in on the login screen, which then starts MainActivity. */
    public static UserEntity signIn(String phone) {
        Backend b = start();
        // Adds the user, or finds the existing one, and turns the backend's JSON for it into the
        // entity the app uses.
        UserEntity user = new Gson().fromJson(b.userJson(b.store().addUser(phone, "123456")), UserEntity.class);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Screens.type(login, R.id.mEtPhone, phone);
        Screens.type(login, R.id.mEtPassWord, "123456");
        Screens.click(login, R.id.mTvLogin);
        // The login screen finishes once it has started MainActivity, which marks a completed
        // login.
        await(login::isFinishing);
        // drops the started MainActivity: each test starts the screen it needs
        shadowOf(login).clearNextStartedActivities();
        return user;
    }
}
