/*
 * Plain holder that combines AreaT's fields (t, its route id and name, and a time) with a single h
 * value. All are Strings and null until set. Unlike AreaH, it has no h route id or h route name,
 * and only one time field.
 */
package com.beldalin.brivaren.bean;

public class AreaTH {
    private String t;
    private String tRouteId;
    private String h;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String gettRouteId() {
        return tRouteId;
    }

    public void settRouteId(String tRouteId) {
        this.tRouteId = tRouteId;
    }

    public String gettRouteName() {
        return tRouteName;
    }

    public void settRouteName(String tRouteName) {
        this.tRouteName = tRouteName;
    }

    private String tRouteName;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String time;

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }
}
