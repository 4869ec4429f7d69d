/*
 * Mutable holder of four Strings, each stored as given and null until set; AreaTHBean keeps a list
 * of them. Route accessors keep the lowercase h after get or set, as in gethRouteId.
 */
package com.beldalin.brivaren.data.model;

public class AreaH {
    private String h;
    private String hRouteId;
    private String hRouteName;
    private String time;

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String gethRouteId() {
        return hRouteId;
    }

    public void sethRouteId(String hRouteId) {
        this.hRouteId = hRouteId;
    }

    public String gethRouteName() {
        return hRouteName;
    }

    public void sethRouteName(String hRouteName) {
        this.hRouteName = hRouteName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
