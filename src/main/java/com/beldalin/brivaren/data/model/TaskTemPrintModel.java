/*
 * Holds one mission's temperature-print settings and its vehicle, and fills them from a JSON
 * object through the static createByJson factory. Every field has a plain getter and setter with
 * no checks, and createByJson writes each field once from the key of the same name. Begin and end
 * times are kept both as strings and as long values, read from separate keys, and the class never
 * compares or converts between them.
 */
package com.beldalin.brivaren.data.model;

import com.beldalin.brivaren.utils.E6Log;

import org.json.JSONObject;

public class TaskTemPrintModel {

    /**
     * Double fields start at 0.0, but createByJson stores what optDouble returns, which is NaN
     * when the key is absent or not numeric, so a parsed object can hold NaN here and in
     * normalTemperatureInterval.
     */
    private double exceedTemperatureInterval;
    private int exceedTemperatureIntervalS;
    /**
     * Filled by optString, so a missing key gives an empty string rather than null; the same holds
     * for the other String fields.
     */
    private String missionBeginTime;
    private String missionCode;
    private String missionEndTime;
    private double normalTemperatureInterval;
    private int    normalTemperatureIntervalS;
    private int    temperatureRoad;
    private String temperatureRoadView;
    private int    vehicleId;
    private String vehicleName;
    /**
     * Filled by optLong, which gives 0 for a missing or unparseable key, so a missing value cannot
     * be told apart from a real zero; optInt does the same for the int fields.
     */
    private long   missionBeginTimeStamp;
    private long   missionEndTimeStamp;

    public double getExceedTemperatureInterval() {
        return exceedTemperatureInterval;
    }

    public void setExceedTemperatureInterval(double exceedTemperatureInterval) {
        this.exceedTemperatureInterval = exceedTemperatureInterval;
    }

    public int getExceedTemperatureIntervalS() {
        return exceedTemperatureIntervalS;
    }

    public void setExceedTemperatureIntervalS(int exceedTemperatureIntervalS) {
        this.exceedTemperatureIntervalS = exceedTemperatureIntervalS;
    }

    public String getMissionBeginTime() {
        return missionBeginTime;
    }

    public void setMissionBeginTime(String missionBeginTime) {
        this.missionBeginTime = missionBeginTime;
    }

    public String getMissionCode() {
        return missionCode;
    }

    public void setMissionCode(String missionCode) {
        this.missionCode = missionCode;
    }

    public String getMissionEndTime() {
        return missionEndTime;
    }

    public void setMissionEndTime(String missionEndTime) {
        this.missionEndTime = missionEndTime;
    }

    public double getNormalTemperatureInterval() {
        return normalTemperatureInterval;
    }

    public void setNormalTemperatureInterval(double normalTemperatureInterval) {
        this.normalTemperatureInterval = normalTemperatureInterval;
    }

    public int getNormalTemperatureIntervalS() {
        return normalTemperatureIntervalS;
    }

    public void setNormalTemperatureIntervalS(int normalTemperatureIntervalS) {
        this.normalTemperatureIntervalS = normalTemperatureIntervalS;
    }

    public int getTemperatureRoad() {
        return temperatureRoad;
    }

    public void setTemperatureRoad(int temperatureRoad) {
        this.temperatureRoad = temperatureRoad;
    }

    public String getTemperatureRoadView() {
        return temperatureRoadView;
    }

    public void setTemperatureRoadView(String temperatureRoadView) {
        this.temperatureRoadView = temperatureRoadView;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public long getMissionBeginTimeStamp() {
        return missionBeginTimeStamp;
    }

    public void setMissionBeginTimeStamp(long missionBeginTimeStamp) {
        this.missionBeginTimeStamp = missionBeginTimeStamp;
    }

    public long getMissionEndTimeStamp() {
        return missionEndTimeStamp;
    }

    public void setMissionEndTimeStamp(long missionEndTimeStamp) {
        this.missionEndTimeStamp = missionEndTimeStamp;
    }

    /**
     * 解析Json
     */
    public static TaskTemPrintModel createByJson(JSONObject mJsonObj) {
        // The object is created before the try so that it is returned even when parsing fails. A
        // partly filled object keeps its defaults for every field after the failing step.
        TaskTemPrintModel item = new TaskTemPrintModel();

        // The opt methods do not throw for missing or mistyped keys, so the catch mainly covers a
        // null mJsonObj. In that case the first call throws NullPointerException, and an object
        // with all default fields (0, 0.0 and null strings) comes back.
        try {
            item.setExceedTemperatureInterval(mJsonObj.optDouble("exceedTemperatureInterval"));
            item.setExceedTemperatureIntervalS(mJsonObj.optInt("exceedTemperatureIntervalS"));
            item.setMissionBeginTime(mJsonObj.optString("missionBeginTime"));
            item.setMissionCode(mJsonObj.optString("missionCode"));
            item.setMissionEndTime(mJsonObj.optString("missionEndTime"));
            item.setNormalTemperatureInterval(mJsonObj.optDouble("normalTemperatureInterval"));
            item.setNormalTemperatureIntervalS(mJsonObj.optInt("normalTemperatureIntervalS"));
            item.setTemperatureRoad(mJsonObj.optInt("temperatureRoad"));
            item.setTemperatureRoadView(mJsonObj.optString("temperatureRoadView"));
            item.setVehicleId(mJsonObj.optInt("vehicleId"));
            item.setVehicleName(mJsonObj.optString("vehicleName"));
            item.setMissionBeginTimeStamp(mJsonObj.optLong("missionBeginTimeStamp"));
            item.setMissionEndTimeStamp(mJsonObj.optLong("missionEndTimeStamp"));

        } catch (Exception e) {
            // The message goes to E6Log.w with jsonException as the first argument and is not
            // rethrown, so callers cannot tell a failed parse from a successful one.
            E6Log.w("jsonException", e.getMessage());
        }
        return item;
    }

}
