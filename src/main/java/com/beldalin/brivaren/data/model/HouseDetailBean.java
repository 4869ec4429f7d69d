/*
 * Holds one area's current state, made up of temperature and humidity readings, elec, a time,
 * several status strings and two int flags, each stored and returned unchanged.
 */
package com.beldalin.brivaren.data.model;

public class HouseDetailBean {
    private String areaName;
    private String elec;
    private String humidity;
    /**
     * isExceptioin and isOline keep the spelling shown; renaming a field here means renaming its
     * accessors and every call to them.
     */
    private int isExceptioin;
    /**
     * Both int flags read 0 when unset, so an unset value cannot be told apart from an explicit 0.
     */
    private int isOline;
    private String moveStatus;
    /**
     * status1 has a getter but status2 only a setter; the two are independent fields with no
     * shared logic.
     */
    private String status1;
    /**
     * temperature and humidity are text, so comparing them against limits needs parsing with a
     * guard for null or malformed values.
     */
    private String temperature;
    private String time;
    private String unbindStatus;
    private String warnStatus;
    private String status2;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getElec() {
        return elec;
    }

    public void setElec(String elec) {
        this.elec = elec;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public int getIsExceptioin() {
        return isExceptioin;
    }

    public void setIsExceptioin(int isExceptioin) {
        this.isExceptioin = isExceptioin;
    }

    public int getIsOline() {
        return isOline;
    }

    public void setIsOline(int isOline) {
        this.isOline = isOline;
    }

    public String getMoveStatus() {
        return moveStatus;
    }

    public void setMoveStatus(String moveStatus) {
        this.moveStatus = moveStatus;
    }

    public String getStatus1() {
        return status1;
    }

    public void setStatus1(String status1) {
        this.status1 = status1;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUnbindStatus() {
        return unbindStatus;
    }

    public void setUnbindStatus(String unbindStatus) {
        this.unbindStatus = unbindStatus;
    }

    public String getWarnStatus() {
        return warnStatus;
    }

    public void setWarnStatus(String warnStatus) {
        this.warnStatus = warnStatus;
    }

    public void setStatus2(String status2) {
        this.status2 = status2;
    }
}
