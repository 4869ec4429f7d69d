/*
 * Holds one area of a warehouse detail: a numeric id, name, point count, bound-equipment count,
 * remark, and a list of per-point binding beans.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class WarehouseDetailAreaBean {
    /**
     * An int here, while WarehouseChartBean keeps areaId as a String, so matching the two needs a
     * conversion.
     */
    private int areaId;
    private String areaName;
    private int pointCnt;
    private int bindEquipCnt;
    private String areaRemark;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getPointCnt() {
        return pointCnt;
    }

    public void setPointCnt(int pointCnt) {
        this.pointCnt = pointCnt;
    }

    public int getBindEquipCnt() {
        return bindEquipCnt;
    }

    public void setBindEquipCnt(int bindEquipCnt) {
        this.bindEquipCnt = bindEquipCnt;
    }

    public String getAreaRemark() {
        return areaRemark;
    }

    public void setAreaRemark(String areaRemark) {
        this.areaRemark = areaRemark;
    }

    /**
     * Null until setPbbLst is called. The list is kept by reference, so later changes the caller
     * makes to it show through.
     */
    private List<PointBindEquipBean> pbbLst;

    public List<PointBindEquipBean> getPbbLst() {
        return pbbLst;
    }

    public void setPbbLst(List<PointBindEquipBean> pbbLst) {
        this.pbbLst = pbbLst;
    }
}
