/*
 * Describes one event type as a selectable item: an id and a name, a checked flag that starts
 * false, and an int count and color.
 */
package com.beldalin.brivaren.bean;

public class FlickerEventTypeBean {
	private String eventTypeId;
	private String eventTypeName;
	private boolean isChecked = false;
	private int eventCnt; //事件数目
	/**
	 * Both ints start at 0, so an instance whose setters were never called reports no events and
	 * color value 0.
	 */
	private int eventColor;//事件颜色
	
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
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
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
