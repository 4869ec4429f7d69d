// Stand-in for the Baidu map SDK's Projection (not served as a jar): Web-Mercator conversion between coordinates and map-view pixels for the current camera.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    static final double TILE = 256;

    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    static double mercX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    static double mercY(double lat) {
        double l = Math.max(-85.05112878, Math.min(85.05112878, lat));
        double s = Math.sin(Math.toRadians(l));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private double world() {
        return TILE * Math.pow(2, status.zoom);
    }

    public Point toScreenLocation(LatLng p) {
        double w = world();
        double x = width / 2.0 + (mercX(p.longitude) - mercX(status.target.longitude)) * w;
        double y = height / 2.0 + (mercY(p.latitude) - mercY(status.target.latitude)) * w;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point p) {
        double w = world();
        double mx = mercX(status.target.longitude) + (p.x - width / 2.0) / w;
        double my = mercY(status.target.latitude) + (p.y - height / 2.0) / w;
        double lng = mx * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }

    /** Pixels covered by the given metres at the camera's centre latitude. */
    float metersToPixels(double meters) {
        double metersPerPixel = Math.cos(Math.toRadians(status.target.latitude)) * 2 * Math.PI * 6378137.0 / world();
        return (float) (meters / metersPerPixel);
    }
}
