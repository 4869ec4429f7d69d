/*
 * Plain holder for four String values: t, its route id, its route name and a time. All are null
 * until set, mirroring AreaH with a t prefix, and there is no validation or conversion.
 */
package com.beldalin.brivaren.bean;

public class AreaT {
    private String t;
    private String tRouteId;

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


}
