/*
 * Mutable holder of four Strings, each stored as given and null until set; AreaTHBean keeps a list
 * of them. Route accessors keep the lowercase t after get or set, as in gettRouteId.
 */
package com.beldalin.brivaren.data.model;

public class AreaT {
    private String t;
    private String tRouteId;
    private String tRouteName;
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
