/*
 * Carries two integer alarm settings, alarmTimeRange and totalDriveTime, each with a default
 * applied at construction.
 */
package com.beldalin.brivaren.data.model;

public class DrivingTimesAlarmBean {
    /**
     * A new instance starts at 24 and 8; the setters accept any int with no range check.
     */
    private int alarmTimeRange = 24;
    private int totalDriveTime = 8;

    public int getAlarmTimeRange() {
        return alarmTimeRange;
    }

    public void setAlarmTimeRange(int alarmTimeRange) {
        this.alarmTimeRange = alarmTimeRange;
    }

    public int getTotalDriveTime() {
        return totalDriveTime;
    }

    public void setTotalDriveTime(int totalDriveTime) {
        this.totalDriveTime = totalDriveTime;
    }
}
