/*
 * Holds one area list entry as a mutable, serializable object of thirty-four int, long, double and
 * String fields. Each getter returns its field as stored and each setter overwrites it without
 * checks, so the object carries data and computes nothing. The only logic is toString, which
 * prints every field in declaration order.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java derives the id from the
 * class shape. Adding, removing or retyping a field changes that id, and bytes written before such
 * a change then fail to deserialize with InvalidClassException.
 */
public class AreaListDetailBean implements Serializable {

    /**
     * Unset numeric fields read 0 or 0.0 and unset Strings read null; no field has an initializer.
     */
    private double areaAcReage;
    private String areaCode;
    private String areaColor;
    private int areaId;
    private String areaLonLat;
    private String areaLonLatBaid;
    private String areaLonLatGoogle;
    private String areaName;
    private int categoryId;
    private String categoryName;
    /**
     * createdTime is a long and createdTimeStr a String. Setting one leaves the other as it was,
     * so callers must set both if both are read.
     */
    private long createdTime;
    private String createdTimeStr;
    private String customerCode;
    private int gisAreaInfoId;
    private String imgUrl;
    private int inLayer;
    /**
     * latCenter and lonCenter are doubles, while the lonLatCenter... fields are Strings. No code
     * here derives either from the other, so each must be set on its own.
     */
    private double latCenter;
    private double lonCenter;
    private String lonLatCenterBaid;
    private String lonLatCenterGoogle;
    /**
     * Same pairing as createdTime: a long and a separate String, each changed only by its own
     * setter.
     */
    private long modifiedTime;
    private String modifiedTimeStr;
    private int number;
    private int orgId;
    private String orgName;
    private String position;
    /**
     * Plain int with no bounds; whatever value is set, including a negative one, is kept and
     * printed by toString.
     */
    private int range;
    private String remark;
    private int shareMode;
    private String shareModeStr;
    private String systemType;
    private String titleColor;
    private int typeId;
    private String userName;

    /**
     * Builds one line from all thirty-four fields in declaration order. Numbers appear bare and
     * Strings are wrapped in single quotes; a null String prints as 'null' because concatenation
     * turns null into that text. For areaId 7, areaName "North" and remark unset, the output
     * contains areaId=7, areaName='North' and remark='null', and an unset areaAcReage shows as
     * areaAcReage=0.0. A field added to the class appears here only if a matching line is added.
     */
    @Override
    public String toString() {
        return "AreaListDetailBean{" +
                "areaAcReage=" + areaAcReage +
                ", areaCode='" + areaCode + '\'' +
                ", areaColor='" + areaColor + '\'' +
                ", areaId=" + areaId +
                ", areaLonLat='" + areaLonLat + '\'' +
                ", areaLonLatBaid='" + areaLonLatBaid + '\'' +
                ", areaLonLatGoogle='" + areaLonLatGoogle + '\'' +
                ", areaName='" + areaName + '\'' +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", createdTime=" + createdTime +
                ", createdTimeStr='" + createdTimeStr + '\'' +
                ", customerCode='" + customerCode + '\'' +
                ", gisAreaInfoId=" + gisAreaInfoId +
                ", imgUrl='" + imgUrl + '\'' +
                ", inLayer=" + inLayer +
                ", latCenter=" + latCenter +
                ", lonCenter=" + lonCenter +
                ", lonLatCenterBaid='" + lonLatCenterBaid + '\'' +
                ", lonLatCenterGoogle='" + lonLatCenterGoogle + '\'' +
                ", modifiedTime=" + modifiedTime +
                ", modifiedTimeStr='" + modifiedTimeStr + '\'' +
                ", number=" + number +
                ", orgId=" + orgId +
                ", orgName='" + orgName + '\'' +
                ", position='" + position + '\'' +
                ", range=" + range +
                ", remark='" + remark + '\'' +
                ", shareMode=" + shareMode +
                ", shareModeStr='" + shareModeStr + '\'' +
                ", systemType='" + systemType + '\'' +
                ", titleColor='" + titleColor + '\'' +
                ", typeId=" + typeId +
                ", userName='" + userName + '\'' +
                '}';
    }

    /**
     * Returns the double as stored; no rounding or unit change happens here.
     */
    public double getAreaAcReage() {
        return areaAcReage;
    }

    public void setAreaAcReage(double areaAcReage) {
        this.areaAcReage = areaAcReage;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaColor() {
        return areaColor;
    }

    public void setAreaColor(String areaColor) {
        this.areaColor = areaColor;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaLonLat() {
        return areaLonLat;
    }

    /**
     * Stores the String as given; this class neither parses nor checks its format.
     */
    public void setAreaLonLat(String areaLonLat) {
        this.areaLonLat = areaLonLat;
    }

    public String getAreaLonLatBaid() {
        return areaLonLatBaid;
    }

    public void setAreaLonLatBaid(String areaLonLatBaid) {
        this.areaLonLatBaid = areaLonLatBaid;
    }

    public String getAreaLonLatGoogle() {
        return areaLonLatGoogle;
    }

    public void setAreaLonLatGoogle(String areaLonLatGoogle) {
        this.areaLonLatGoogle = areaLonLatGoogle;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Returns the raw long; the String form lives separately in createdTimeStr and is not derived
     * from it.
     */
    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreatedTimeStr() {
        return createdTimeStr;
    }

    public void setCreatedTimeStr(String createdTimeStr) {
        this.createdTimeStr = createdTimeStr;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public int getGisAreaInfoId() {
        return gisAreaInfoId;
    }

    public void setGisAreaInfoId(int gisAreaInfoId) {
        this.gisAreaInfoId = gisAreaInfoId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getInLayer() {
        return inLayer;
    }

    public void setInLayer(int inLayer) {
        this.inLayer = inLayer;
    }

    public double getLatCenter() {
        return latCenter;
    }

    public void setLatCenter(double latCenter) {
        this.latCenter = latCenter;
    }

    /**
     * Doubles default to 0.0, so an unset centre value reads as 0.0 rather than null; callers
     * cannot tell an unset value from a real 0.0 by its value.
     */
    public double getLonCenter() {
        return lonCenter;
    }

    public void setLonCenter(double lonCenter) {
        this.lonCenter = lonCenter;
    }

    public String getLonLatCenterBaid() {
        return lonLatCenterBaid;
    }

    public void setLonLatCenterBaid(String lonLatCenterBaid) {
        this.lonLatCenterBaid = lonLatCenterBaid;
    }

    public String getLonLatCenterGoogle() {
        return lonLatCenterGoogle;
    }

    public void setLonLatCenterGoogle(String lonLatCenterGoogle) {
        this.lonLatCenterGoogle = lonLatCenterGoogle;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getModifiedTimeStr() {
        return modifiedTimeStr;
    }

    public void setModifiedTimeStr(String modifiedTimeStr) {
        this.modifiedTimeStr = modifiedTimeStr;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * shareMode and shareModeStr, an int and a String, are each set separately; setShareMode does
     * not update the String.
     */
    public int getShareMode() {
        return shareMode;
    }

    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }

    public String getShareModeStr() {
        return shareModeStr;
    }

    public void setShareModeStr(String shareModeStr) {
        this.shareModeStr = shareModeStr;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Last setter; like each other accessor here it neither validates nor copies. A null name is
     * stored and later printed as 'null' by toString.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
