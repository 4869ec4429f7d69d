/*
 * Mutable holder of the four String fields of AreaT plus h, each stored as given and null until
 * set, with no field derived from another; AreaTHBean keeps a list of them.
 */
package com.beldalin.brivaren.data.model;

public class AreaTH {

    private String t;
    private String tRouteId;
    private String tRouteName;
    private String time;
    private String h;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    /**
     * Named gettRouteId with a lowercase t, like the matching accessor in AreaT.
     */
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }
}
