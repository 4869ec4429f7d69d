/*
 * Holds one label record as seven strings: codes and names for the label, for an area and for a
 * pgateway, plus isHasBind. Every field stays null until its setter is called.
 */
package com.beldalin.brivaren.data.model;

public class BindLablesBean {
    private String areaCode;
    private String areaName;
    /**
     * Kept as a String despite the "is" prefix. Its getter is getIsHasBind and returns text, not a
     * boolean, so callers compare strings.
     */
    private String isHasBind;
    private String lableCode;
    private String lableName;
    private String pgatewayCode;
    private String pgatewayName;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getIsHasBind() {
        return isHasBind;
    }

    public void setIsHasBind(String isHasBind) {
        this.isHasBind = isHasBind;
    }

    public String getLableCode() {
        return lableCode;
    }

    public void setLableCode(String lableCode) {
        this.lableCode = lableCode;
    }

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    public String getPgatewayCode() {
        return pgatewayCode;
    }

    public void setPgatewayCode(String pgatewayCode) {
        this.pgatewayCode = pgatewayCode;
    }

    public String getPgatewayName() {
        return pgatewayName;
    }

    public void setPgatewayName(String pgatewayName) {
        this.pgatewayName = pgatewayName;
    }
}
