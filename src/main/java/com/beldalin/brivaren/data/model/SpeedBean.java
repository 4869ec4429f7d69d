/*
 * Holds five speed-related values as Strings, set through the constructors or setters, with no
 * parsing or checks.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;

/**
 * Serializable with only String fields, so every field can be written out; no serialVersionUID is
 * declared, so changing the fields changes the derived one.
 */
public class SpeedBean implements Serializable {
    private  String highspeed;
    private  String quickspeedData;
    private String normalspeedData;
    private String continueTimeData;
    private String dangerspeedData;

    /**
     * Sets all five values. Because every parameter is a String, passing them in the wrong order
     * compiles without error and stores them in the wrong fields.
     */
    public SpeedBean(String highspeed, String quickspeedData, String normalspeedData, String continueTimeData, String dangerspeedData) {
        this.highspeed = highspeed;
        this.quickspeedData = quickspeedData;
        this.normalspeedData = normalspeedData;
        this.continueTimeData = continueTimeData;
        this.dangerspeedData = dangerspeedData;
    }

    /**
     * Leaves dangerspeedData null, so getDangerspeedData returns null for objects built this way
     * until setDangerspeedData is called.
     */
    public SpeedBean(String highspeed, String quickspeedData, String normalspeedData, String continueTimeData) {
        this.highspeed = highspeed;
        this.quickspeedData = quickspeedData;
        this.normalspeedData = normalspeedData;
        this.continueTimeData = continueTimeData;

    }

    public String getHighspeed() {
        return highspeed;
    }

    public void setHighspeed(String highspeed) {
        this.highspeed = highspeed;
    }

    public String getQuickspeedData() {
        return quickspeedData;
    }

    public void setQuickspeedData(String quickspeedData) {
        this.quickspeedData = quickspeedData;
    }

    public String getNormalspeedData() {
        return normalspeedData;
    }

    public void setNormalspeedData(String normalspeedData) {
        this.normalspeedData = normalspeedData;
    }

    public String getContinueTimeData() {
        return continueTimeData;
    }

    public void setContinueTimeData(String continueTimeData) {
        this.continueTimeData = continueTimeData;
    }

    public String getDangerspeedData() {
        return dangerspeedData;
    }

    public void setDangerspeedData(String dangerspeedData) {
        this.dangerspeedData = dangerspeedData;
    }
}
