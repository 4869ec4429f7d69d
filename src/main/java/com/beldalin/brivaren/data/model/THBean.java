/*
 * Carries one record of fifteen string fields: cold, lat, lon, mcStatus, mcStr, speed, eight
 * numbered fields th1 to th8, and time. Every field has a plain getter and setter with no checks,
 * and all start as null. Even position and speed are strings, so any number parsing and the
 * handling of null or malformed text fall to the caller.
 */
package com.beldalin.brivaren.data.model;

public class THBean {
    private String cold;
    /**
     * lat and lon are strings here, unlike the double fields in TrackPointBean, so they must be
     * parsed before any numeric use.
     */
    private String lat;
    private String lon;
    private String mcStatus;
    private String mcStr;
    private String speed;
    /**
     * th1 to th8 are separate fields, not an array, so code that walks them must call each getter
     * by name; adding a ninth needs a new field and its own accessors.
     */
    private String th1;
    private String th2;
    private String th3;
    private String th4;
    private String th5;
    private String th6;
    private String th7;
    private String th8;
    private String time;

    public String getCold() {
        return cold;
    }

    public void setCold(String cold) {
        this.cold = cold;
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

    public String getMcStatus() {
        return mcStatus;
    }

    public void setMcStatus(String mcStatus) {
        this.mcStatus = mcStatus;
    }

    public String getMcStr() {
        return mcStr;
    }

    public void setMcStr(String mcStr) {
        this.mcStr = mcStr;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTh1() {
        return th1;
    }

    public void setTh1(String th1) {
        this.th1 = th1;
    }

    public String getTh2() {
        return th2;
    }

    public void setTh2(String th2) {
        this.th2 = th2;
    }

    public String getTh3() {
        return th3;
    }

    public void setTh3(String th3) {
        this.th3 = th3;
    }

    public String getTh4() {
        return th4;
    }

    public void setTh4(String th4) {
        this.th4 = th4;
    }

    public String getTh5() {
        return th5;
    }

    public void setTh5(String th5) {
        this.th5 = th5;
    }

    public String getTh6() {
        return th6;
    }

    public void setTh6(String th6) {
        this.th6 = th6;
    }

    public String getTh7() {
        return th7;
    }

    public void setTh7(String th7) {
        this.th7 = th7;
    }

    public String getTh8() {
        return th8;
    }

    public void setTh8(String th8) {
        this.th8 = th8;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
