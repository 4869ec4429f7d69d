/*
 * Checks GPSUtils' conversions against fixed expected coordinates, each pair given as {lat, lon}.
 * Three China points are checked to within 1e-9 degrees, a WGS-84 to BD-09 round trip to within
 * 1e-5, and a point outside China comes back unchanged from both GCJ-02 directions.
 */
package com.beldalin.brivaren.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** WGS-84 (lock and server positions) to GCJ-02 and BD-09 (the maps) and back; {lat, lon}. */
public class GPSUtilsTest {

    @Test
    public void chinaPointsShiftToTheKnownGcj02AndBd09Values() {
        // Published vectors: eviltransform (Shanghai) and coordtransform (Beijing).
        assertArrayEquals(new double[]{31.17530398364597, 121.531541859215},
                GPSUtils.gps84_To_Gcj02(31.1774276, 121.5272106), 1e-9);
        assertArrayEquals(new double[]{39.92133699351021, 116.41036949371029},
                GPSUtils.gcj02_To_Bd09(39.915, 116.404), 1e-9);
        assertArrayEquals(new double[]{39.90865673957631, 116.39762729119315},
                GPSUtils.bd09_To_Gcj02(39.915, 116.404), 1e-9);
    }

    @Test
    public void bd09GoesBackToWgs84WithinAMetreAndForeignPointsKeepGcj02() {
        double[] bd = GPSUtils.gps84_To_bd09(39.911954, 116.377817);
        // 1e-5 degrees of latitude is about 1.1 m, which sets the round trip's tolerance.
        assertArrayEquals(new double[]{39.911954, 116.377817}, GPSUtils.bd09_To_gps84(bd[0], bd[1]), 1e-5);
        // A delta of 0 demands exact equality, so points outside China must pass through with no
        // arithmetic applied.
        assertArrayEquals(new double[]{48.8566, 2.3522}, GPSUtils.gps84_To_Gcj02(48.8566, 2.3522), 0);
        assertArrayEquals(new double[]{48.8566, 2.3522}, GPSUtils.gcj02_To_Gps84(48.8566, 2.3522), 0);
    }
}
