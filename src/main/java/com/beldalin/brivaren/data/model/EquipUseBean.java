/*
 * Records one usage entry as three strings, remark, time and type, each replaced wholesale by its
 * setter and returned as stored, null included.
 */
package com.beldalin.brivaren.data.model;

public class EquipUseBean {
    private String remark;
    private String time;
    private String type;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
