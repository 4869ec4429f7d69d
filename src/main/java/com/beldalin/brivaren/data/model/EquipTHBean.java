/*
 * Holds one timed reading with four numbered h values, four numbered t values and a position, all
 * as strings copied in and out unchanged.
 */
package com.beldalin.brivaren.data.model;

public class EquipTHBean {
    private String h1;
    private String h2;
    private String h3;
    private String h4;
    /**
     * pickTime is text, so ordering readings by time depends on the caller parsing or comparing
     * the string format it receives.
     */
    private String pickTime;
    private String t1;
    private String t2;
    private String t3;
    private String t4;
    /**
     * Unlike EquipManagerBean, lat and lon are strings here and have setters only, so a null stays
     * null and any numeric use needs parsing elsewhere.
     */
    private String lat;
    private String lon;

    public String getH1() {
        return h1;
    }

    public void setH1(String h1) {
        this.h1 = h1;
    }

    public String getH2() {
        return h2;
    }

    public void setH2(String h2) {
        this.h2 = h2;
    }

    public String getH3() {
        return h3;
    }

    public void setH3(String h3) {
        this.h3 = h3;
    }

    public String getH4() {
        return h4;
    }

    public void setH4(String h4) {
        this.h4 = h4;
    }

    public String getPickTime() {
        return pickTime;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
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

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
