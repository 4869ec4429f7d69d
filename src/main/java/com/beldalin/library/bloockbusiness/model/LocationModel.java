package com.beldalin.library.bloockbusiness.model;

/**
 * Last position handed in from outside, kept until the lock core is started.
 */
public class LocationModel {
    private double lat;
    private double lon;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
