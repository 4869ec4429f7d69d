/*
 * Holds one area's id, name, address and position as plain mutable strings, each with a getter and
 * a setter and no checks.
 */
package com.beldalin.brivaren.data.model;

public class LogisticsAreaBean {
    private String areaAddress;
    private String areaId;
    private String areaName;
    /**
     * lat and lon are kept as String, so a caller that needs numbers must parse them and handle
     * null or malformed text.
     */
    private String lat;
    private String lon;

    public String getAreaAddress() {
        return areaAddress;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
