/*
 * Pairs one area's id and name with a list of PointBean. The list is stored and returned by
 * reference, and it stays null until setPbLst is called.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class AreaMutPointsBean {
    private String areaId;
    private String areaName;
    private List<PointBean> pbLst;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<PointBean> getPbLst() {
        return pbLst;
    }

    public void setPbLst(List<PointBean> pbLst) {
        this.pbLst = pbLst;
    }
}
