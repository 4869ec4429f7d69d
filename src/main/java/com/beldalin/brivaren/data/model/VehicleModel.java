/*
 * Holds a vehicle status snapshot: accStatus and onLineStatus as ints, and state text, GPS time,
 * speed and place as strings. Two static factories build it from two JSON shapes. Each one starts
 * from an empty model, fills what it can and always returns the model, logging any exception
 * through E6Log.w instead of throwing.
 */
package com.beldalin.brivaren.data.model;

import com.beldalin.brivaren.utils.E6Log;

import org.json.JSONObject;

public class VehicleModel {
    private int accStatus;
    private int onLineStatus;
    private String placeName;

    public int getAccStatus() {
        return accStatus;
    }

    public void setAccStatus(int accStatus) {
        this.accStatus = accStatus;
    }

    public int getOnLineStatus() {
        return onLineStatus;
    }

    public void setOnLineStatus(int onLineStatus) {
        this.onLineStatus = onLineStatus;
    }

    private String vehicleStateStr;
    private String gpsTime;
    private String speed;

    public String getVehicleStateStr() {
        return vehicleStateStr;
    }

    public void setVehicleStateStr(String vehicleStateStr) {
        this.vehicleStateStr = vehicleStateStr;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    /**
     * The two status keys start lowercase and the rest start uppercase. optInt gives 0 for a
     * missing accStatus, but getInt throws when onlineStatus is missing or not a number. The catch
     * then skips the remaining setters, leaving those strings null while accStatus is already set.
     * A null jsonObject also ends in the catch and yields an all-default model.
     */
    public static VehicleModel createByJson(JSONObject jsonObject) {
        VehicleModel vehicleModel = new VehicleModel();
        try {
            vehicleModel.setAccStatus(jsonObject.optInt("accStatus"));
            vehicleModel.setOnLineStatus(jsonObject.getInt("onlineStatus"));
            vehicleModel.setVehicleStateStr(jsonObject.optString("VehicleStateStr"));
            vehicleModel.setGpsTime(jsonObject.optString("GpsTime"));
            vehicleModel.setSpeed(jsonObject.optString("Speed"));
            vehicleModel.setPlaceName(jsonObject.optString("PlaceName"));
        } catch (Exception ex) {
            E6Log.w("jsonException", ex.getMessage());
        }
        return vehicleModel;
    }

    /**
     * Uses capitalised keys and optInt for both, so a missing key gives 0 without throwing. The
     * four string fields are never set here and stay null.
     */
    public static VehicleModel createByPlaybackJson(JSONObject jsonObject) {
        VehicleModel vehicleModel = new VehicleModel();
        try {
            vehicleModel.setAccStatus(jsonObject.optInt("AccStatus"));
            vehicleModel.setOnLineStatus(jsonObject.optInt("OnLineStatus"));
        } catch (Exception ex) {
            E6Log.w("jsonException", ex.getMessage());
        }
        return vehicleModel;
    }
}
