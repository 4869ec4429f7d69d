/*
 * Holds one store's corpId, storeId and storeName along with equipCnt, freezerCnt and pointCnt.
 * Every field is a plain string with a getter and setter, and is null until set.
 */
package com.beldalin.brivaren.data.model;

public class StoreSelBean {
    private String corpId;
    /**
     * The three count fields are strings, so a reader must parse them and decide what to do with
     * null or non-numeric text before doing any arithmetic.
     */
    private String equipCnt;
    private String freezerCnt;
    private String pointCnt;
    private String storeId;
    private String storeName;

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getEquipCnt() {
        return equipCnt;
    }

    public void setEquipCnt(String equipCnt) {
        this.equipCnt = equipCnt;
    }

    public String getFreezerCnt() {
        return freezerCnt;
    }

    public void setFreezerCnt(String freezerCnt) {
        this.freezerCnt = freezerCnt;
    }

    public String getPointCnt() {
        return pointCnt;
    }

    public void setPointCnt(String pointCnt) {
        this.pointCnt = pointCnt;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
