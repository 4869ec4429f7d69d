/*
 * Pairs a place name and address text with a Baidu map LatLng point, all settable without checks.
 */
package com.beldalin.brivaren.data.model;

import com.baidu.mapapi.model.LatLng;

public class NavGuideAddressBean {
    private String address;
    /**
     * lonlat is a single LatLng object rather than two strings, and it stays null until setLonlat
     * is called.
     */
    private LatLng lonlat;
    private String name;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLonlat() {
        return lonlat;
    }

    public void setLonlat(LatLng lonlat) {
        this.lonlat = lonlat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
