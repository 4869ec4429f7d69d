// Stand-in for the Baidu map SDK's MapPoi (not served as a jar): a named place on the base map (the stand-in map has none to tap).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {
    private final String name;
    private final LatLng position;

    MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
