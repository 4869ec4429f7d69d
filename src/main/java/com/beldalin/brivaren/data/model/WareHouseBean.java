/*
 * Holds one warehouse summary row: code, name, and counts of areas, labels and unbound items, all
 * as strings, plus a share flag. The counts need parsing before they can be compared or added.
 */
package com.beldalin.brivaren.data.model;

public class WareHouseBean {
    private String warehouseCode;//仓库编码
    private String warehouseName;//仓库名称
    private String areaCnt;//区域数量
    private String lablesCnt;//标签数量
    private String unbindCnt;//未绑定数量
    /**
     * Kept as an int rather than a boolean; it is 0 until setIsShare is called.
     */
    private int isShare;//是否共享

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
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

    public String getLablesCnt() {
        return lablesCnt;
    }

    public void setLablesCnt(String lablesCnt) {
        this.lablesCnt = lablesCnt;
    }

    public String getUnbindCnt() {
        return unbindCnt;
    }

    public void setUnbindCnt(String unbindCnt) {
        this.unbindCnt = unbindCnt;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int share) {
        isShare = share;
    }
}
