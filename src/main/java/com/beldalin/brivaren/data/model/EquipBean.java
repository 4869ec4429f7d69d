/*
 * Mutable record for one piece of equipment. It groups the identity strings, three reading lists
 * typed EquipTBean, EquipHBean and EquipTHBean, summary strings such as maxT, minT and avgT with
 * their H counterparts, and a selection flag. A second group of fields, declared after the
 * accessors, holds address, elec, start and end times, equipNo, goodsName and related strings.
 * Every value is stored as given; the class computes nothing and keeps no link between the lists
 * and the summary strings.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class EquipBean {
    private String equipName, equipCode, equipId, equipTypeName, equipTypeId;
    /**
     * The list setters store the caller's reference, so later changes the caller makes to that
     * list show through the getters; each list is null until set.
     */
    private List<EquipTBean> equipTLst;
    private List<EquipHBean> equipHLst;
    private List<EquipTHBean> equipTHLst;
    /**
     * Summary values are kept as strings, so any numeric comparison or formatting must parse them
     * first; they are null until set.
     */
    private String maxT;
    private String minT;
    private String maxH;
    private String minH;
    /**
     * num is a separate string with no tie to the list sizes; replacing a list does not update it.
     */
    private String num;
    private String placeName;
    /**
     * pickTime is a plain string, so its format is whatever the caller supplies.
     */
    private String pickTime;
    private String avgT;
    private String avgH;
    /**
     * Starts false and changes only through setChecked.
     */
    private boolean isChecked = false;

    public List<EquipTBean> getEquipTLst() {
        return equipTLst;
    }

    public void setEquipTLst(List<EquipTBean> equipTLst) {
        this.equipTLst = equipTLst;
    }

    public List<EquipHBean> getEquipHLst() {
        return equipHLst;
    }

    public void setEquipHLst(List<EquipHBean> equipHLst) {
        this.equipHLst = equipHLst;
    }

    public List<EquipTHBean> getEquipTHLst() {
        return equipTHLst;
    }

    public void setEquipTHLst(List<EquipTHBean> equipTHLst) {
        this.equipTHLst = equipTHLst;
    }

    public String getPickTime() {
        return pickTime;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getAvgT() {
        return avgT;
    }

    public void setAvgT(String avgT) {
        this.avgT = avgT;
    }

    public String getAvgH() {
        return avgH;
    }

    public void setAvgH(String avgH) {
        this.avgH = avgH;
    }

    public String getMaxT() {
        return maxT;
    }

    public void setMaxT(String maxT) {
        this.maxT = maxT;
    }

    public String getMaxH() {
        return maxH;
    }

    public void setMaxH(String maxH) {
        this.maxH = maxH;
    }

    public String getMinT() {
        return minT;
    }

    public void setMinT(String minT) {
        this.minT = minT;
    }

    public String getMinH() {
        return minH;
    }

    public void setMinH(String minH) {
        this.minH = minH;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public String getEquipCode() {
        return equipCode;
    }

    public void setEquipCode(String equipCode) {
        this.equipCode = equipCode;
    }

    public String getEquipId() {
        return equipId;
    }

    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }

    public String getEquipTypeName() {
        return equipTypeName;
    }

    public void setEquipTypeName(String equipTypeName) {
        this.equipTypeName = equipTypeName;
    }

    public String getEquipTypeId() {
        return equipTypeId;
    }

    public void setEquipTypeId(String equipTypeId) {
        this.equipTypeId = equipTypeId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * These fields are independent of the reading lists above; setting startTime and endTime does
     * not filter equipTLst or the other lists.
     */
    private String address;
    private String elec;
    private String startTime;
    private String endTime;
    private String equipNo;
    private String equipType;
    private String goodsName;
    private String gpsTime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getElec() {
        return elec;
    }

    public void setElec(String elec) {
        this.elec = elec;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEquipNo() {
        return equipNo;
    }

    public void setEquipNo(String equipNo) {
        this.equipNo = equipNo;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }
}
