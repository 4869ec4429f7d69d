/*
 * Gathers one vehicle's location detail: alarm and exception text, GPS time, road and place names,
 * speed, odometer and oil, four numbered h values, four numbered t values each paired with its own
 * time string, vehicle attributes, and a list of WireBean entries. Every field is a string apart
 * from that list, and every accessor stores or returns its value unchanged, so parsing, unit
 * handling and null checks fall to the caller.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class LocationDetailBean {
    /**
     * alarmStatus and alarmInfo are separate strings, and excInfo a third; nothing here relates a
     * status to its text.
     */
    private String alarmInfo;
    private String alarmStatus;
    private String driverName;
    private String excInfo;
    /**
     * GPSTime keeps its capitals, so its accessors are getGPSTime and setGPSTime rather than the
     * camel-case form the other fields use.
     */
    private String GPSTime;
    /**
     * The h values have no time fields of their own, unlike the t values.
     */
    private String h1;
    private String h2;
    private String h3;
    private String h4;
    /**
     * isGetWay and isOwnCar are strings, not booleans, so callers must compare their text and
     * handle null.
     */
    private String isGetWay;
    private String isOwnCar;
    /**
     * odometer, oil and speed are text, so any arithmetic or threshold check needs parsing with a
     * guard for null or malformed values.
     */
    private String odometer;
    private String oil;
    private String placeName;
    private String pointInfo;
    private String roadName;
    private String speed;
    /**
     * Each t value has a matching time field, t1 with t1Time and so on; they are set separately,
     * so nothing ensures a value and its time come from the same reading.
     */
    private String t1;
    private String t1Time;
    private String t2;
    private String t2Time;
    private String t3;
    private String t3Time;
    private String t4;
    private String t4Time;
    /**
     * tempSta is one string beside the four t values, and no code here derives it from them.
     */
    private String tempSta;
    /**
     * vehicleBoxLength and vehicleWeight are text as well, with no unit attached in this class.
     */
    private String vehicleBoxLength;
    private String vehicleId;
    private String vehicleName;
    /**
     * vehicleStatus is text with no values defined here, so its meaning is set by whatever fills
     * the bean.
     */
    private String vehicleStatus;
    private String vehicleType;
    private String vehicleWeight;
    /**
     * wbLst is stored and returned by reference, so changes made to the returned list are visible
     * through this bean; it is null until set.
     */
    private List<WireBean> wbLst;
    /**
     * telPhone has a setter but no getter in this class.
     */
    private String telPhone;

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getExcInfo() {
        return excInfo;
    }

    public void setExcInfo(String excInfo) {
        this.excInfo = excInfo;
    }

    public String getGPSTime() {
        return GPSTime;
    }

    public void setGPSTime(String GPSTime) {
        this.GPSTime = GPSTime;
    }

    public String getH1() {
        return h1;
    }

    public void setH1(String h1) {
        this.h1 = h1;
    }

    public String getH2() {
        return h2;
    }

    public void setH2(String h2) {
        this.h2 = h2;
    }

    public String getH3() {
        return h3;
    }

    public void setH3(String h3) {
        this.h3 = h3;
    }

    public String getH4() {
        return h4;
    }

    public void setH4(String h4) {
        this.h4 = h4;
    }

    public String getIsGetWay() {
        return isGetWay;
    }

    public void setIsGetWay(String isGetWay) {
        this.isGetWay = isGetWay;
    }

    public String getIsOwnCar() {
        return isOwnCar;
    }

    public void setIsOwnCar(String isOwnCar) {
        this.isOwnCar = isOwnCar;
    }

    public String getOdometer() {
        return odometer;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(String pointInfo) {
        this.pointInfo = pointInfo;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getT1Time() {
        return t1Time;
    }

    public void setT1Time(String t1Time) {
        this.t1Time = t1Time;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getT2Time() {
        return t2Time;
    }

    public void setT2Time(String t2Time) {
        this.t2Time = t2Time;
    }

    public String getT3() {
        return t3;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public String getT3Time() {
        return t3Time;
    }

    public void setT3Time(String t3Time) {
        this.t3Time = t3Time;
    }

    public String getT4() {
        return t4;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    public String getT4Time() {
        return t4Time;
    }

    public void setT4Time(String t4Time) {
        this.t4Time = t4Time;
    }

    public String getTempSta() {
        return tempSta;
    }

    public void setTempSta(String tempSta) {
        this.tempSta = tempSta;
    }

    public String getVehicleBoxLength() {
        return vehicleBoxLength;
    }

    public void setVehicleBoxLength(String vehicleBoxLength) {
        this.vehicleBoxLength = vehicleBoxLength;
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

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleWeight() {
        return vehicleWeight;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public List<WireBean> getWbLst() {
        return wbLst;
    }

    public void setWbLst(List<WireBean> wbLst) {
        this.wbLst = wbLst;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }
}
