/*
 * Computes the great-circle distance in kilometres between two points given as latitude and
 * longitude in degrees. Both public methods apply the haversine formula on a sphere of radius
 * EARTH_RADIUS.
 */
package com.beldalin.brivaren.blelock.utils;

public class CalulateTwoLanLon {
    private static final double EARTH_RADIUS = 6378.137;// 地球半径

    public static double getDistance(double lat1, double lng1, double lat2,
                                     double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Central angle in radians. For example, two equator points one degree of longitude apart
        // give a = 0, b ≈ 0.017453 and s ≈ 0.017453, which times the radius is about 111.32 km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        return s;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /** 计算两经纬度之间的距离，单位:km **/
    public static double lonlatDistance(double lat1, double lon1, double lat2, double lon2) {

        double rlon1 =  Math.PI * lon1/180;
        double rlon2 =  Math.PI * lon2/180;

        double rlat1 = Math.PI * lat1/180;
        double rlat2 = Math.PI * lat2/180;
        // 球面上两点之间的最短距离
        double vincentyLat = Math.pow(Math.sin((rlat1 - rlat2)/2), 2d);
        double vincentyLon = Math.pow(Math.sin((rlon1 - rlon2)/2), 2d);
        double  d = 2* EARTH_RADIUS * Math.asin(Math.sqrt(vincentyLat + Math.cos(rlat1) * Math.cos(rlat2) * vincentyLon));
        // Converting d to a string and back yields the same double.
        return Double.parseDouble(""+ d);
    }

}
