/*
 * Holds one transport plan summary as a plain mutable value. It carries plan ids, name and status,
 * start and end store code, name and address, the driver, the latest GPS time and address, and
 * temperature and alarm text. Each field has one getter/setter pair that stores and returns the
 * value unchanged, with no checks or derived data. Nearly all values are Strings, so
 * numeric-looking ones must be parsed by callers.
 */
package com.beldalin.brivaren.data.model;

/**
 * Unlike the two other beans in this document, this class does not implement Serializable. Writing
 * an instance through Java serialization, including as a field of a Serializable object, fails
 * with NotSerializableException.
 */
public class TransPlanBena {
    /**
     * transPlanId and transPlanNo are separate Strings; setting one does not fill the other.
     */
    private String transPlanId;
    private String transPlanNo;
    /**
     * Independent of the int stat field below. Setting either leaves the other unchanged, and stat
     * reads 0 when never set.
     */
    private String status;
    private String planName;
    private String startStoreNo;//发站编码
    private String startStoreName;//发站名称
    private String startStoreAddrs;//发站的地址
    private String endStoreNo;
    private String endStoreName;
    private String endStoreAddrs;
    /**
     * Held as a String, not a number, so arithmetic needs parsing first, and a null or non-numeric
     * value must be handled there.
     */
    private String pointNums;
    private String regName;
    private String driverName;
    private String driverPhone;
    /**
     * Stored unparsed. The GPS time and gpsAddress are set separately, and nothing here ties them
     * to the same fix.
     */
    private String gpsTime;
    private String gpsAddress;
    private int stat;
    private String temperature;
    private String alarm;
    /**
     * A String rather than a boolean, so any text is accepted and it is null when unset. Callers
     * must compare its content with equals, not ==.
     */
    private String isApp;

    public String getTransPlanNo() {
        return transPlanNo;
    }

    public void setTransPlanNo(String transPlanNo) {
        this.transPlanNo = transPlanNo;
    }

    public String getTransPlanId() {
        return transPlanId;
    }

    public void setTransPlanId(String transPlanId) {
        this.transPlanId = transPlanId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getStartStoreNo() {
        return startStoreNo;
    }

    public void setStartStoreNo(String startStoreNo) {
        this.startStoreNo = startStoreNo;
    }

    public String getStartStoreName() {
        return startStoreName;
    }

    public void setStartStoreName(String startStoreName) {
        this.startStoreName = startStoreName;
    }

    public String getStartStoreAddrs() {
        return startStoreAddrs;
    }

    public void setStartStoreAddrs(String startStoreAddrs) {
        this.startStoreAddrs = startStoreAddrs;
    }

    public String getEndStoreNo() {
        return endStoreNo;
    }

    public void setEndStoreNo(String endStoreNo) {
        this.endStoreNo = endStoreNo;
    }

    public String getEndStoreName() {
        return endStoreName;
    }

    public void setEndStoreName(String endStoreName) {
        this.endStoreName = endStoreName;
    }

    public String getEndStoreAddrs() {
        return endStoreAddrs;
    }

    public void setEndStoreAddrs(String endStoreAddrs) {
        this.endStoreAddrs = endStoreAddrs;
    }

    public String getPointNums() {
        return pointNums;
    }

    public void setPointNums(String pointNums) {
        this.pointNums = pointNums;
    }

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public String getGpsAddress() {
        return gpsAddress;
    }

    public void setGpsAddress(String gpsAddress) {
        this.gpsAddress = gpsAddress;
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public String getIsApp() {
        return isApp;
    }

    public void setIsApp(String isApp) {
        this.isApp = isApp;
    }
}
