/*
 * Read-only area record: its private fields have getters but no setters or constructor, so outside
 * reflection they keep their defaults of 0 and null.
 */
package com.beldalin.brivaren.data.model;

public class LogisticsAreaListBean {
    /**
     * areaId is an int here, while LogisticsAreaBean stores its areaId as a String.
     */
    private int areaId;
    private String areaName;
    private String lonLatCenterBaid;
    private String position;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getLonLatCenterBaid() {
        return lonLatCenterBaid;
    }

    public String getPosition() {
        return position;
    }
}
