/*
 * Holds six string fields for one vehicle: the accSts and onlineSts status strings, a center id, a
 * channel, and the vehicle's id and name. Each field has a plain getter and setter and starts as
 * null, so a reader must handle null for any field that was never set.
 */
package com.beldalin.brivaren.data.model;

public class SelCarHisTagsBean {
    /**
     * Both status fields are plain strings, so no range or value check happens when they are set.
     */
    private String accSts;
    private String centerId;
    private String channel;
    private String onlineSts;
    private String vehicleId;
    private String vehicleName;

    public String getAccSts() {
        return accSts;
    }

    public void setAccSts(String accSts) {
        this.accSts = accSts;
    }

    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOnlineSts() {
        return onlineSts;
    }

    public void setOnlineSts(String onlineSts) {
        this.onlineSts = onlineSts;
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
}
