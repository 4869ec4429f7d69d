/*
 * Describes one event type by id and name, with a selection flag, an integer event count and an
 * integer eventColor.
 */
package com.beldalin.brivaren.data.model;

public class FlickerEventTypeBean {
    private String eventTypeId, eventTypeName;
    /**
     * isChecked starts false, and eventCnt and eventColor start at 0 until their setters run.
     */
    private boolean isChecked = false;
    private int eventCnt;
    /**
     * eventColor is a plain int with no conversion here, so whatever encoding the caller uses is
     * stored unchanged.
     */
    private int eventColor;

    public String getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(String eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getEventCnt() {
        return eventCnt;
    }

    public void setEventCnt(int eventCnt) {
        this.eventCnt = eventCnt;
    }

    public int getEventColor() {
        return eventColor;
    }

    public void setEventColor(int eventColor) {
        this.eventColor = eventColor;
    }
}
