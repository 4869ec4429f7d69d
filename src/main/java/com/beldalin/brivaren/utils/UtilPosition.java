package com.beldalin.brivaren.utils;

/**
 * Coordinate conversion on {@link Gps} pairs, by the formulas in {@link GPSUtils}.
 */
public class UtilPosition {

    /** WGS-84 to GCJ-02 (the Gaode map system). */
    public static Gps gps84_To_Gcj02(Gps gps) {
        double[] r = GPSUtils.gps84_To_Gcj02(gps.getWgLat(), gps.getWgLon());
        return new Gps(r[0], r[1]);
    }

    /** BD-09 (Baidu) to WGS-84. */
    public static Gps bd09_To_Gps84(double lat, double lon) {
        double[] r = GPSUtils.bd09_To_gps84(lat, lon);
        return new Gps(r[0], r[1]);
    }
}
