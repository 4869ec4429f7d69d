/*
 * Stores one record of an opening and a closing as eight Strings: a time, address and area for
 * each side, plus sn and times. Every field starts null, nothing is parsed or checked, and the two
 * sides are set independently, so a record may hold one side only.
 */
package com.beldalin.brivaren.data.model;

public class ColdAnalysDtBean {

    private String sn;
    private String times;
    private String openTime;
    private String openAddress;
    private String closeTime;
    private String closeAddress;
    /**
     * Named area rather than openArea, so callers and bean tools see it as area even though it
     * pairs with closeArea.
     */
    private String area;
    private String closeArea;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getOpenAddress() {
        return openAddress;
    }

    public void setOpenAddress(String openAddress) {
        this.openAddress = openAddress;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getCloseAddress() {
        return closeAddress;
    }

    public void setCloseAddress(String closeAddress) {
        this.closeAddress = closeAddress;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCloseArea() {
        return closeArea;
    }

    public void setCloseArea(String closeArea) {
        this.closeArea = closeArea;
    }

}
