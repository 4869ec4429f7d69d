/*
 * Represents driving records, each made of a driver's name, a short name and an icTime string,
 * plus a selection flag that no JSON key sets. createByJSONArray turns a JSON array into a list of
 * these, while the two-argument constructor builds one directly.
 */
package com.beldalin.brivaren.data.model.drivingrecord;

import com.beldalin.brivaren.utils.E6Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * DrivingRecordModel
 *
 * 驾驶记录
 */
public class DrivingRecordModel {

    private String  driverName;
    private String  driverShortName;
    private String  icTime;

    private boolean isSelect;

    public DrivingRecordModel() {
    }

    /**
     * The short name starts out equal to the full name, so code reading driverShortName gets a
     * value without a separate one being supplied.
     */
    public DrivingRecordModel(String driverName, String icTime) {
        this.driverName = driverName;
        this.driverShortName = driverName;
        this.icTime = icTime;
    }



    /**
     * Builds entries in array order with optString, so missing keys become empty strings. A null
     * array yields an empty list. An element that is not an object throws on its first read, which
     * ends the loop but keeps the records already added.
     */
    public static List<DrivingRecordModel> createByJSONArray(JSONArray jsonArray){
        List<DrivingRecordModel> logList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                DrivingRecordModel drivingRecordModel = new DrivingRecordModel();
                drivingRecordModel.setDriverName(jsonObject.optString("driverName"));
                drivingRecordModel.setDriverShortName(jsonObject.optString("driverShortName"));
                drivingRecordModel.setIcTime(jsonObject.optString("icTime"));
                logList.add(drivingRecordModel);
            }
        }catch (Exception e){
            E6Log.w("jsonException",e.getMessage());
        }
        return logList;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getIcTime() {
        return icTime;
    }

    public void setIcTime(String icTime) {
        this.icTime = icTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getDriverShortName() {
        return driverShortName;
    }

    public void setDriverShortName(String driverShortName) {
        this.driverShortName = driverShortName;
    }
}
