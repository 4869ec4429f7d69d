/*
 * Holds summary values for one route, all as strings. Any comparison or arithmetic needs the
 * caller to parse them first, and an unset field stays null.
 */
package com.beldalin.brivaren.data.model;

public class AvgeBean {
    private String avgeT;
    private String maxT;
    private String minT;
    private String route;

    public String getAvgeT() {
        return avgeT;
    }

    public void setAvgeT(String avgeT) {
        this.avgeT = avgeT;
    }

    public String getMaxT() {
        return maxT;
    }

    public void setMaxT(String maxT) {
        this.maxT = maxT;
    }

    public String getMinT() {
        return minT;
    }

    public void setMinT(String minT) {
        this.minT = minT;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
