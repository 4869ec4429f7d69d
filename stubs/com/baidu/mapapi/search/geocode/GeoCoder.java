// Stand-in for the Baidu search SDK's GeoCoder (not served as a jar): reverse geocodes through the platform Geocoder and reports to the code's listener.
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlatformGeocoder;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        final LatLng asked = option.location;
        PlatformGeocoder.run(() -> PlatformGeocoder.addressOf(null, asked), (Address a) -> {
            if (destroyed || listener == null) return;
            // When the platform finds no address, the result still arrives with the coordinates as
            // text; the Baidu result would carry an error code instead, which this one lacks.
            String address = a != null ? PlatformGeocoder.addressLine(a) : PlatformGeocoder.coordinatesText(asked);
            String description = a != null && a.getFeatureName() != null && !a.getFeatureName().equals(address) ? a.getFeatureName() : "";
            listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(asked, address, description));
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
