/*
 * Stores one equipment record with address, elec, code, name, type, a charging marker and a time,
 * all as strings. isCharging is text, not a boolean, so a caller must compare it against whatever
 * values the producer uses. elec likewise needs parsing before any arithmetic.
 */
package com.beldalin.brivaren.data.model;

public class EquipChargeBean {
    private String address;
    private String elec;
    private String equipCode;
    private String equipName;
    private String equipType;
    private String isCharging;
    /**
     * Text; no parsing or format check happens here.
     */
    private String time;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getElec() {
        return elec;
    }

    public void setElec(String elec) {
        this.elec = elec;
    }

    public String getEquipCode() {
        return equipCode;
    }

    public void setEquipCode(String equipCode) {
        this.equipCode = equipCode;
    }

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public String getIsCharging() {
        return isCharging;
    }

    public void setIsCharging(String isCharging) {
        this.isCharging = isCharging;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
