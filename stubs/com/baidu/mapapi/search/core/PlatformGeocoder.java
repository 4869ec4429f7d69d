// Stand-in helper for the Baidu search and location SDKs (not served as jars): address look-ups through the platform's android.location.Geocoder, off the main thread.
package com.baidu.mapapi.search.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class PlatformGeocoder {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlatformGeocoder() {
    }

    /** Runs the look-up on a worker thread and hands its result to the callback on the main thread. */
    public static <T> void run(Supplier<T> lookup, Consumer<T> callback) {
        WORKER.execute(() -> {
            T result = lookup.get();
            MAIN.post(() -> callback.accept(result));
        });
    }

    private static Geocoder geocoder(Context context) {
        Context c = context != null ? context : SDKInitializer.getContext();
        if (c == null || !Geocoder.isPresent()) return null;
        return new Geocoder(c, Locale.getDefault());
    }

    /** The platform's address for a BD-09 position, or null when the platform has none. */
    @SuppressWarnings("deprecation")
    public static Address addressOf(Context context, LatLng bd09) {
        Geocoder g = geocoder(context);
        if (g == null) return null;
        LatLng wgs = CoordinateConverter.bd09ToWgs84(bd09);
        try {
            List<Address> list = g.getFromLocation(wgs.latitude, wgs.longitude, 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Places the platform finds for a name (empty when it has no geocoder). */
    @SuppressWarnings("deprecation")
    public static List<Address> search(String name, int max) {
        Geocoder g = geocoder(null);
        if (g == null || name == null || name.isEmpty()) return Collections.emptyList();
        try {
            List<Address> list = g.getFromLocationName(name, max);
            return list == null ? Collections.<Address>emptyList() : list;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /** BD-09 position of a platform address (the platform reports WGS-84). */
    public static LatLng bd09Of(Address a) {
        return CoordinateConverter.wgs84ToBd09(new LatLng(a.getLatitude(), a.getLongitude()));
    }

    public static String addressLine(Address a) {
        if (a == null) return null;
        return a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getFeatureName();
    }

    /** The coordinates as text, used where the platform gives no address. */
    public static String coordinatesText(LatLng p) {
        return String.format(Locale.US, "%.6f,%.6f", p.latitude, p.longitude);
    }
}
