/*
 * Holds one printable reading row as six strings with plain getters and setters. No field is
 * parsed or checked, so the caller formats each value as text. A row that is never filled returns
 * null, not an empty string.
 */
package com.beldalin.brivaren.data.model;

public class AreaThPrintBean {
    private String areaName;
    private String h;
    private String routeName;
    private String t;
    private String time;
    private String value;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
