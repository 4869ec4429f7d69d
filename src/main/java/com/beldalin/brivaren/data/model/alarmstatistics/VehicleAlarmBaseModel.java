package com.beldalin.brivaren.data.model.alarmstatistics;

/**
 * Vehicle and department heading of the alarm summary report, read by Gson from "result".
 */
public class VehicleAlarmBaseModel {
    private String vehicleNo;
    private String orgName;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getOrgName() {
        return orgName;
    }
}
