/*
 * Holds one stop record of a monitored trip as a serializable, mutable value. It carries a store
 * name and address, a coordinate pair, expected and actual arrive and leave times with status and
 * temperature text, and two alarm lists. Each value is stored and returned exactly as set, with no
 * parsing, checks or derived data. Times and temperatures stay text throughout.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID, toString, equals or hashCode is declared. Changing the fields alters the
 * computed serial version, and equals compares identity only.
 */
public class TransMonitorDetailItemBean implements Serializable {
    private String address ;
    /**
     * Kept apart from toNextAlarmLst; nothing here merges or copies between the two lists. Both
     * getters return the stored list itself, not a copy.
     */
    private List<String> alarmLst;
    private String arriveStatus;
    private String arriveTemperature;
    /**
     * Times are plain Strings, so ordering or comparing them as times needs parsing by the caller.
     * arriveTimeRk is a separate field set on its own, as is leaveTimeRk.
     */
    private String arriveTime;
    private String arriveTimeRk;
    private String expArriveTime;
    private String expLeaveTime;
    /**
     * Primitive double, 0.0 until set. Through the getter an unset coordinate cannot be told apart
     * from a real 0.0.
     */
    private double lat;
    private String leaveStatus;
    /**
     * The accessors keep this spelling (getLeaveTemperatue/setLeaveTemperatue), so property names
     * derived from them do too.
     */
    private String leaveTemperatue;
    private String leaveTime;
    private String leaveTimeRk;
    private double lon;
    private String passType;
    private String storeName;
    private List<String> toNextAlarmLst;

    public List<String> getToNextAlarmLst() {
        return toNextAlarmLst;
    }

    public void setToNextAlarmLst(List<String> toNextAlarmLst) {
        this.toNextAlarmLst = toNextAlarmLst;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getArriveTimeRk() {
        return arriveTimeRk;
    }

    public void setArriveTimeRk(String arriveTimeRk) {
        this.arriveTimeRk = arriveTimeRk;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getLeaveTimeRk() {
        return leaveTimeRk;
    }

    public void setLeaveTimeRk(String leaveTimeRk) {
        this.leaveTimeRk = leaveTimeRk;
    }

    public List<String> getAlarmLst() {
        return alarmLst;
    }

    public void setAlarmLst(List<String> alarmLst) {
        this.alarmLst = alarmLst;
    }

    public String getArriveTemperature() {
        return arriveTemperature;
    }

    public void setArriveTemperature(String arriveTemperature) {
        this.arriveTemperature = arriveTemperature;
    }

    public String getLeaveTemperatue() {
        return leaveTemperatue;
    }

    public void setLeaveTemperatue(String leaveTemperatue) {
        this.leaveTemperatue = leaveTemperatue;
    }

    public String getArriveStatus() {
        return arriveStatus;
    }

    public void setArriveStatus(String arriveStatus) {
        this.arriveStatus = arriveStatus;
    }

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(String leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public String getExpArriveTime() {
        return expArriveTime;
    }

    public void setExpArriveTime(String expArriveTime) {
        this.expArriveTime = expArriveTime;
    }

    public String getExpLeaveTime() {
        return expLeaveTime;
    }

    public void setExpLeaveTime(String expLeaveTime) {
        this.expLeaveTime = expLeaveTime;
    }

    public String getPassType() {
        return passType;
    }

    public void setPassType(String passType) {
        this.passType = passType;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
