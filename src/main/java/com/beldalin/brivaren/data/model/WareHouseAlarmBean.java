/*
 * Holds one alarm entry for a warehouse area: remark, status, time, type, area name and warehouse
 * name, all strings with plain getters and setters and null until set.
 */
package com.beldalin.brivaren.data.model;

public class WareHouseAlarmBean {
    private String alarmRemark;
    /**
     * alarmStatus and alarmType are free text, so no set of allowed values is enforced here.
     */
    private String alarmStatus;
    /**
     * alarmTime stays a string, so comparing two alarmTime values compares text, not time.
     */
    private String alarmTime;
    private String alarmType;
    private String areaName;
    private String warehouseName;

    public String getAlarmRemark() {
        return alarmRemark;
    }

    public void setAlarmRemark(String alarmRemark) {
        this.alarmRemark = alarmRemark;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
