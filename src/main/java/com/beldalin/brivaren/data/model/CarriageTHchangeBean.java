/*
 * Stores one change entry as four strings: remark, status, time and way. All are optional and
 * unvalidated, and each getter returns exactly what its setter stored.
 */
package com.beldalin.brivaren.data.model;

public class CarriageTHchangeBean {
    private String remark;
    private String status;
    /**
     * Text rather than a parsed time, so ordering entries by it needs conversion first.
     */
    private String time;
    private String way;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
