/*
 * Mutable record of one lock entry with string identifiers, a MAC string, vehicle details and an
 * int power status. It is built either from JSON by createByJsonArray or from stored columns
 * through the full constructor used by BleLockModelDao. The id is a nullable Long so that an
 * object not yet inserted has no key. getVehicle is the one accessor that rewrites its value,
 * turning null into an empty string.
 */
package com.beldalin.brivaren.data.model;

import com.beldalin.brivaren.utils.E6Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BleLockModel {

    private static final String TAG = "BleLockModel";

    private Long id;
    private String idDt;
    private String code;
    private String mac;
    private String vehicleId;
    private String vehicle;
    private String vehicleCode;
    /**
     * Defaults to 1, the same fallback createByJsonArray uses when the JSON has no powerStatus
     * key.
     */
    private int powerStatus=1;


    public BleLockModel() {
    }

    public BleLockModel(Long id, String idDt, String code, String mac,
            String vehicleId, String vehicle, String vehicleCode, int powerStatus) {
        this.id = id;
        this.idDt = idDt;
        this.code = code;
        this.mac = mac;
        this.vehicleId = vehicleId;
        this.vehicle = vehicle;
        this.vehicleCode = vehicleCode;
        this.powerStatus = powerStatus;
    }

    public String getIdDt() {
        return idDt;
    }

    public void setIdDt(String idDt) {
        this.idDt = idDt;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicle() {
        // Null is returned as an empty string, so callers can use the value without a null check;
        // every other getter returns its field as stored, null included.
        if(vehicle == null){
            return "";
        }
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }


    public int getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    /**
     * Maps each array element to a new model, reading the keys dtid, equipCode, commids,
     * vehicleId, regName and powerStatus; id and vehicleCode stay null. Missing string keys become
     * empty strings through optString. If any step throws, the exception is logged and the models
     * built so far are returned, so a failure on element 3 of 5 yields the first 2, and a null
     * array yields an empty list.
     */
    public static ArrayList<BleLockModel> createByJsonArray(JSONArray jsonArray) {
        ArrayList<BleLockModel> lockModels = new ArrayList<>();
        try {
            for(int i = 0 ;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                BleLockModel lockModel = new BleLockModel();
                lockModel.setIdDt(jsonObject.optString("dtid"));
                lockModel.setCode(jsonObject.optString("equipCode"));
                lockModel.setMac(jsonObject.optString("commids"));
                lockModel.setVehicleId(jsonObject.optString("vehicleId"));
                lockModel.setVehicle(jsonObject.optString("regName"));
                lockModel.setPowerStatus(jsonObject.optInt("powerStatus",1));
                lockModels.add(lockModel);
            }
        } catch (Exception e) {
            E6Log.w("jsonException",e.getMessage());
        }
        return lockModels;
    }



    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVehicleCode() {
        return this.vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }



}
