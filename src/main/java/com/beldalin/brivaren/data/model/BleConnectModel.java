/*
 * Carries the values that BleConnectModelDao writes to and reads from one row. The Dao fills an
 * instance either through the eight-argument constructor or through the setters, in the same field
 * order.
 */
package com.beldalin.brivaren.data.model;

/**
 * One Bluetooth lock connection record kept until it is reported (greenDAO entity, table
 * ble_connect).
 */
public class BleConnectModel {
    /**
     * A boxed Long, so an unsaved record can hold null. The Dao then leaves the key unbound, the
     * AUTOINCREMENT column assigns one, and updateKeyAfterInsert writes the row id back here.
     */
    private Long id;
    private String mac;
    private String dataTerminalId;
    /**
     * operateType and resource are primitive ints with NOT NULL columns, so an unset value is
     * stored as 0.
     */
    private int operateType;
    private String operateTime;
    private int resource;
    /**
     * lon and lat are primitive doubles that default to 0.0, so a record saved without a position
     * is stored at 0, 0.
     */
    private double lon;
    private double lat;

    public BleConnectModel() {
    }

    public BleConnectModel(Long id, String mac, String dataTerminalId, int operateType, String operateTime, int resource, double lon, double lat) {
        this.id = id;
        this.mac = mac;
        this.dataTerminalId = dataTerminalId;
        this.operateType = operateType;
        this.operateTime = operateTime;
        this.resource = resource;
        this.lon = lon;
        this.lat = lat;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDataTerminalId() {
        return dataTerminalId;
    }

    public void setDataTerminalId(String dataTerminalId) {
        this.dataTerminalId = dataTerminalId;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
