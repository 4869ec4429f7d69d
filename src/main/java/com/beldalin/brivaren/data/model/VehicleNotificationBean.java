/*
 * Holds one notification record: its id, time, optPerson, content, success and failure car
 * strings, and success, failure and total counts. The counts are kept as strings, so callers must
 * parse them before any arithmetic. This class does not check that the counts agree with each
 * other or with the car strings.
 */
package com.beldalin.brivaren.data.model;

public class VehicleNotificationBean {
    private String notificationId;
    private String time;
    private String optPerson;
    private String content;
    /**
     * Each is stored as one string; this class never splits either of them into separate entries.
     */
    private String successCarStr;
    private String failCarStr;
    private String successCarCnt;
    private String failCarCnt;
    private String allCnt;

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOptPerson() {
        return optPerson;
    }

    public void setOptPerson(String optPerson) {
        this.optPerson = optPerson;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSuccessCarCnt() {
        return successCarCnt;
    }

    public void setSuccessCarCnt(String successCarCnt) {
        this.successCarCnt = successCarCnt;
    }

    public String getFailCarCnt() {
        return failCarCnt;
    }

    public void setFailCarCnt(String failCarCnt) {
        this.failCarCnt = failCarCnt;
    }

    public String getSuccessCarStr() {
        return successCarStr;
    }

    public void setSuccessCarStr(String successCarStr) {
        this.successCarStr = successCarStr;
    }

    public String getFailCarStr() {
        return failCarStr;
    }

    public void setFailCarStr(String failCarStr) {
        this.failCarStr = failCarStr;
    }

    public String getAllCnt() {
        return allCnt;
    }

    public void setAllCnt(String allCnt) {
        this.allCnt = allCnt;
    }
}
