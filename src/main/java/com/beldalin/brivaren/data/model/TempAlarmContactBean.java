/*
 * Holds contactIds as one string, an int id, an int minutes value and a contact name.
 */
package com.beldalin.brivaren.data.model;

public class TempAlarmContactBean {
    /**
     * Several ids, if any, share this one string; splitting it is left to the reader.
     */
    private String contactIds;
    private int id;
    /**
     * minutes is 0 until set.
     */
    private int minutes;
    private String contactName;

    public String getContactIds() {
        return contactIds;
    }

    public void setContactIds(String contactIds) {
        this.contactIds = contactIds;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }
}
