/*
 * Holds one row of three strings, regName, runTimes and flickerCnt, created either empty or filled
 * in one constructor call.
 */
package com.beldalin.brivaren.data.model;

public class FlickerCarsItemBean {
    /**
     * runTimes and flickerCnt are strings, not numbers, so totalling or sorting by count needs
     * parsing first.
     */
    private String regName, runTimes, flickerCnt;

    public FlickerCarsItemBean() {
    }

    public FlickerCarsItemBean(String regName, String runTimes, String flickerCnt) {
        this.regName = regName;
        this.runTimes = runTimes;
        this.flickerCnt = flickerCnt;
    }

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }

    public String getRunTimes() {
        return runTimes;
    }

    public void setRunTimes(String runTimes) {
        this.runTimes = runTimes;
    }

    public String getFlickerCnt() {
        return flickerCnt;
    }

    public void setFlickerCnt(String flickerCnt) {
        this.flickerCnt = flickerCnt;
    }
}
