/*
 * Carries one alarm record as seven strings, each stored exactly as given. Times, places and the
 * tlong value stay as text, so any parsing or format check is up to the code that reads them.
 */
package com.beldalin.brivaren.data.model;

public class CarAlarmBean {
    private String alarmRk;
    private String alarmSts;
    private String epalce;
    private String etime;
    private String splace;
    private String stime;
    /**
     * Kept as a String like the rest of the fields, so arithmetic on it needs parsing first, and
     * it reads null when never set.
     */
    private String tlong;

    public String getAlarmRk() {
        return alarmRk;
    }

    public void setAlarmRk(String alarmRk) {
        this.alarmRk = alarmRk;
    }

    public String getAlarmSts() {
        return alarmSts;
    }

    public void setAlarmSts(String alarmSts) {
        this.alarmSts = alarmSts;
    }

    public String getEpalce() {
        return epalce;
    }

    public void setEpalce(String epalce) {
        this.epalce = epalce;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getSplace() {
        return splace;
    }

    public void setSplace(String splace) {
        this.splace = splace;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getTlong() {
        return tlong;
    }

    public void setTlong(String tlong) {
        this.tlong = tlong;
    }
}
