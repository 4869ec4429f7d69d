/*
 * Holds a start date, an end date and a title as strings, and is Serializable so an instance can
 * be passed whole wherever Java serialization is used.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;

public class SetTimeSlotBean implements Serializable {
    private String endDate;
    private String startDate;
    private String title;

    public SetTimeSlotBean() {
    }

    /**
     * Note the argument order: start comes before end, the reverse of the field order above.
     */
    public SetTimeSlotBean(String startDate, String endDate, String title) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.title = title;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
