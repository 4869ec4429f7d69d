/*
 * Pairs a status string with a time string for one entry, both already text, each with a plain
 * getter and setter.
 */
package com.beldalin.brivaren.data.model;

public class TaskProgressStatusBean {
    private String prsStatusStr;
    private String prsTimeStr;

    public String getPrsStatusStr() {
        return prsStatusStr;
    }

    public void setPrsStatusStr(String prsStatusStr) {
        this.prsStatusStr = prsStatusStr;
    }

    public String getPrsTimeStr() {
        return prsTimeStr;
    }

    public void setPrsTimeStr(String prsTimeStr) {
        this.prsTimeStr = prsTimeStr;
    }
}
