/*
 * Carries one service record as eight string fields: apply id and time, engineer, regName, send
 * time, status, and type id and name. Each has a plain getter and setter with no checks, and each
 * starts as null. Times and status are kept as text, so any parsing or comparison is done by the
 * caller.
 */
package com.beldalin.brivaren.data.model;

public class ServiceRecordBean {
    private String applyId;
    private String applyTime;
    private String engineer;
    private String regName;
    private String sendTime;
    /**
     * Status is free text; no set of allowed values is enforced here.
     */
    private String status;
    /**
     * typeId and typeName are set separately, so nothing here keeps them matched.
     */
    private String typeId;
    private String typeName;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getEngineer() {
        return engineer;
    }

    public void setEngineer(String engineer) {
        this.engineer = engineer;
    }

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
