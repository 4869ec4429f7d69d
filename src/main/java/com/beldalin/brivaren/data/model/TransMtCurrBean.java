/*
 * Holds one record: alarm text, driver name and phone, gpsTime, lat and lon as doubles, place
 * name, regName and four string fields t1 to t4. Every field has a plain getter and setter with no
 * checks.
 */
package com.beldalin.brivaren.data.model;

public class TransMtCurrBean {
    /**
     * alarmStr holds alarm text as one string; no list or code parsing is done here.
     */
    private String alarmStr;
    private String driverName;
    private String driverPhone;
    /**
     * gpsTime is text, so the caller must parse it if a real time value is needed.
     */
    private String gpsTime;
    /**
     * As primitives, lat and lon read 0.0 when never set, so an unset coordinate cannot be told
     * apart from a real 0.0.
     */
    private double lat;
    private double lon;
    private String placeName;
    private String regName;
    private String t1;
    private String t2;
    private String t3;
    private String t4;

    public String getAlarmStr() {
        return alarmStr;
    }

    public void setAlarmStr(String alarmStr) {
        this.alarmStr = alarmStr;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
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

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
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
}
