/*
 * Plain mutable holder for three strings (door type, open time and continue time), each stored and
 * returned exactly as given; a field that was never set reads as null.
 */
package com.beldalin.brivaren.data.model;

public class OpenDoorBean {

    private String doorType;
    private String openTime;
    private String continueTime;

    public String getDoorType() {
        return doorType;
    }

    public void setDoorType(String doorType) {
        this.doorType = doorType;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(String continueTime) {
        this.continueTime = continueTime;
    }
}
