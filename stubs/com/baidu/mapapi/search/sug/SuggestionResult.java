// Stand-in for the Baidu search SDK's SuggestionResult (not served as a jar): the places found (null list when none).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Holds only the place list, with no error code as in Baidu's result, so a failed or empty search
 * shows only as a null list.
 */
public class SuggestionResult {
    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        String key;
        String city;
        String district;
        String address;
        String tag;
        LatLng pt;

        public String getKey() {
            return key;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getTag() {
            return tag;
        }

        public LatLng getPt() {
            return pt;
        }
    }
}
