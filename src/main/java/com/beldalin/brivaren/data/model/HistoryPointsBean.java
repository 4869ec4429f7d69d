/*
 * Pairs a LinkedList of Baidu map LatLng points with an int speedLevel.
 */
package com.beldalin.brivaren.data.model;

import com.baidu.mapapi.model.LatLng;

import java.util.LinkedList;

public class HistoryPointsBean {
    /**
     * setLl stores the caller's list rather than a copy, and ll is null until set.
     */
    private LinkedList<LatLng> ll;
    private int speedLevel;

    public int getSpeedLevel() {
        return speedLevel;
    }

    public void setSpeedLevel(int speedLevel) {
        this.speedLevel = speedLevel;
    }

    public LinkedList<LatLng> getLl() {
        return ll;
    }

    public void setLl(LinkedList<LatLng> ll) {
        this.ll = ll;
    }
}
