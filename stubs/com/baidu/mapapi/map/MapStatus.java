// Stand-in for the Baidu map SDK's MapStatus (not served as a jar): the camera (centre and zoom).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    // a builder may leave the centre or zoom unset: they then keep the current camera's values
    private final boolean targetUnset;
    private final boolean zoomUnset;

    MapStatus(LatLng target, float zoom) {
        this(target, zoom, false, false);
    }

    private MapStatus(LatLng target, float zoom, boolean targetUnset, boolean zoomUnset) {
        this.target = target;
        this.zoom = zoomUnset ? zoom : Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, zoom));
        this.targetUnset = targetUnset;
        this.zoomUnset = zoomUnset;
    }

    MapStatus mergedOnto(MapStatus current) {
        return new MapStatus(targetUnset ? current.target : target, zoomUnset ? current.zoom : zoom);
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, target == null, Float.isNaN(zoom));
        }
    }
}
