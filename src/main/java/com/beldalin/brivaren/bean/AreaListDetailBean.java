/*
 * Carries one area's details, including coordinates, as a Serializable bean: 34 private fields,
 * each with a plain getter and setter, plus a toString for logging. Values only pass through,
 * since no accessor converts, validates or links fields, so paired numeric and text forms and the
 * parallel coordinate strings must each be set by the caller. Unset numbers read as 0 or 0.0, and
 * unset strings as null.
 */
package com.beldalin.brivaren.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's shape.
 * Adding, removing or retyping a field changes it and stops older serialized copies from being
 * read back.
 */
public class AreaListDetailBean implements Serializable
{

    private String createdTimeStr;
    private String position;
    private int categoryId;
    /**
     * Holds the centre as text in two forms, this one and lonLatCenterGoogle, kept apart from the
     * latCenter and lonCenter doubles; nothing here converts between them.
     */
    private String lonLatCenterBaid;
    private double latCenter;
    private int shareMode;
    private String userName;
    private int typeId;
    private int areaId;
    private String imgUrl;
    private String lonLatCenterGoogle;
    private String systemType;
    private String areaColor;
    private double lonCenter;
    private String areaName;
    private String categoryName;
    private String areaLonLatBaid;
    private String remark;
    private int inLayer;
    private String areaCode;
    private int range;
    private int orgId;
    private String orgName;
    private String customerCode;
    private String modifiedTimeStr;
    /**
     * Area size as a double; toString prints it in Java's default double format, for example
     * 1500.0, or 1.5E7 for fifteen million.
     */
    private double areaAcReage;
    private long createdTime;
    private int number;
    private long modifiedTime;
    private String areaLonLatGoogle;
    private String shareModeStr;
    /**
     * Holds the boundary as text in three parallel forms: this unsuffixed one and the ones
     * suffixed Baid and Google. Each has its own setter, and none is derived from another.
     */
    private String areaLonLat;
    /**
     * A second integer identifier, held separately from areaId; neither is derived from the other.
     */
    private int gisAreaInfoId;

    /**
     * Declared apart from the other fields, but still serialized and printed like them.
     */
    private String titleColor;

    /**
     * Lists all 34 fields in alphabetical order. Strings are wrapped in single quotes and numbers
     * are not, so areaId 7 with areaName North prints as areaId=7, areaName='North', and a null
     * string prints as 'null'.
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

    public double getAreaAcReage() {
        return areaAcReage;
    }

    /**
     * Stores the value as given; negative or NaN sizes are not rejected.
     */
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

    public long getCreatedTime() {
        return createdTime;
    }

    /**
     * Changes only the numeric creation time; createdTimeStr keeps its old text until
     * setCreatedTimeStr is called.
     */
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
        // Stored as given; nothing checks that the text is a well-formed address.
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

    /**
     * Latitude and longitude centres are separate doubles. Setting one leaves the other, and the
     * centre strings, unchanged.
     */
    public void setLatCenter(double latCenter) {
        this.latCenter = latCenter;
    }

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

    /**
     * Like setCreatedTime, this leaves modifiedTimeStr as it was.
     */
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
        // Any int, including zero or a negative value, is stored unchanged.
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

    /**
     * Any int is accepted; no bound or unit is applied here.
     */
    public void setRange(int range) {
        this.range = range;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getShareMode() {
        return shareMode;
    }

    /**
     * Changes only the numeric mode; shareModeStr is not refreshed to match.
     */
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
     * Like every setter here, this keeps the string as given, including null or empty.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
