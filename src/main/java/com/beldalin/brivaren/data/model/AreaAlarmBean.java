/*
 * Holds one vehicle-and-area alarm record, with every value kept as a String, even those that look
 * numeric. A reader that needs a number or a flag must parse the text, and any field that was
 * never set is null. The setters store values as given, with no checks.
 */
package com.beldalin.brivaren.data.model;

public class AreaAlarmBean {
    private String alarmStatus;
    private String alarmTimes;
    private String areaName;
    private String inAreaAlarm;
    private String inAreaPreAlarm;
    private String indexId;
    private String outAreaAlarm;
    private String vehicleName;
    /**
     * areaId and vehicleId have setters but no getters in this class, so they can be stored in the
     * bean but not read back through its methods.
     */
    private String areaId;
    private String vehicleId;

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getAlarmTimes() {
        return alarmTimes;
    }

    public void setAlarmTimes(String alarmTimes) {
        this.alarmTimes = alarmTimes;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getInAreaAlarm() {
        return inAreaAlarm;
    }

    public void setInAreaAlarm(String inAreaAlarm) {
        this.inAreaAlarm = inAreaAlarm;
    }

    public String getInAreaPreAlarm() {
        return inAreaPreAlarm;
    }

    public void setInAreaPreAlarm(String inAreaPreAlarm) {
        this.inAreaPreAlarm = inAreaPreAlarm;
    }

    public String getIndexId() {
        return indexId;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

    public String getOutAreaAlarm() {
        return outAreaAlarm;
    }

    public void setOutAreaAlarm(String outAreaAlarm) {
        this.outAreaAlarm = outAreaAlarm;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
