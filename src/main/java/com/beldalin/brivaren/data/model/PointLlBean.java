/*
 * Read-only lat, lon and name strings: with no setters or constructor, they stay null unless
 * written by reflection.
 */
package com.beldalin.brivaren.data.model;

public class PointLlBean {
    private String lat;
    private String lon;
    private String name;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }
}
