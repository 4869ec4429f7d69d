/*
 * Holds one selectable area: an integer id, a name, a position string, latitude and longitude,
 * plus a selection flag. It is a plain bean with getter/setter pairs and a toString that prints
 * every field. It implements Serializable, so instances can be written with Java serialization.
 */
package com.beldalin.brivaren.overtemperature.bean;

import java.io.Serializable;

public class SelectAreaBean implements Serializable {
    private int AreaID;
    private String AreaName;
    private String Position;
    /**
     * Coordinates are doubles, and toString prints them in Java's default double format.
     */
    private double Lat;
    private double Lon;

    /**
     * Selection flag, reached through isCheck() and setCheck() rather than a getX/setX pair.
     */
    private boolean isCheck;

    @Override
    public String toString() {
        return "SelectAreaBean{" +
                "AreaID=" + AreaID +
                ", AreaName='" + AreaName + '\'' +
                ", Position='" + Position + '\'' +
                ", Lat=" + Lat +
                ", Lon=" + Lon +
                ", isCheck=" + isCheck +
                '}';
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getAreaID() {
        return AreaID;
    }

    public void setAreaID(int areaID) {
        AreaID = areaID;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLon() {
        return Lon;
    }

    public void setLon(double lon) {
        Lon = lon;
    }
}
