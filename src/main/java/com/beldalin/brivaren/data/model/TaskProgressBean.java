/*
 * Holds one task's apply id, type and applayTime, diliverTime, engineer name, regName, task number
 * and status, all as strings. Seven fields have getters and setters, while taskNo has only a
 * getter, so nothing in this class assigns it.
 */
package com.beldalin.brivaren.data.model;

public class TaskProgressBean {
    /**
     * applayTime and diliverTime are strings kept as given, so parsing or formatting either time
     * is left to the caller.
     */
    private String applayTime;
    private String applyId;
    private String applyType;
    private String diliverTime;
    private String engineerName;
    private String regName;
    private String taskNo;
    /**
     * taskStatus is free text with no fixed set of values.
     */
    private String taskStatus;

    public String getApplayTime() {
        return applayTime;
    }

    public void setApplayTime(String applayTime) {
        this.applayTime = applayTime;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getDiliverTime() {
        return diliverTime;
    }

    public void setDiliverTime(String diliverTime) {
        this.diliverTime = diliverTime;
    }

    public String getEngineerName() {
        return engineerName;
    }

    public void setEngineerName(String engineerName) {
        this.engineerName = engineerName;
    }

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }
}
