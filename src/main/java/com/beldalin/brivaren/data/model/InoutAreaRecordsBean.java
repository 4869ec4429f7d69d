/*
 * Holds one area entry and exit record as plain strings: the area's address, name, type and type
 * name, the entry and exit times and mileages, and a stop time. Nothing here parses, formats or
 * checks these values. Any arithmetic, such as subtracting inMileage from outMileage, has to parse
 * the strings first and handle null.
 */
package com.beldalin.brivaren.data.model;

/**
 * Neither Serializable nor Parcelable, unlike the other model beans beside it, so it cannot be put
 * into an Intent extra as it stands.
 */
public class InoutAreaRecordsBean {

    private String areaAddress;
    private String areaname;
    /**
     * areaType and areaTypeName are set separately, and nothing keeps the name in step with
     * areaType.
     */
    private String areaType;
    private String areaTypeName;
    private String inMileage;
    private String inTime;
    private String outMileage;
    private String outTime;
    private String stopTime;

    public String getAreaAddress() {
        return areaAddress;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getInMileage() {
        return inMileage;
    }

    public void setInMileage(String inMileage) {
        this.inMileage = inMileage;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutMileage() {
        return outMileage;
    }

    public void setOutMileage(String outMileage) {
        this.outMileage = outMileage;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getAreaTypeName() {
        return areaTypeName;
    }

    public void setAreaTypeName(String areaTypeName) {
        this.areaTypeName = areaTypeName;
    }
}
