/*
 * Keeps a single, process-wide record of the freshest device position. getLocations sends both
 * cached last-known fixes and one-shot fresh updates into offer, which keeps whichever fix has the
 * newest timestamp, and getLocation reads that record. Each call to getLocations unregisters the
 * previous call's listener before its own is registered, so at most one request is pending at a
 * time.
 */
package com.beldalin.brivaren.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Position of the phone itself from the system location service (GPS or network, WGS-84), next to
 * the map SDK's fixes. getLocations takes the newest last-known fix at once and asks each enabled
 * provider for one fresh fix; nothing happens without the location permission.
 */
public class DeviceLocationUtils {
    private static final String TAG = "DeviceLocationUtils";
    private static DeviceLocationUtils instance;
    private Location location;
    private LocationListener pendingListener;

    private DeviceLocationUtils() {
    }

    public static synchronized DeviceLocationUtils getInstance() {
        if (instance == null) {
            instance = new DeviceLocationUtils();
        }
        return instance;
    }

    /** The newest device fix received, or null before the first one. */
    public synchronized Location getLocation() {
        return location;
    }

    private synchronized void offer(Location l) {
        // Null fixes are ignored, and a tie goes to the later arrival. For example, with a stored
        // fix at time 1000, a fresh fix at 1500 replaces it, but a cached fix at 900 that arrives
        // afterwards does not.
        if (l != null && (location == null || l.getTime() >= location.getTime())) {
            location = l;
        }
    }

    @SuppressLint("MissingPermission")
    public void getLocations(Context context) {
        if (context == null) {
            return;
        }
        boolean fine = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Either permission is enough; with coarse only, the GPS provider is skipped further down.
        if (!fine && !coarse) {
            return;
        }
        LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location l) {
                offer(l);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // This uses the same lock as offer and getLocation, so swapping listeners cannot
        // interleave with a stored fix being read or written.
        synchronized (this) {
            if (pendingListener != null) {
                lm.removeUpdates(pendingListener);
            }
            pendingListener = listener;
        }
        // Only enabled providers are returned, so disabled ones are never queried.
        for (String provider : lm.getProviders(true)) {
            // Without fine permission the GPS provider would refuse the request, so only the other
            // enabled providers are asked.
            if (LocationManager.GPS_PROVIDER.equals(provider) && !fine) {
                continue;
            }
            try {
                offer(lm.getLastKnownLocation(provider));
                // Callbacks arrive on the main looper, so fresh fixes reach offer on the main
                // thread.
                lm.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                E6Log.w(TAG, "provider " + provider, e);
            }
        }
    }
}
