/*
 * Describes one run record with start and end times and addresses, an event time and address, a
 * stop time, mileage, speed, a type code with its name, and two int markers. Every value except
 * flag and hasAlarm is text, so numbers such as mileage and speed arrive unparsed and stay null
 * until set. The class holds no logic, and each field is written only by its own setter.
 */
package com.beldalin.brivaren.data.model;

public class CarRunRecordsBean {
    private String continueTime;
    private String eaddress;
    private String etime;
    private String eventAddress;
    private String eventTime;
    /**
     * Primitive int, so an unset flag reads as 0, which cannot be told apart from an explicit 0.
     */
    private int flag;
    /**
     * An int rather than a boolean, so any value the producer sends is kept as is; when unset it
     * reads 0.
     */
    private int hasAlarm;
    private String mileage;
    private String saddress;
    private String speed;
    /**
     * Separate from stime and etime. Nothing here builds it from them, so all three must be set
     * independently to stay consistent.
     */
    private String startAndEndTime;
    private String stime;
    private String stopTime;
    /**
     * type and typeName are independent strings, so setting type does not update typeName.
     */
    private String type;
    private String typeName;
    private String stopAddress;

    public String getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(String continueTime) {
        this.continueTime = continueTime;
    }

    public String getEaddress() {
        return eaddress;
    }

    public void setEaddress(String eaddress) {
        this.eaddress = eaddress;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getEventAddress() {
        return eventAddress;
    }

    public void setEventAddress(String eventAddress) {
        this.eventAddress = eventAddress;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getHasAlarm() {
        return hasAlarm;
    }

    public void setHasAlarm(int hasAlarm) {
        this.hasAlarm = hasAlarm;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getSaddress() {
        return saddress;
    }

    public void setSaddress(String saddress) {
        this.saddress = saddress;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getStartAndEndTime() {
        return startAndEndTime;
    }

    public void setStartAndEndTime(String startAndEndTime) {
        this.startAndEndTime = startAndEndTime;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setStopAddress(String stopAddress) {
        this.stopAddress = stopAddress;
    }
}
