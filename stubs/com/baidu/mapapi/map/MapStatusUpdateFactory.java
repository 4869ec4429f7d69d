// Stand-in for the Baidu map SDK's MapStatusUpdateFactory (not served as a jar): builds camera changes (centre, zoom, fit bounds).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate((cur, w, h) -> status.mergedOnto(cur));
    }

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate((cur, w, h) -> new MapStatus(target, cur.zoom));
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new MapStatusUpdate((cur, w, h) -> new MapStatus(target, zoom));
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate((cur, w, h) -> new MapStatus(cur.target, zoom));
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate((cur, w, h) -> new MapStatus(cur.target, cur.zoom + 1));
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate((cur, w, h) -> new MapStatus(cur.target, cur.zoom - 1));
    }

    /** Centres on the bounds and picks the largest zoom at which they fit the map view. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate((cur, w, h) -> {
            if (bounds == null) return cur;
            double dx = Math.abs(Projection.mercX(bounds.northeast.longitude) - Projection.mercX(bounds.southwest.longitude));
            double dy = Math.abs(Projection.mercY(bounds.southwest.latitude) - Projection.mercY(bounds.northeast.latitude));
            float zoom = BaiduMap.MAX_ZOOM;
            if (dx > 0 || dy > 0) {
                // a tenth of the view left free on each side, so that markers on the bounds show whole
                double fit = Math.min(dx > 0 ? w * 0.8 / dx : Double.MAX_VALUE, dy > 0 ? h * 0.8 / dy : Double.MAX_VALUE);
                zoom = (float) (Math.log(fit / Projection.TILE) / Math.log(2));
            }
            return new MapStatus(bounds.getCenter(), zoom);
        });
    }
}
