/*
 * Holds one device's listing record as plain mutable state, where each field is set and read
 * through its own accessor with no checks, conversion or derived values. Most values, including
 * speed, elec and the numbered t fields, stay as strings exactly as supplied, so any arithmetic or
 * formatting falls to the caller. Only online is an int, and only lat and lon are doubles, so
 * these three start at zero rather than null when nothing sets them.
 */
package com.beldalin.brivaren.data.model;

public class EquipManagerBean {
    private String address;
    private String elec;
    private String equipCode;
    private String equipId;
    private String equipName;
    private String equipType;
    private String gpsTime;
    /**
     * Reads 0 both when set to 0 and when never set, so a caller cannot tell those two cases apart
     * from this value alone.
     */
    private int online;
    private String regname;
    private String speed;
    private String t1;
    private String t2;
    private String t3;
    private String t4;
    private String vehicleId;
    /**
     * lat and lon have setters but no getters in this class; a new value replaces the old one with
     * no range check, so any coordinate is stored as given.
     */
    private double lat;
    private double lon;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getElec() {
        return elec;
    }

    public void setElec(String elec) {
        this.elec = elec;
    }

    public String getEquipCode() {
        return equipCode;
    }

    public void setEquipCode(String equipCode) {
        this.equipCode = equipCode;
    }

    public String getEquipId() {
        return equipId;
    }

    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getRegname() {
        return regname;
    }

    public void setRegname(String regname) {
        this.regname = regname;
    }

    /**
     * Kept as text, so a caller that compares or sums speeds must parse it and handle null or
     * non-numeric input.
     */
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getT3() {
        return t3;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public String getT4() {
        return t4;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
