// Plain stand-in for the Baidu location SDK (not served by any registry): the location client. After start() it reports the platform's newest last known
// location (android.location.LocationManager, any provider) to the registered listeners on the main thread, with the
// address from android.location.Geocoder when the option asks for it; coordinates are passed on unconverted. It
// reports once, or every scan span (>= 1000 ms), and looks again each second while no location is known.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            Location last = lastKnownLocation();
            if (last != null) {
                BDLocation location = toBDLocation(last);
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
            // While no location is known, listeners hear nothing and the client looks again each
            // second, even for a one-time request. The SDK instead reports a fix that carries an
            // error type.
            if (started && (last == null || option.scanSpan >= 1000)) {
                main.postDelayed(this, last == null ? 1000 : option.scanSpan);
            }
        }
    };

    /** Like the SDK, a client can only be made once the user agreed to the privacy terms. */
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("LocationClient: privacy terms not agreed");
        }
        this.context = context.getApplicationContext();
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            main.post(report);
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager == null) {
            return null;
        }
        for (String provider : manager.getAllProviders()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: nothing known from it
            }
        }
        return best;
    }

    private BDLocation toBDLocation(Location location) {
        String addrStr = null;
        String district = null;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    addrStr = address.getAddressLine(0);
                    district = address.getSubLocality() != null ? address.getSubLocality() : address.getLocality();
                }
            } catch (Exception e) {
                // no geocoder answer: the fix has no address
            }
        }
        return new BDLocation(location.getLatitude(), location.getLongitude(), addrStr, district);
    }
}
