/*
 * Holds one event record as plain mutable properties with no logic: each private field has a
 * public getter that returns it unchanged and a setter that overwrites it. Apart from the
 * attachment list, every value is kept as a String, times, speed and duration included, so any
 * parsing or formatting belongs to the code that fills or reads the bean.
 */
package com.beldalin.brivaren.securit;

import java.util.ArrayList;
import java.util.Map;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every field null
 * until its setter is called.
 */
public class SecuritBean {
	private String EventName;
	private String ShowEventLevel;
	/**
	 * Kept as text exactly as supplied; nothing here checks or converts the format, so any
	 * comparison on this value is a string comparison.
	 */
	private String BGpsTimeStr;//事件发生时间
	private String BSpeed;//最高时速
	private String VehicleID;//车辆ID
	private String VehicleNo;//车牌号码
	private String DriverName;//驾驶员姓名
	private String PlaceName;//地点
	private String McenterNo;//所属营运商
	/**
	 * Stored apart from ShowEventLevel; the two are set and read independently and nothing keeps
	 * them in step.
	 */
	private String EventLevel;
	private String EventType;//报警类型
	
	public String getEventName() {
		return EventName;
	}
	public void setEventName(String eventName) {
		EventName = eventName;
	}
	public String getShowEventLevel() {
		return ShowEventLevel;
	}
	public void setShowEventLevel(String showEventLevel) {
		ShowEventLevel = showEventLevel;
	}
	public String getBGpsTimeStr() {
		return BGpsTimeStr;
	}
	public void setBGpsTimeStr(String bGpsTimeStr) {
		BGpsTimeStr = bGpsTimeStr;
	}
	public String getBSpeed() {
		return BSpeed;
	}
	public void setBSpeed(String bSpeed) {
		BSpeed = bSpeed;
	}
	public String getVehicleID() {
		return VehicleID;
	}
	public void setVehicleID(String vehicleID) {
		VehicleID = vehicleID;
	}
	public String getVehicleNo() {
		return VehicleNo;
	}
	public void setVehicleNo(String vehicleNo) {
		VehicleNo = vehicleNo;
	}
	public String getDriverName() {
		return DriverName;
	}
	public void setDriverName(String driverName) {
		DriverName = driverName;
	}
	public String getPlaceName() {
		return PlaceName;
	}
	public void setPlaceName(String placeName) {
		PlaceName = placeName;
	}
	
	/**
	 * Each entry maps string keys to string values; the field stays null until setAttachmentArr is
	 * called.
	 */
	private ArrayList<Map<String, String>> AttachmentArr;

	/**
	 * Returns the stored list itself, so changes a caller makes to it are also seen through this
	 * bean.
	 */
	public ArrayList<Map<String, String>> getAttachmentArr() {
		return AttachmentArr;
	}
	/**
	 * Keeps the given reference without copying, so the caller and the bean share one list from
	 * here on.
	 */
	public void setAttachmentArr(ArrayList<Map<String, String>> attachmentArr) {
		AttachmentArr = attachmentArr;
	}
	public String getEventLevel() {
		return EventLevel;
	}
	public void setEventLevel(String eventLevel) {
		EventLevel = eventLevel;
	}
	public String getMcenterNo() {
		return McenterNo;
	}
	public void setMcenterNo(String mcenterNo) {
		McenterNo = mcenterNo;
	}
	private String onlineStatus;
	public String getOnlineStatus() {
		return onlineStatus;
	}
	public void setOnlineStatus(String onlineStatus) {
		this.onlineStatus = onlineStatus;
	}
	private String accStatus;
	public String getAccStatus() {
		return accStatus;
	}
	public void setAccStatus(String accStatus) {
		this.accStatus = accStatus;
	}
	private String dealUser;
	public String getDealUser() {
		return dealUser;
	}
	public void setDealUser(String dealUser) {
		this.dealUser = dealUser;
	}
	private String dealTime;
	public String getDealTime() {
		return dealTime;
	}
	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}
	
	
	private String dealRemark;
	public String getDealRemark() {
		return dealRemark;
	}
	public void setDealRemark(String dealRemark) {
		this.dealRemark = dealRemark;
	}
	private String dealStatus;
	public String getDealStatus() {
		return dealStatus;
	}
	public void setDealStatus(String dealStatus) {
		this.dealStatus = dealStatus;
	}
	public String getEventType() {
		return EventType;
	}
	public void setEventType(String eventType) {
		EventType = eventType;
	}
	
	/**
	 * A single String rather than a list like AttachmentArr; splitting several entries out of it
	 * is left to the caller.
	 */
	private String picUrls;
	public String getPicUrls() {
		return picUrls;
	}
	public void setPicUrls(String picUrls) {
		this.picUrls = picUrls;
	}
	private String videoUrls;
	public String getVideoUrls() {
		return videoUrls;
	}
	public void setVideoUrls(String videoUrls) {
		this.videoUrls = videoUrls;
	}
	private String runDuration;
	public String getRunDuration() {
		return runDuration;
	}
	public void setRunDuration(String runDuration) {
		this.runDuration = runDuration;
	}
	
}
