/*
 * Holds a point's id, pintName and area id as strings, plus a checked flag, behind plain getters
 * and setters.
 */
package com.beldalin.brivaren.data.model;

public class PointBean {

    private String pointId;
    private String pintName;
    private String areaId;
    /**
     * Starts false; only isChecked and setChecked read and write it.
     */
    private  boolean  isChecked=false;  ;



    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getPintName() {
        return pintName;
    }

    public void setPintName(String pintName) {
        this.pintName = pintName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
