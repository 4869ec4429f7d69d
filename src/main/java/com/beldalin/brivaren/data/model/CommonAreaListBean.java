/*
 * A read-only area record: an address, lat and lon as doubles, an int radius and two int counters.
 * There are no setters, so every value comes from whatever fills the private fields, and an unset
 * field reads 0.
 */
package com.beldalin.brivaren.data.model;

public class CommonAreaListBean {
    private String address;
    private double lat;
    private double lon;
    private int radius;
    private int stopNumber;
    private int stopVids;

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getRadius() {
        return radius;
    }

    public int getStopNumber() {
        return stopNumber;
    }

    public int getStopVids() {
        return stopVids;
    }
}
