/*
 * Holds one timed reading of two h and two t values as strings, each stored and returned exactly
 * as given.
 */
package com.beldalin.brivaren.data.model;

public class GatewayTHbean {
    private String h;
    private String h2;
    private String t;
    private String t2;
    /**
     * time is kept as text, so ordering samples requires the caller to parse it.
     */
    private String time;

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getH2() {
        return h2;
    }

    public void setH2(String h2) {
        this.h2 = h2;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
