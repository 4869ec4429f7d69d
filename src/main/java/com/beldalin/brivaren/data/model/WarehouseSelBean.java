/*
 * Holds one warehouse option for selection: corpId, warehouse id and name, and area, point and
 * equipment counts. All are strings with plain accessors and no defaults, so any getter can return
 * null.
 */
package com.beldalin.brivaren.data.model;

public class WarehouseSelBean {
    private String corpId;
    private String warehouseId;
    private String warehouseName;
    /**
     * Counts are strings; for example "3" must be parsed to 3 before any sum or comparison.
     */
    private String areaCnt;
    private String pointCnt;
    private String equipCnt;

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getAreaCnt() {
        return areaCnt;
    }

    public void setAreaCnt(String areaCnt) {
        this.areaCnt = areaCnt;
    }

    public String getPointCnt() {
        return pointCnt;
    }

    public void setPointCnt(String pointCnt) {
        this.pointCnt = pointCnt;
    }

    public String getEquipCnt() {
        return equipCnt;
    }

    public void setEquipCnt(String equipCnt) {
        this.equipCnt = equipCnt;
    }



}
