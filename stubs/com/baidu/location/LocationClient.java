// Stand-in for the Baidu location SDK's LocationClient (not served as a jar): reports the position set by the system property
// "brivaren.location" ("lat,lng" in WGS-84; default 39.9042,116.4074) to the registered listeners, in the coordinate type asked for.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlatformGeocoder;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Positions come from the system property or the fixed default, not from the device's GPS, network
 * or sensors as in the Baidu location SDK.
 */
public final class LocationClient {
    public static final String LOCATION_PROPERTY = "brivaren.location";
    private static final LatLng DEFAULT_WGS84 = new LatLng(39.9042, 116.4074);
    private static boolean agreePrivacy;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final List<BDLocationListener> oldListeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            deliverFix();
            int span = option.scanSpan;
            if (span >= 1000) main.postDelayed(this, span);
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !oldListeners.contains(listener)) oldListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        oldListeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        main.post(tick);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(tick);
    }

    public void restart() {
        stop();
        start();
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one more fix while started; 0 means the request was accepted. */
    public int requestLocation() {
        if (!started) return 1;
        main.post(this::deliverFix);
        return 0;
    }

    /** The configured position (WGS-84): the system property, else the default. */
    static LatLng configuredPosition() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value != null) {
            String[] parts = value.split(",");
            if (parts.length == 2) {
                try {
                    return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return DEFAULT_WGS84;
    }

    private void deliverFix() {
        LatLng wgs = configuredPosition();
        String coor = option.coorType != null ? option.coorType.toLowerCase(Locale.US) : "gcj02";
        LatLng p;
        if (coor.startsWith("bd09")) {
            p = CoordinateConverter.wgs84ToBd09(wgs);
        } else if (coor.startsWith("wgs84")) {
            p = wgs;
        } else {
            p = CoordinateConverter.wgs84ToGcj02(wgs);
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        final BDLocation location = new BDLocation(p.latitude, p.longitude, coor, time);
        if (option.isNeedAddress || option.isNeedLocationDescribe) {
            final LatLng bd = coor.startsWith("bd09") ? p : CoordinateConverter.wgs84ToBd09(wgs);
            // The address and description come from the platform Geocoder here, not from Baidu's
            // own reverse geocoding, so the wording of the text can differ from what the SDK
            // returns.
            PlatformGeocoder.run(() -> PlatformGeocoder.addressOf(context, bd), (android.location.Address a) -> {
                String line = a != null ? PlatformGeocoder.addressLine(a) : PlatformGeocoder.coordinatesText(p);
                Address address = option.isNeedAddress
                        ? new Address(line, a != null ? a.getCountryName() : null, a != null ? a.getAdminArea() : null,
                        a != null ? a.getLocality() : null, a != null ? a.getSubLocality() : null, a != null ? a.getThoroughfare() : null)
                        : new Address(null, null, null, null, null, null);
                location.setAddress(address, option.isNeedLocationDescribe ? line : null);
                if (started) report(location);
            });
        } else {
            report(location);
        }
    }

    private void report(BDLocation location) {
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
        for (BDLocationListener l : new ArrayList<>(oldListeners)) {
            l.onReceiveLocation(location);
        }
    }
}
