/*
 * Holds one point of a vehicle track: address, curOdom, direction, lat and lon as doubles, speed
 * as a string, a Date time, an int sn, and the vehicle's id and name.
 */
package com.beldalin.brivaren.data.model;

import java.util.Date;

public class TrackPointBean {
    private String address;
    private String curOdom;
    private String direction;
    /**
     * lat and lon are primitive doubles, so a missing value reads as 0.0 rather than null and
     * cannot be told apart from a real zero.
     */
    private double lat;
    private double lon;
    private String speed;
    /**
     * time is a mutable Date stored and returned by reference, so changing the returned object
     * also changes this point's time.
     */
    private Date time;
    private int sn;
    private int vehicleID;
    private String vehicleName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCurOdom() {
        return curOdom;
    }

    public void setCurOdom(String curOdom) {
        this.curOdom = curOdom;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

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

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public void setVehicleID(int vehicleID) {
        this.vehicleID = vehicleID;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }
}
