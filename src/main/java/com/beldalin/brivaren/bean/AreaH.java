/*
 * Plain holder for four String values: h, its route id, its route name and a time. All are null
 * until set, and the accessors keep the field names' lowercase h prefix as written.
 */
package com.beldalin.brivaren.bean;

public class AreaH {
    private String h;
    private String hRouteId;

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

    private String hRouteName;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String time;


}
