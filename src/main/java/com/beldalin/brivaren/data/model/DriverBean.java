/*
 * Stores one driver together with a linked vehicle: the driver's id, name, phone and status; the
 * vehicle's id, name, type, length and weight; a sortLetters key; and a checked flag. Vehicle
 * measures are strings, so comparing lengths or weights needs parsing first. The class keeps no
 * invariants: any field may be null, and the driver and vehicle parts can be changed
 * independently.
 */
package com.beldalin.brivaren.data.model;

public class DriverBean {
    private String driverId;
    private String driverName;
    private String driverPhone;
    private String driverStatus;
    /**
     * Set separately from driverName. Nothing here derives it, so it must be updated together with
     * the name if lists are ordered by it.
     */
    private String sortLetters;
    private String vehicleId;
    /**
     * Text, so comparing "12" with "9.6" as strings puts "12" first; parse before numeric
     * ordering.
     */
    private String vehicleLength;
    private String vehicleName;
    private String vehicleType;
    private String vehicleWeight;
    /**
     * Starts false for every new instance and changes only through setChecked.
     */
    private boolean checked;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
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

    public String getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(String driverStatus) {
        this.driverStatus = driverStatus;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
