/*
 * Holds one vehicle's status snapshot (ACC status, online status, state text, GPS time, speed and
 * place name) and builds it from a JSON object through two static factories: one reads all six
 * keys, the other reads only the two integer statuses.
 */
package com.beldalin.brivaren.vedio.model;

import com.beldalin.brivaren.log.E6Log;

import org.json.JSONObject;

public class VehicleModel {
	private int accStatus;
    private int onLineStatus;
	private String vehicleStateStr;// 车状态
	private String gpsTime;// gps时间
	private String speed;// 车速
	private String placeName;// 地址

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
	 * Reads all six fields with optInt/optString, so a missing key yields 0 or an empty string
	 * rather than an exception; a null argument throws inside the try, and the caller still gets a
	 * model holding default values.
	 */
	public static VehicleModel createByJson(JSONObject jsObject) {
		VehicleModel model = new VehicleModel();
		try {
			model.setAccStatus(jsObject.optInt("AccStatus"));
			model.setOnLineStatus(jsObject.optInt("OnLineStatus"));
			model.setVehicleStateStr(jsObject.optString("VehicleStateStr"));
			model.setGpsTime(jsObject.optString("GpsTime"));
			model.setSpeed(jsObject.optString("Speed"));
			model.setPlaceName(jsObject.optString("PlaceName"));
			
		} catch (Exception e) {
			E6Log.printw("jsonException", e.getMessage());
		}
		return model;
	}
	/**
	 * Fills only AccStatus and OnLineStatus; the four string fields stay null, so callers of a
	 * playback model must not rely on them.
	 */
	public static VehicleModel createByPlaybackJson(JSONObject jsObject) {
		VehicleModel model = new VehicleModel();
		try {
			model.setAccStatus(jsObject.optInt("AccStatus"));
			model.setOnLineStatus(jsObject.optInt("OnLineStatus"));
			
			
		} catch (Exception e) {
			E6Log.printw("jsonException", e.getMessage());
		}
		return model;
	}
	

}
