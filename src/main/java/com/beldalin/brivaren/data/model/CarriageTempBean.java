/*
 * Carries one snapshot as text fields: address, alarm status, cjTime, regname, vehicle id and
 * name, and the yl status, temperature and time. It also holds an org.json JSONArray, areaTHArr,
 * for nested entries. Nothing is parsed or checked here; the JSON array in particular is kept as
 * raw JSON, not as typed beans.
 */
package com.beldalin.brivaren.data.model;

import org.json.JSONArray;

public class CarriageTempBean {
    private String address;
    private String alarmStatus;
    /**
     * Stored and returned by reference, so elements a caller adds or changes after getAreaTHArr
     * are seen by every later reader of this bean.
     */
    private JSONArray areaTHArr;
    private String cjTime;
    private String regname;
    private String vehicleId;
    private String vehicleName;
    private String ylStatus;
    /**
     * Text, so a reading such as "4.5" must be parsed before any numeric comparison; as strings,
     * "12" sorts before "4.5".
     */
    private String ylTemperaure;
    private String ylTime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public JSONArray getAreaTHArr() {
        return areaTHArr;
    }

    public void setAreaTHArr(JSONArray areaTHArr) {
        this.areaTHArr = areaTHArr;
    }

    public String getCjTime() {
        return cjTime;
    }

    public void setCjTime(String cjTime) {
        this.cjTime = cjTime;
    }

    public String getRegname() {
        return regname;
    }

    public void setRegname(String regname) {
        this.regname = regname;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getYlStatus() {
        return ylStatus;
    }

    public void setYlStatus(String ylStatus) {
        this.ylStatus = ylStatus;
    }

    public String getYlTemperaure() {
        return ylTemperaure;
    }

    public void setYlTemperaure(String ylTemperaure) {
        this.ylTemperaure = ylTemperaure;
    }

    public void setYlTime(String ylTime) {
        this.ylTime = ylTime;
    }
}
