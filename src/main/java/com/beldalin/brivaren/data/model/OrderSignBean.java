/*
 * Holds one record made of string fields plus a list of GoodsOdBean items, all read and replaced
 * through getters and setters without checks.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class OrderSignBean {
    /**
     * arriveTime, gpsTime and time are three separate String timestamps, with no format fixed
     * here.
     */
    private String arriveTime;
    private String driver;
    /**
     * getGobLst returns the stored list itself and setGobLst keeps the reference it is given, so
     * edits made through either side are seen by both. The field is null until set.
     */
    private List<GoodsOdBean> gobLst;
    private String gpsAddress;
    private String gpsTime;
    /**
     * phone is free text, and no format is checked.
     */
    private String phone;
    private String planNo;
    private String regName;
    private String storeName;
    private String time;

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public List<GoodsOdBean> getGobLst() {
        return gobLst;
    }

    public void setGobLst(List<GoodsOdBean> gobLst) {
        this.gobLst = gobLst;
    }

    public String getGpsAddress() {
        return gpsAddress;
    }

    public void setGpsAddress(String gpsAddress) {
        this.gpsAddress = gpsAddress;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlanNo() {
        return planNo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
