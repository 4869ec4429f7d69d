/*
 * Plain mutable record of eleven values: two strings, two doubles and seven ints. Each has a
 * getter and setter pair that stores or returns the value unchanged, with no validation. Only the
 * implicit no-argument constructor exists, so every field holds its default until a setter runs.
 */
package com.beldalin.brivaren.data.model;

public class PointMonitorRoutesBean {
    /**
     * Kept as a string; nothing here parses it or checks its format.
     */
    private String date;
    private double hum;
    /**
     * The int fields stay 0 when never set, so a zero read back cannot be told apart from a zero
     * that was set on purpose.
     */
    private int route;
    private String labelId;
    private int tempAlarmStatus;
    private int humAlarmStatus;
    private int routeStatus;
    private double tmp;
    private int tempTrend;
    private int humAlarmLevel;
    private int tempAlarmLevel;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getHum() {
        return hum;
    }

    public void setHum(double hum) {
        this.hum = hum;
    }

    public int getRoute() {
        return route;
    }

    public void setRoute(int route) {
        this.route = route;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public int getTempAlarmStatus() {
        return tempAlarmStatus;
    }

    public void setTempAlarmStatus(int tempAlarmStatus) {
        this.tempAlarmStatus = tempAlarmStatus;
    }

    public int getHumAlarmStatus() {
        return humAlarmStatus;
    }

    public void setHumAlarmStatus(int humAlarmStatus) {
        this.humAlarmStatus = humAlarmStatus;
    }

    public int getRouteStatus() {
        return routeStatus;
    }

    public void setRouteStatus(int routeStatus) {
        this.routeStatus = routeStatus;
    }

    public double getTmp() {
        return tmp;
    }

    public void setTmp(double tmp) {
        this.tmp = tmp;
    }

    public int getTempTrend() {
        return tempTrend;
    }

    public void setTempTrend(int tempTrend) {
        this.tempTrend = tempTrend;
    }

    public int getHumAlarmLevel() {
        return humAlarmLevel;
    }

    public void setHumAlarmLevel(int humAlarmLevel) {
        this.humAlarmLevel = humAlarmLevel;
    }

    public int getTempAlarmLevel() {
        return tempAlarmLevel;
    }

    /**
     * Like every setter here, this accepts any int, including negatives; no range is enforced.
     */
    public void setTempAlarmLevel(int tempAlarmLevel) {
        this.tempAlarmLevel = tempAlarmLevel;
    }
}
