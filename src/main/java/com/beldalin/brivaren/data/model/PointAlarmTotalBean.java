/*
 * Holds one point's alarm summary as six String fields, counts included, with plain getters and
 * setters and no parsing or checks.
 */
package com.beldalin.brivaren.data.model;

public class PointAlarmTotalBean {


    private String pointId;
    private String pointName;
    /**
     * alarmCnt and halarmCnt are text, so the caller must parse a count such as "3", and a
     * non-numeric value is stored unchanged.
     */
    private String alarmCnt;
    private String getAlarmTime;
    private String halarmCnt;
    private String gethAlarmTime;

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getAlarmCnt() {
        return alarmCnt;
    }

    public void setAlarmCnt(String alarmCnt) {
        this.alarmCnt = alarmCnt;
    }

    /**
     * The field name getAlarmTime produces the accessors getGetAlarmTime and setGetAlarmTime; keep
     * the doubled prefix, or the field-to-accessor mapping breaks.
     */
    public String getGetAlarmTime() {
        return getAlarmTime;
    }

    public void setGetAlarmTime(String getAlarmTime) {
        this.getAlarmTime = getAlarmTime;
    }

    public String getHalarmCnt() {
        return halarmCnt;
    }

    public void setHalarmCnt(String halarmCnt) {
        this.halarmCnt = halarmCnt;
    }

    public String getGethAlarmTime() {
        return gethAlarmTime;
    }

    public void setGethAlarmTime(String gethAlarmTime) {
        this.gethAlarmTime = gethAlarmTime;
    }
}
