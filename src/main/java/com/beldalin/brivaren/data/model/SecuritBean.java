/*
 * Holds one event record for display: name and level, handling status, remark, time and user,
 * vehicle and driver, place, device number and status, attachments, picture and video URL strings,
 * and a duration. Every value is a String except the attachments, alarmSource, isOpr and isReview,
 * and nothing here parses or checks them. The only logic is isAibox, which reads alarmSource.
 * keyGuid and isReview are public fields with no accessors, so other code reads and writes them
 * directly.
 */
package com.beldalin.brivaren.data.model;

import java.util.ArrayList;
import java.util.Map;

public class SecuritBean {

    /**
     * ShowEventLevel and EventLevel are separate fields with separate setters; nothing here
     * derives one from the other.
     */
    private String ShowEventLevel;
    private String EventName;
    private String dealStatus;
    private String dealRemark;
    private String dealTime;
    private String dealUser;
    private String McenterNo;//终端编号/aibox设备编号
    private String accStatus;
    private String onlineStatus;
    /**
     * Each attachment is a String-to-String map. The getter hands back this same list, so changes
     * a caller makes appear in the bean, and the field stays null until set.
     */
    private ArrayList<Map<String, String>> AttachmentArr;
    /**
     * Public with no getter or setter, so code elsewhere assigns it directly.
     */
    public String keyGuid;//checkID
    private String VehicleID;
    private String VehicleNo;
    private String DriverName;
    private String PlaceName;//地点或者位置
    private String EventType;//事件类型
    /**
     * Defaults to 0 when never set, a value the note lists for neither source, so isAibox then
     * returns false.
     */
    private int alarmSource;//1：终端。2：aibox
    private int isOpr;//是否有操作权限
    /**
     * A public int with no accessors; like the other int fields, it starts at 0.
     */
    public int isReview;//是否已复核
    private String EventLevel;
    private String BGpsTimeStr;
    private String BSpeed;
    /**
     * Held as one String rather than a list; nothing in this class splits it into separate URLs.
     */
    private String picUrls;
    private String videoUrls;
    /**
     * Kept as text; no unit conversion or parsing happens here.
     */
    private String runDuration;//持续时长

    public String getEventName() {
        return EventName;
    }

    /**
     * Assigns without this. because the parameter name differs in case from the capitalized field;
     * if the parameter were renamed to match, the assignment would only change the parameter and
     * the field would keep its old value.
     */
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

    /**
     * Here the parameter name matches the field exactly, so this. is required for the assignment
     * to reach the field.
     */
    public void setBGpsTimeStr(String BGpsTimeStr) {
        this.BGpsTimeStr = BGpsTimeStr;
    }

    public String getBSpeed() {
        return BSpeed;
    }

    public void setBSpeed(String BSpeed) {
        this.BSpeed = BSpeed;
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

    public ArrayList<Map<String, String>> getAttachmentArr() {
        return AttachmentArr;
    }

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

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getAccStatus() {
        return accStatus;
    }

    public void setAccStatus(String accStatus) {
        this.accStatus = accStatus;
    }

    public String getDealUser() {
        return dealUser;
    }

    public void setDealUser(String dealUser) {
        this.dealUser = dealUser;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getDealRemark() {
        return dealRemark;
    }

    public void setDealRemark(String dealRemark) {
        this.dealRemark = dealRemark;
    }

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

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(String videoUrls) {
        this.videoUrls = videoUrls;
    }

    public String getRunDuration() {
        return runDuration;
    }

    public void setRunDuration(String runDuration) {
        this.runDuration = runDuration;
    }

    public int getIsOpr() {
        return isOpr;
    }

    public void setIsOpr(int isOpr) {
        this.isOpr = isOpr;
    }

    public int getAlarmSource() {
        return alarmSource;
    }

    public void setAlarmSource(int alarmSource) {
        this.alarmSource = alarmSource;
    }

    /**
     * True only when alarmSource is exactly 2; 1, the default 0 and any other number give false.
     * For example, a record with alarmSource 1 returns false, and one with 2 returns true.
     */
    public boolean isAibox() {
        return alarmSource == 2;
    }

}
