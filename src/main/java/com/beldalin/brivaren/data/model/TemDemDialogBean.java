/*
 * Holds areaname, range and time as three strings, each with a plain getter and setter.
 */
package com.beldalin.brivaren.data.model;

public class TemDemDialogBean {
    private String areaname;
    /**
     * range is one string, so nothing here parses any bounds in it.
     */
    private String range;
    private String time;

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
