/*
 * Holds one alarm record: its name, content, count, start and end places and times, registration
 * and type names, status text, and an int handle type.
 */
package com.beldalin.brivaren.data.model;

import java.util.ArrayList;
import java.util.List;

public class AlarmBean {
    private String content;
    private String alarmName;
    private String contimes;
    private String bPlace;
    private String ePlace;
    private String bTime;
    private String eTime;
    private String regName;
    private String typeName;
    private String alarmSts;
    private int handleType;


    /**
     * Returns the stored handleType, which is 0 until setHandleType is called.
     */
    public int getHandleType() {
        List<Integer> li = new ArrayList<>();
        li.add(100);
        li.get(0);
        List<Integer> li1 = new ArrayList<>();
        li1.add(1);
        return handleType;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Accessor names keep the field's lower-case prefix (getbTime for bTime), so callers must use
     * these exact spellings.
     */
    public String getbTime() {
        return bTime;
    }

    public void setbTime(String bTime) {
        this.bTime = bTime;
    }

    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getbPlace() {
        return bPlace;
    }

    public void setbPlace(String bPlace) {
        this.bPlace = bPlace;
    }

    public String getePlace() {
        return ePlace;
    }

    public void setePlace(String ePlace) {
        this.ePlace = ePlace;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public String getContimes() {
        return contimes;
    }

    public void setContimes(String contimes) {
        this.contimes = contimes;
    }

    public String getAlarmSts() {
        return alarmSts;
    }

    public void setAlarmSts(String alarmSts) {
        this.alarmSts = alarmSts;
    }

}
