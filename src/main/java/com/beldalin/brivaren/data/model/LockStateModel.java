/*
 * Holds one lock operation record: lock state, code, vehicle, time, location, coordinates, picture
 * URLs, a power status, an alarm flag and a status string. createByJson fills some of these fields
 * from a JSONObject; the rest are set by the constructors or setters. Field initializers give
 * powerStatus 1 and isOpenAlarm 0 before any constructor body runs. Only the full constructor and
 * the setters replace them.
 */
package com.beldalin.brivaren.data.model;

import com.beldalin.brivaren.utils.E6Log;

import org.json.JSONObject;

/**
 * 开锁/锁车/解锁,智能锁状态bean
 */

public class LockStateModel {

    /**
     * Boxed Long, so it stays null rather than 0 until set.
     */
    private Long id;
    private boolean isLock;
    private String no;
    private String userId;
    private String vehicle;//车辆
    private String time;//时间
    private String location;
    /**
     * lon and lat are boxed Doubles that may be null; unboxing them into double throws
     * NullPointerException.
     */
    private Double lon;
    private Double lat;
    /**
     * Stays 1 for objects built by the no-arg or single-argument constructors and by createByJson,
     * which never sets it.
     */
    private int powerStatus = 1;
    private String blelockPicUrl;
    private String vehiclePicUrl;//车图片
    private int isOpenAlarm = 0;//解锁(开门)是否警报
    private String operateStatusStr;

    public LockStateModel() {
    }

    /**
     * Parameter order differs from field order: operateStatusStr, powerStatus and isOpenAlarm come
     * last. Swapping the two trailing ints would compile silently.
     */
    public LockStateModel(Long id, boolean isLock, String no, String userId, String vehicle, String time, String location, Double lon, Double lat, String blelockPicUrl, String vehiclePicUrl, String operateStatusStr, int powerStatus, int isOpenAlarm) {
        this.id = id;
        this.isLock = isLock;
        this.no = no;
        this.userId = userId;
        this.vehicle = vehicle;
        this.time = time;
        this.location = location;
        this.lon = lon;
        this.lat = lat;
        this.blelockPicUrl = blelockPicUrl;
        this.vehiclePicUrl = vehiclePicUrl;
        this.operateStatusStr = operateStatusStr;
        this.powerStatus = powerStatus;
        this.isOpenAlarm = isOpenAlarm;
    }

    /**
     * Sets only the lock state. Every other field keeps its initializer value or null.
     */
    public LockStateModel(boolean isLock) {
        this.isLock = isLock;
    }

    /**
     * setLock and setIsLock both write the same isLock field.
     */
    public void setLock(boolean lock) {
        isLock = lock;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsLock() {
        return isLock;
    }

    public void setIsLock(boolean lock) {
        isLock = lock;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public String getBlelockPicUrl() {
        return blelockPicUrl;
    }

    public void setBlelockPicUrl(String blelockPicUrl) {
        this.blelockPicUrl = blelockPicUrl;
    }

    public String getVehiclePicUrl() {
        return vehiclePicUrl;
    }

    public void setVehiclePicUrl(String vehiclePicUrl) {
        this.vehiclePicUrl = vehiclePicUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    public int getIsOpenAlarm() {
        return isOpenAlarm;
    }

    public void setIsOpenAlarm(int isOpenAlarm) {
        this.isOpenAlarm = isOpenAlarm;
    }

    public String getOperateStatusStr() {
        // Maps null to an empty string, so callers can use the result directly without a null
        // check.
        if (operateStatusStr == null){
            return "";
        }
        return operateStatusStr;
    }

    public void setOperateStatusStr(String operateStatusStr) {
        this.operateStatusStr = operateStatusStr;
    }

    /**
     * Reads with optInt and optString, which return 0 and "" for missing keys instead of throwing.
     * A partly filled payload still yields a model. id, userId, lon, lat, both picture URLs and
     * powerStatus are never read from the JSON.
     */
    public static LockStateModel createByJson(JSONObject json) {
        LockStateModel model = new LockStateModel();
        try {
            // Only the value 1 counts as locked. For example, 1 gives isLock true, while 2, a
            // non-numeric value or a missing key (read as 0) give false.
            int lock = json.optInt("OperateType");
            model.setLock(lock == 1);
            model.setNo(json.optString("Code"));
            model.setTime(json.optString("OperateTime"));
            model.setVehicle(json.optString("RegName"));
            model.setLocation(json.optString("Location"));
            model.setIsOpenAlarm(json.optInt("isOpenAlarm"));
            model.setOperateStatusStr(json.optString("operateStatusStr"));
        } catch (Exception e) {
            E6Log.w("jsonException", e.getMessage());
        }
        // Always returns a model, never null, even when reading the JSON failed.
        return model;
    }
}
