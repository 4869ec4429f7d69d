/*
 * Gathers the display state for one vehicle. It holds name, id and status strings, GPS time,
 * position, address and area name, the latest CarriageTHDataBean row, and lists of
 * CarriageTHDataBean, OpenDoorBean and CarriageTHchangeBean entries. A currentRoute number and a
 * loading flag complete it. It only stores references: lists go in and come out as the same
 * objects, so whoever fills them shares them with every reader.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class CarriageTemBean {
    private String regname;
    private String vehicleId;
    private String vStatus;
    private String gpsTime;
    private String expInfo;
    private String alarmInfo;
    private String address;
    /**
     * lat and lon read 0.0 when unset, which is itself a valid coordinate, so an unset position
     * cannot be told from one at 0,0.
     */
    private double lat;
    private double lon;
    /**
     * A separate reference; nothing here keeps it equal to any element of cthLst.
     */
    private CarriageTHDataBean latestTh;
    private List<CarriageTHDataBean> cthLst;
    private List<OpenDoorBean> odbLst;
    private List<CarriageTHchangeBean> changeLst;
    /**
     * Reads 0 until set; no range is enforced.
     */
    private int currentRoute;
    /**
     * Starts true, so a new instance reports loading until setLoading(false) is called.
     */
    private boolean isLoading = true;
    private String areaName;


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

    /**
     * Lowercase v after get means introspection sees property vStatus, matching the field.
     */
    public String getvStatus() {
        return vStatus;
    }

    public void setvStatus(String vStatus) {
        this.vStatus = vStatus;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public String getExpInfo() {
        return expInfo;
    }

    public void setExpInfo(String expInfo) {
        this.expInfo = expInfo;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public CarriageTHDataBean getLatestTh() {
        return latestTh;
    }

    public void setLatestTh(CarriageTHDataBean latestTh) {
        this.latestTh = latestTh;
    }

    public List<CarriageTHDataBean> getCthLst() {
        return cthLst;
    }

    public void setCthLst(List<CarriageTHDataBean> cthLst) {
        this.cthLst = cthLst;
    }

    public List<CarriageTHchangeBean> getChangeLst() {
        return changeLst;
    }

    public void setChangeLst(List<CarriageTHchangeBean> changeLst) {
        this.changeLst = changeLst;
    }

    public int getCurrentRoute() {
        return currentRoute;
    }

    public void setCurrentRoute(int currentRoute) {
        this.currentRoute = currentRoute;
    }

    /**
     * Exposed as isLoading() and setLoading, so the bean property is loading, not isLoading.
     */
    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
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

    public List<OpenDoorBean> getOdbLst() {
        return odbLst;
    }

    public void setOdbLst(List<OpenDoorBean> odbLst) {
        this.odbLst = odbLst;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
