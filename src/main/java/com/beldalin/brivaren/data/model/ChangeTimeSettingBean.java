/*
 * A Serializable holder for a titled start/end time pair, so it can be passed whole through Java
 * serialization. The three-argument constructor takes start before end, which is the reverse of
 * the field declaration order.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;

public class ChangeTimeSettingBean implements Serializable {
    private String endTime;
    private String startTime;
    private String title;

    public ChangeTimeSettingBean() {
    }

    /**
     * Argument order is startTime, endTime, title. Swapping the first two would store a reversed
     * range, since nothing compares them.
     */
    public ChangeTimeSettingBean(String startTime, String endTime, String title) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
