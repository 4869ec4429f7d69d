// Stand-in for the Baidu search SDK's SuggestionSearch (not served as a jar): finds places by name through the platform Geocoder and reports to the code's listener.
package com.baidu.mapapi.search.sug;

import android.location.Address;

import com.baidu.mapapi.search.core.PlatformGeocoder;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null) return false;
        final String keyword = option.keyword;
        // The city is only put in front of the query text, not used as a search bound as the Baidu
        // option is; the tag field is always empty.
        final String query = (option.city != null ? option.city + " " : "") + keyword;
        PlatformGeocoder.run(() -> PlatformGeocoder.search(query, 10), (List<Address> found) -> {
            if (destroyed || listener == null) return;
            List<SuggestionResult.SuggestionInfo> list = null;
            if (!found.isEmpty()) {
                list = new ArrayList<>();
                for (Address a : found) {
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.key = a.getFeatureName() != null ? a.getFeatureName() : keyword;
                    info.city = a.getLocality() != null ? a.getLocality() : "";
                    info.district = a.getSubLocality() != null ? a.getSubLocality() : "";
                    info.tag = "";
                    info.address = PlatformGeocoder.addressLine(a);
                    info.pt = PlatformGeocoder.bd09Of(a);
                    list.add(info);
                }
            }
            listener.onGetSuggestionResult(new SuggestionResult(list));
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
