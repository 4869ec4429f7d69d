// Stand-in for the Baidu map SDK's MyLocationConfiguration (not served as a jar): the my-location layer's display mode.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }
}
