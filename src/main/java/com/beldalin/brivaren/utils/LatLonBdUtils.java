package com.beldalin.brivaren.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Turns a WGS-84 point (as the server keeps vehicle and area positions) into the BD-09 point the
 * Baidu map draws, using the formulas in {@link GPSUtils}.
 */
public class LatLonBdUtils {

    public static LatLng ll84ToBaidu(LatLng l) {
        double[] bd = GPSUtils.gps84_To_bd09(l.latitude, l.longitude);
        return new LatLng(bd[0], bd[1]);
    }
}
