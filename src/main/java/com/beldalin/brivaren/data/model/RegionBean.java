/*
 * Mutable record of twenty-six string fields, each with a getter and setter that store or return
 * the reference unchanged. Nothing here parses, validates or relates one field to another, so
 * every value stays text and every field is null until it is set.
 */
package com.beldalin.brivaren.data.model;

public class RegionBean {
    /**
     * Held as a string, so any arithmetic on it needs the caller to parse it and handle text that
     * is not a number.
     */
    private String areaAcReage;
    private String areaCode;
    private String areaColor;
    private String areaId;
    /**
     * areaLonLat and areaLonLatGoogle are independent fields, and setting one leaves the other
     * untouched. A caller that changes one must update the other itself if the two are meant to
     * match.
     */
    private String areaLonLat;
    private String areaLonLatGoogle;
    private String areaName;
    private String categoryId;
    private String categoryName;
    private String customerCode;
    private String imgUrl;
    private String inLayer;
    /**
     * latCenter and lonCenter are stored separately from lonLatCenterGoogle, and no code here
     * derives either form from the other.
     */
    private String latCenter;
    private String lonCenter;
    private String lonLatCenterGoogle;
    private String orgId;
    private String orgName;
    private String position;
    private String range;
    private String remark;
    /**
     * shareMode and shareModeStr are also set independently; nothing keeps the text form in step
     * with shareMode.
     */
    private String shareMode;
    private String shareModeStr;
    private String systemType;
    private String titleColor;
    private String typeId;
    private String userName;

    /**
     * Returns the stored reference directly; because String is immutable, callers cannot change
     * the bean through it.
     */
    public String getAreaAcReage() {
        return areaAcReage;
    }

    /**
     * Accepts null and empty strings alike; later reads return exactly what was passed.
     */
    public void setAreaAcReage(String areaAcReage) {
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

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaLonLat() {
        return areaLonLat;
    }

    public void setAreaLonLat(String areaLonLat) {
        this.areaLonLat = areaLonLat;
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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    /**
     * The string is stored as given, with no check that it is well formed.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getInLayer() {
        return inLayer;
    }

    public void setInLayer(String inLayer) {
        this.inLayer = inLayer;
    }

    /**
     * Any conversion of this text is left to the caller, which must also cope with null.
     */
    public String getLatCenter() {
        return latCenter;
    }

    public void setLatCenter(String latCenter) {
        this.latCenter = latCenter;
    }

    public String getLonCenter() {
        return lonCenter;
    }

    public void setLonCenter(String lonCenter) {
        this.lonCenter = lonCenter;
    }

    public String getLonLatCenterGoogle() {
        return lonLatCenterGoogle;
    }

    public void setLonLatCenterGoogle(String lonLatCenterGoogle) {
        this.lonLatCenterGoogle = lonLatCenterGoogle;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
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

    /**
     * range is a plain string field here, with no bounds or format check.
     */
    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShareMode() {
        return shareMode;
    }

    public void setShareMode(String shareMode) {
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

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * As with every setter in this class, the last call wins and no earlier value is kept.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
