/*
 * Holds three string values named T, H and S, each with a plain getter and setter and no default,
 * so each getter returns null until set.
 */
package com.beldalin.brivaren.data.model;

public class WireBean {
    private String T;
    private String H;
    private String S;

    public String getT() {
        return T;
    }

    public void setT(String t) {
        T = t;
    }

    public String getH() {
        return H;
    }

    public void setH(String h) {
        H = h;
    }

    public String getS() {
        return S;
    }

    public void setS(String s) {
        S = s;
    }
}
